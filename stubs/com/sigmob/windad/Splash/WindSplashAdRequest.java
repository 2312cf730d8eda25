/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    /** The placeholder splash always takes itself away when it closes. */
    public void setDisableAutoHideAd(boolean disable) {
    }

    /** The stand-in answers at once, within any fetch delay. */
    public void setFetchDelay(int seconds) {
    }
}
