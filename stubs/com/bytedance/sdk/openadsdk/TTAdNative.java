/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. Loads ads; every result comes on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Loads placeholder ads by code id: each load posts a task that asks TTAdSdk.check for a code,
 * then reports a nonzero code as an error or hands a new ad to the listener, and express loads
 * build adCount views and fail with code 2 when adCount is below 1. Nothing is fetched here and
 * video loads report cached at once, unlike the real SDK, which loads ads over the network.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** The stand-in answers at once, so it never reaches timeoutMillis. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = TTAdSdk.check(slot.codeId);
                if (code != 0) {
                    listener.onError(code, AdPlaceholder.message(code));
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = TTAdSdk.check(slot.codeId);
                if (code != 0) {
                    listener.onError(code, AdPlaceholder.message(code));
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                    listener.onRewardVideoCached();
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = TTAdSdk.check(slot.codeId);
                if (code != 0) {
                    listener.onError(code, AdPlaceholder.message(code));
                } else {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                    listener.onFullScreenVideoCached();
                }
            }
        });
    }

    /** Express ads for a feed: adCount placeholder views. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Feed ad");
    }

    /** One express ad that shows as an interstitial through showInteractionExpressAd. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Interstitial");
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final String word) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = slot.adCount < 1 ? 2 : TTAdSdk.check(slot.codeId);
                if (code != 0) {
                    listener.onError(code, AdPlaceholder.message(code));
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, word));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}
