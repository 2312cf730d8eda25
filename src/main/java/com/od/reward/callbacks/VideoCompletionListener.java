/*
 * Finishes a reward video that played to its end. It stops the countdown task, replaces the voice,
 * time and skip controls with the close text, and marks the activity as skipped. It then notifies
 * the listener that the video ended and reports it. The show event is also sent if this impression
 * has no show key cached yet.
 */
package com.od.reward.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.reward.ODRewardVideoActivity;

/**
 * 视频播放完毕的监听器
 */

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ODRewardVideoActivity rewardActivity;

    public VideoCompletionListener(ODRewardVideoActivity rewardActivity) {
        this.rewardActivity = rewardActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //视频正常播放完毕，移除handler任务，
        ODRewardVideoActivity.getHandler(rewardActivity).removeCallbacks(ODRewardVideoActivity.getCountdownTask(rewardActivity));
        // With the countdown removed, nothing refreshes the time or skip text, so they are hidden
        // along with the voice icon.
        ODRewardVideoActivity.getVoiceIcon(rewardActivity).setVisibility(View.GONE);
        ODRewardVideoActivity.getTimeText(rewardActivity).setVisibility(View.GONE);
        ODRewardVideoActivity.getJumpText(rewardActivity).setVisibility(View.GONE);
        // The close text becomes the only control left visible at the end.
        ODRewardVideoActivity.getCloseText(rewardActivity).setVisibility(View.VISIBLE);
        // VideoPreparedListener checks this flag, so a later prepare does not post the countdown
        // again.
        ODRewardVideoActivity.setSkipped(rewardActivity, true);
        SdkState.videoListener.onVideoEnd();
        StatsReporter.getInstance().report(ODRewardVideoActivity.getData(rewardActivity), "视频结束");
        // If nothing has cached a show key for this impression yet, the exposure is reported here
        // at completion.
        if (SdkState.eventCache.get(ODRewardVideoActivity.getData(rewardActivity).getImpId()+"show") == null){
            HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/show", ODRewardVideoActivity.getData(rewardActivity));
            StatsReporter.getInstance().report(ODRewardVideoActivity.getData(rewardActivity), "曝光");
        }
        // Written unconditionally, so repeated completions report the exposure at most once.
        SdkState.eventCache.put(ODRewardVideoActivity.getData(rewardActivity).getImpId() + "show" , "111");
    }
}
