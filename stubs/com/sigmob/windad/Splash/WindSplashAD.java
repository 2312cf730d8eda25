/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 * Made, it loads and shows a placeholder splash in the container, with a skip control, that
 * closes on a timer.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.AdPlaceholder;

public class WindSplashAD {
    public WindSplashAD(Activity activity, final ViewGroup container, final WindSplashAdRequest request, final WindSplashADListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                WindAdError error = WindAds.check(request);
                if (error != null) {
                    listener.onSplashAdFailToPresent(error, request.getPlacementId());
                    return;
                }
                AdPlaceholder.showSplash(container, WindAds.COLOR, new AdPlaceholder.Events() {
                    @Override
                    public void shown() {
                        listener.onSplashAdSuccessPresentScreen();
                    }

                    @Override
                    public void clicked() {
                        listener.onSplashAdClicked();
                    }

                    @Override
                    public void closed() {
                        listener.onSplashClosed();
                    }
                });
            }
        });
    }
}
