package com.galtedor.adsdk.video;

import android.app.Activity;

/**
 * A reward video: loadAd fetches and prepares it (onADCached or onADError), showAd plays it full
 * screen; the reward comes when the video completes.
 */
public class RewardVideoAd {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final int orientation;
    private final RewardVideoListener listener;

    public interface RewardVideoListener extends VideoManager.VideoListener {
        void onReward();
    }

    /**
     * orientation is a Configuration value: 1 portrait, 2 landscape.
     */
    public RewardVideoAd(Activity activity, String appId, String posId, int orientation, RewardVideoListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.orientation = orientation;
        this.listener = listener;
    }

    public void loadAd() {
        // 2 is the type sent with the request. VideoManager holds one ad, so a later load of
        // either kind replaces this one.
        VideoManager.getInstance().load(activity, appId, posId, 2, listener);
    }

    public void showAd(Activity activity) {
        // false leaves the skip without the 30 s cap.
        VideoManager.getInstance().show(activity, orientation, false);
    }
}
