/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdClicked();

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdSuccessPresentScreen();

    /** Skipped or timed out. */
    void onSplashClosed();
}
