package com.galtedor.adsdk.video;

import android.app.Activity;

/**
 * A full-screen video: loadAd fetches and prepares it (onADCached or onADError), showAd plays it
 * full screen, where it can be skipped after the ad's minimum time, or after 30 s at the most.
 */
public class FullVideoAd {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final int orientation;
    private final FullVideoListener listener;

    public interface FullVideoListener extends VideoManager.VideoListener {
        void onSkipped();
    }

    /**
     * orientation is a Configuration value: 1 portrait, 2 landscape.
     */
    public FullVideoAd(Activity activity, String appId, String posId, int orientation, FullVideoListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.orientation = orientation;
        this.listener = listener;
    }

    public void loadAd() {
        // 3 is the type sent with the request. VideoManager also delivers onSkipped to this
        // listener.
        VideoManager.getInstance().load(activity, appId, posId, 3, listener);
    }

    /**
     * This activity starts the player screen; the activity from the constructor serves only the
     * load.
     */
    public void showAd(Activity activity) {
        VideoManager.getInstance().show(activity, orientation, true);
    }
}
