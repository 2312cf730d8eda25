/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt. The video is a
 * full-screen placeholder that ends on a timer and closes through its close control.
 */
package com.openadx.reward;

import android.app.Activity;

import com.openadx.OpenAdx;
import com.openadx.listener.OpenAdxVideoListener;

public class RewardVideo {
    public static RewardVideo getInstance() {
        return new RewardVideo();
    }

    /** Loads the reward video of adId and shows it. */
    public void showReward(Activity activity, String adId, OpenAdxVideoListener listener) {
        OpenAdx.loadAndShow(activity, adId, "Reward video", true, listener);
    }
}
