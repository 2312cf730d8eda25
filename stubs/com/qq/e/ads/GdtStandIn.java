/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. This
 * class holds what its ads share: the placeholder colour and the fill rule.
 */
package com.qq.e.ads;

import android.text.TextUtils;

public final class GdtStandIn {
    /** Set by a test to make every load of this SDK fail. */
    public static boolean failLoads;

    public static final int COLOR = 0xFF1E6FD9;

    private GdtStandIn() {
    }

    /** 0 when a load with this app id and placement fills, else the error code to report. */
    public static int check(String appId, String posId) {
        if (TextUtils.isEmpty(appId)) {
            return 1;
        }
        return TextUtils.isEmpty(posId) || failLoads ? 2 : 0;
    }

    public static String message(int code) {
        return code == 1 ? "no app id" : "no ad";
    }
}
