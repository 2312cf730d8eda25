/*
 * Reports the first click on a reward video's download ad and starts intents for the download
 * helper. It reaches the ad data and the host activity through the click listener that created it.
 * A cache key of impression id plus "click" gates the server event, the stats report and the
 * listener callback, so each runs once per impression.
 */
package com.od.reward.callbacks;

import android.content.Intent;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.reward.ODRewardVideoActivity;
import com.od.util.ODDownloadListener;

/**
 * 视频点击下载时的回调
 */

public class ActionDownloadListener implements ODDownloadListener {
    /**
     * This listener's rewardActivity is the only source of the ad data and the host activity.
     */
    public final RewardClickListener clickListener;

    public ActionDownloadListener(RewardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void starIntent(Intent intent) {
        // The download helper gets no context of its own, so its intents start from the reward
        // activity's host Activity.
        ODRewardVideoActivity.getActivity(clickListener.rewardActivity).startActivity(intent);
    }

    @Override
    public void startDownload() {
        if (SdkState.eventCache.get(ODRewardVideoActivity.getData(clickListener.rewardActivity).getImpId() +"click") == null){
            HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click", ODRewardVideoActivity.getData(clickListener.rewardActivity));
            StatsReporter.getInstance().report(ODRewardVideoActivity.getData(clickListener.rewardActivity), "点击");
            SdkState.videoListener.onClick();
        }

        // The key is written on every call, after the check, so a later start for the same
        // impression skips the reporting.
        SdkState.eventCache.put(ODRewardVideoActivity.getData(clickListener.rewardActivity).getImpId()+"click", "111");
    }
}
