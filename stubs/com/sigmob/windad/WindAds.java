/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 * startWithOptions records the app id; its ads fill only after it, for a non-empty placement id.
 */
package com.sigmob.windad;

import android.content.Context;

import standin.AdPlaceholder;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    private static String appId;

    public static final int COLOR = 0xFF0A8F6A;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        appId = options.appId;
    }

    /** null when a load of this request fills, else the error to report. */
    public static WindAdError check(WindAdRequest request) {
        int code = AdPlaceholder.check(appId, request.getPlacementId());
        return code == 0 ? null : new WindAdError(code, AdPlaceholder.message(code));
    }
}
