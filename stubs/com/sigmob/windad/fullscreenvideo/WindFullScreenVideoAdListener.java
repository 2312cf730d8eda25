/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 */
package com.sigmob.windad.fullscreenvideo;

import com.sigmob.windad.WindAdError;

/** Every callback names the placement id. */
public interface WindFullScreenVideoAdListener {
    void onFullScreenVideoAdClicked(String placementId);

    void onFullScreenVideoAdClosed(String placementId);

    void onFullScreenVideoAdLoadError(WindAdError error, String placementId);

    void onFullScreenVideoAdLoadSuccess(String placementId);

    void onFullScreenVideoAdPlayEnd(String placementId);

    void onFullScreenVideoAdPlayError(WindAdError error, String placementId);

    void onFullScreenVideoAdPlayStart(String placementId);

    void onFullScreenVideoAdPreLoadFail(String placementId);

    void onFullScreenVideoAdPreLoadSuccess(String placementId);
}
