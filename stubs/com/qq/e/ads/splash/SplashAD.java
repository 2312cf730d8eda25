/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * splash is a placeholder that fills the container, with a skip control, and closes on a timer.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.GdtStandIn;

import standin.AdPlaceholder;

public class SplashAD {
    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = GdtStandIn.check(appId, posId);
                if (code != 0) {
                    listener.onError(code, GdtStandIn.message(code));
                    return;
                }
                listener.onADLoad();
                AdPlaceholder.showSplash(container, GdtStandIn.COLOR, new AdPlaceholder.Events() {
                    @Override
                    public void shown() {
                        listener.onADShow();
                    }

                    @Override
                    public void clicked() {
                        listener.onADClick();
                    }

                    @Override
                    public void closed() {
                        listener.onADClose();
                    }
                });
            }
        });
    }
}
