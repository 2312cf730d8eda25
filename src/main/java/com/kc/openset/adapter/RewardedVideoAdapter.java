/*
 * Drives a WindRewardedVideoAd load-and-play cycle for an OSETVideoListener. A successful load
 * immediately shows the ad through the shared singleton with the stored request, so these
 * callbacks chain loading into showing. Play start, click, play end and close become onShow,
 * onClick, onVideoEnd and onClose on the activity's UI thread. Load and play errors send their
 * code and message to HttpLogger under one tag and then call the SDKErrorListener. Preload
 * callbacks do nothing.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public class RewardedVideoAdapter implements WindRewardedVideoAdListener {
    public final Activity activity;
    public final WindRewardAdRequest request;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;
    /**
     * The request is kept so that onVideoAdLoadSuccess can pass it to show. adapterContext is not
     * retained.
     */
    public RewardedVideoAdapter(AdapterContext adapterContext, Activity activity, WindRewardAdRequest request,OSETVideoListener listener,SDKErrorListener errorListener) {
        this.activity = activity;
        this.request = request;
        this.listener=listener;
        this.errorListener=errorListener;
    }

    @Override
    public void onVideoAdClicked(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });

    }

    /**
     * The WindRewardInfo is not read, so the app's onClose carries no reward outcome; the end of
     * play reaches the app only through onVideoEnd.
     */
    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    /**
     * The error is final so the Runnable can read its code and message. Load and play errors share
     * the same tag and format.
     */
    @Override
    public void onVideoAdLoadError(final WindAdError error, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpLogger.log("showRewardVodeoError", LogBuilder.startLog("code:E").append(error.getErrorCode()).append("---message:").append(error.getMessage()).toString());
                errorListener.onerror();
            }
        });
    }

    /**
     * Runs on the callback's own thread, not the UI thread, and shows with the same activity and
     * request this adapter holds.
     */
    @Override
    public void onVideoAdLoadSuccess(String s) {
        WindRewardedVideoAd.sharedInstance().show(activity ,request);

    }

    @Override
    public void onVideoAdPlayEnd(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd();
            }
        });
    }

    /**
     * Same handling as a load error, so a failure during playback also ends in
     * errorListener.onerror().
     */
    @Override
    public void onVideoAdPlayError(final WindAdError error, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpLogger.log("showRewardVodeoError", LogBuilder.startLog("code:E").append(error.getErrorCode()).append("---message:").append(error.getMessage()).toString());
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onVideoAdPlayStart(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    /**
     * Preload success and failure are both ignored; showing starts only from onVideoAdLoadSuccess.
     */
    @Override
    public void onVideoAdPreLoadFail(String s) {

    }

    @Override
    public void onVideoAdPreLoadSuccess(String s) {

    }
}
