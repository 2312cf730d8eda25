/*
 * Stand-in for the Feima ad network SDK (com.mob68.ad): an ad service, not rebuilt. Made, it
 * loads for its app id and ad code; its ads fill when both are non-empty. The placeholder screen
 * stands for both the video and the landing page that comes with it: it opens both, the video ends
 * on a timer with the reward, and its close control closes both.
 */
package com.mob68.ad;

import android.app.Activity;
import android.os.SystemClock;

import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

import standin.AdPlaceholder;

public class RewardVideoAd {
    private static final int COLOR = 0xFFB5283F;

    private final Activity activity;
    private final IRewardVideoAdListener listener;
    private String loadedCode;

    /** The stand-in checks no app secret. */
    public RewardVideoAd(Activity activity, final String appId, final String adCode, String appSecret, final IRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = AdPlaceholder.check(appId, adCode);
                if (code != 0) {
                    listener.onAdFailed(String.valueOf(code));
                } else {
                    loadedCode = adCode;
                    listener.onAdSuccess();
                }
            }
        });
    }

    /** Shows the video loaded for adCode, once. */
    public void showAd(final String adCode) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (loadedCode == null || !loadedCode.equals(adCode)) {
                    listener.onVideoPlayError("3");
                    return;
                }
                loadedCode = null;
                AdPlaceholder.showDialog(activity, COLOR, "Reward video", true, new AdPlaceholder.Events() {
                    private long start;

                    @Override
                    public void shown() {
                        start = SystemClock.uptimeMillis();
                        listener.onVideoPlayStart();
                        listener.onLandingPageOpen();
                    }

                    @Override
                    public void clicked() {
                        listener.onAdClick(System.currentTimeMillis());
                    }

                    @Override
                    public void closed() {
                        listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
                        listener.onLandingPageClose();
                    }

                    @Override
                    public void videoEnded() {
                        listener.onVideoPlayComplete();
                        HashMap<String, String> reward = new HashMap<>();
                        reward.put("adCode", adCode);
                        listener.onReward(reward);
                    }
                });
            }
        });
    }
}
