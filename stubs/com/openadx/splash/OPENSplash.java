/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt. The splash is a
 * placeholder that fills the container, with a skip control, and closes on a timer.
 */
package com.openadx.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.openadx.OpenAdx;
import com.openadx.listener.OpenAdxListener;

import standin.AdPlaceholder;

public class OPENSplash {
    public static OPENSplash getInstance() {
        return new OPENSplash();
    }

    /** Loads the splash of adId and shows it in container. */
    public void showSplash(Activity activity, final ViewGroup container, final String adId, final OpenAdxListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (!OpenAdx.fails(adId, listener)) {
                    AdPlaceholder.showSplash(container, OpenAdx.COLOR, OpenAdx.events(listener));
                }
            }
        });
    }
}
