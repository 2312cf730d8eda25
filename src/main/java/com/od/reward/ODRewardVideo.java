/*
 * Starts a reward video ad: the listener is stored in SdkState, where the player activity reads
 * it, and a type 4 request is posted for RewardVideoRequestCallback to handle.
 */
package com.od.reward;

import android.app.Activity;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.reward.callbacks.RewardVideoRequestCallback;
import com.od.util.ODVideoListener;

public class ODRewardVideo {

    public static synchronized ODRewardVideo getInstance() {
        return new ODRewardVideo();
    }

    /**
     * @param activity activity
     * @param adSpotId 广告位ID
     * @param listener 事件监听
     */
    public void showReward(Activity activity, String adSpotId, ODVideoListener listener) {
        // Replaces any earlier video listener, so a later show call redirects all video events to
        // the newer caller.
        SdkState.videoListener = listener;
        AdUtils.appContext = activity;
        HttpClient.getInstance().postAdSpot(OpenDsp.serverUrl + "/adplan/search_plan", adSpotId, 4, new RewardVideoRequestCallback(this, activity));
    }
}
