/*
 * Bridges a reward-video ad's callbacks to an OSETVideoListener and an SDKErrorListener, posting
 * each forwarded call to the UI thread. A successful load shows the ad at once through
 * holder.rewardVideoAd with the stored adCode, so loading and showing happen in one pass. Load
 * failures and playback failures both end in the error listener. onAdPreSuccess, onVideoPlayStart,
 * onVideoPlayClose and onReward forward nothing.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.sdk.SDKErrorListener;
import com.mob68.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

public class FeimaRewardListener implements IRewardVideoAdListener {
    public final FeimaRewardHolder holder;
    public final String adCode;
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETVideoListener videoListener;


    public FeimaRewardListener(FeimaRewardHolder holder, String adCode, Activity activity, SDKErrorListener errorListener, OSETVideoListener videoListener) {
        this.holder = holder;
        this.adCode = adCode;
        this.activity = activity;
        this.errorListener = errorListener;
        this.videoListener = videoListener;
    }


    @Override
    public void onAdSuccess() {
        // Runs on whichever thread delivers onAdSuccess and is not posted like the other forwards;
        // holder.rewardVideoAd must already hold the ad when the load succeeds.
        holder.rewardVideoAd.showAd(adCode);
    }

    @Override
    public void onAdPreSuccess() {

    }

    @Override
    public void onAdFailed(String code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The code string appears twice: code "5" logs "code:F5---message:5" under tag
                // showRewardError.
                LogBuilder.logMessage(LogBuilder.startLog("code:F" + code), "---message:" + code, "showRewardError");//加入打印code和信息出来，
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onAdClick(final long l) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onClick();
            }
        });
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayError(String code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:F" + code), "---message:" + code, "showRewardError");//加入打印code和信息出来，
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onVideoPlayClose(long l) {

    }

    @Override
    public void onVideoPlayComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The end signal comes only from playback completion; onReward does not produce
                // it.
                videoListener.onVideoEnd();
            }
        });
    }

    @Override
    public void onReward(HashMap<String, String> hashMap) {

    }

    @Override
    public void onLandingPageOpen() {
        // Show and close are tied to the landing page opening and closing, not to playback start
        // or onVideoPlayClose, which forward nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onShow();
            }
        });
    }

    @Override
    public void onLandingPageClose() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onClose();
            }
        });
    }
}
