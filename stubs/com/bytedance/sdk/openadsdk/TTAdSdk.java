/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. init records the app id; its ads fill only after it, for a non-empty code id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdPlaceholder;

public class TTAdSdk {
    private static String appId;

    static final int COLOR = 0xFF3A3A3A;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** 0 when a load of this code id fills, else the error code to report. */
    static int check(String codeId) {
        return AdPlaceholder.check(appId, codeId);
    }
}
