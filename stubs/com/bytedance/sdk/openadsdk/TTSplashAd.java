/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. The splash is a placeholder view the caller places; it shows once on screen, its close
 * control skips, and it times out on a timer.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = AdPlaceholder.splash(context, TTAdSdk.COLOR, new AdPlaceholder.Events() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onAdShow(view, 0);
                }
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onAdClicked(view, 0);
                }
            }

            @Override
            public void closed() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }

            @Override
            public void timedOut() {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
