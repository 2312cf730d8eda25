/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 * startWithOptions records the app id; its ads fill only after it, for a non-empty placement id.
 */
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    public static String appId;
    /** Set by a test to make every load of this SDK fail. */
    public static boolean failLoads;

    public static final int COLOR = 0xFF0A8F6A;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        appId = options.appId;
    }

    /** null when a load of this request fills, else the error to report. */
    public static WindAdError check(WindAdRequest request) {
        if (TextUtils.isEmpty(appId)) {
            return new WindAdError(1, "not started");
        }
        return TextUtils.isEmpty(request.getPlacementId()) || failLoads ? new WindAdError(2, "no ad") : null;
    }
}
