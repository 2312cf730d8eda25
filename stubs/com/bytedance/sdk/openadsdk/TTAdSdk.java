/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. init records the app id; its ads fill only after it, for a non-empty code id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    public static String appId;
    /** Set by a test to make every load of this SDK fail. */
    public static boolean failLoads;

    static final int COLOR = 0xFF3A3A3A;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** 0 when a load of this code id fills, else the error code to report. */
    static int check(String codeId) {
        if (TextUtils.isEmpty(appId)) {
            return 1;
        }
        return TextUtils.isEmpty(codeId) || failLoads ? 2 : 0;
    }

    static String message(int code) {
        return code == 1 ? "not initialised" : "no ad";
    }
}
