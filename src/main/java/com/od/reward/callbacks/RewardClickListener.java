/*
 * Handles taps on the reward video's ad according to the link action in its data. Action 1 opens
 * the landing URL in the SDK's web activity and reports the click here. Action 2 hands the
 * download to AdUtils with an ActionDownloadListener, which reports the click from startDownload.
 * Any other action value does nothing.
 */
package com.od.reward.callbacks;

import android.content.Intent;
import android.view.View;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.banner.ODWebViewActivity;
import com.od.reward.ODRewardVideoActivity;

/**
 * 视频的点击事件监听器
 */

public class RewardClickListener implements View.OnClickListener {
    /**
     * ActionDownloadListener reads this field back through its reference to this listener.
     */
    public final ODRewardVideoActivity rewardActivity;

    public RewardClickListener(ODRewardVideoActivity rewardActivity) {
        this.rewardActivity = rewardActivity;
    }

    @Override
    public void onClick(View v) {
        // The ad data is fetched again for each use rather than held in a local.
        if (ODRewardVideoActivity.getData(rewardActivity).getLink().getAction() == 1) { //打开外部链接
            Intent intent = new Intent(ODRewardVideoActivity.getActivity(rewardActivity), ODWebViewActivity.class);
            intent.putExtra("url", ODRewardVideoActivity.getData(rewardActivity).getLink().getLanding());
            ODRewardVideoActivity.getActivity(rewardActivity).startActivity(intent);
            // An impression whose click key is already cached sends nothing. For example, a second
            // tap on the same ad opens the page again but reports no new click.
            if (SdkState.eventCache.get(ODRewardVideoActivity.getData(rewardActivity).getImpId() +"click") == null){
                HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click", ODRewardVideoActivity.getData(rewardActivity));
                StatsReporter.getInstance().report(ODRewardVideoActivity.getData(rewardActivity), "点击");
                SdkState.videoListener.onClick();
            }
            // The marker is written on every action-1 tap, whether or not reporting ran.
            SdkState.eventCache.put(ODRewardVideoActivity.getData(rewardActivity).getImpId()+"click", "111");
        } else if (ODRewardVideoActivity.getData(rewardActivity).getLink().getAction() == 2) { //下载
            // No click is reported at this point. The listener passed in reports it when
            // startDownload is called.
            AdUtils.downloadApp(ODRewardVideoActivity.getActivity(rewardActivity), ODRewardVideoActivity.getData(rewardActivity), new ActionDownloadListener(this));
        }
    }
}
