/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 * The video is a full-screen placeholder that ends on a timer and closes through its close
 * control.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

import standin.AdPlaceholder;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();

    private WindRewardedVideoAdListener listener;
    private final Set<String> loaded = new HashSet<>();

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WindRewardAdRequest request) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                // Fill is decided locally from the recorded app id and the placement id alone,
                // while the real Sigmob SDK fetches the ad over the network.
                WindAdError error = WindAds.check(request);
                if (error != null) {
                    listener.onVideoAdLoadError(error, request.getPlacementId());
                    return;
                }
                loaded.add(request.getPlacementId());
                listener.onVideoAdLoadSuccess(request.getPlacementId());
            }
        });
    }

    /** Plays the video loaded for the request's placement, once. */
    public void show(final Activity activity, WindRewardAdRequest request) {
        final String placementId = request.getPlacementId();
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded.remove(placementId)) {
                    listener.onVideoAdPlayError(new WindAdError(3, "not loaded"), placementId);
                    return;
                }
                AdPlaceholder.showDialog(activity, WindAds.COLOR, "Reward video", true, new AdPlaceholder.Events() {
                    @Override
                    public void shown() {
                        listener.onVideoAdPlayStart(placementId);
                    }

                    @Override
                    public void clicked() {
                        listener.onVideoAdClicked(placementId);
                    }

                    @Override
                    public void closed() {
                        listener.onVideoAdClosed(new WindRewardInfo(), placementId);
                    }

                    @Override
                    public void videoEnded() {
                        listener.onVideoAdPlayEnd(placementId);
                    }
                });
            }
        });
    }
}
