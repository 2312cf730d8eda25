/*
 * Drives a WindFullScreenVideoAd load-and-play cycle and relays it to an OSETVideoListener. A
 * successful load immediately shows the ad with the request stored at construction, so loading and
 * showing form one chain driven by these callbacks. Play start, click, play end and close become
 * onShow, onClick, onVideoEnd and onClose, each posted to the activity's UI thread. Load errors
 * and play errors take the same path: the error code and message are sent to HttpLogger under one
 * tag, and then the SDKErrorListener is told. Preload results are ignored.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

public class FullScreenVideoAdapter implements WindFullScreenVideoAdListener {

    public final Activity activity;
    public final WindFullScreenAdRequest request;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;
    /**
     * The request is held only so that the show call after a successful load can reuse it. The
     * adapterContext argument is not stored.
     */
    public FullScreenVideoAdapter(AdapterContext adapterContext, Activity activity, WindFullScreenAdRequest request , OSETVideoListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.request = request;
        this.listener=listener;
        this.errorListener=errorListener;
    }

    @Override
    public void onFullScreenVideoAdClicked(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    @Override
    public void onFullScreenVideoAdClosed(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    /**
     * Logs under the same tag and in the same format as a play failure, so both kinds of failure
     * reach errorListener the same way. The error parameter is final so the Runnable can capture
     * it.
     */
    @Override
    public void onFullScreenVideoAdLoadError(final WindAdError error, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpLogger.log("showFullVodeoError", LogBuilder.startLog("code:E").append(error.getErrorCode()).append("---message:").append(error.getMessage()).toString());
                errorListener.onerror();
            }
        });
    }

    /**
     * Not posted to the UI thread; show runs on whatever thread delivers this callback, using the
     * shared singleton with this adapter's activity and request.
     */
    @Override
    public void onFullScreenVideoAdLoadSuccess(String s) {
        WindFullScreenVideoAd.sharedInstance().show(activity, request);
    }

    @Override
    public void onFullScreenVideoAdPlayEnd(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd();
            }
        });
    }

    /**
     * Mirrors the load-error handling exactly. A failure after playback has started therefore also
     * ends in errorListener.onerror() and not in an app listener call.
     */
    @Override
    public void onFullScreenVideoAdPlayError(final WindAdError error, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpLogger.log("showFullVodeoError", LogBuilder.startLog("code:E").append(error.getErrorCode()).append("---message:").append(error.getMessage()).toString());
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onFullScreenVideoAdPlayStart(String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    /**
     * Preload outcomes produce no action; only the load success callback starts showing.
     */
    @Override
    public void onFullScreenVideoAdPreLoadFail(String s) {

    }

    @Override
    public void onFullScreenVideoAdPreLoadSuccess(String s) {

    }
}
