/*
 * Receives the result of a full-screen video request. On success it hands the ad to the loader
 * together with the video listener and then shows it at once. On failure it logs and reports on
 * the UI thread. The loader, activity and both listeners are fixed at construction and shared by
 * the two paths.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.sdk.SDKErrorListener;

public class ChuanshanjiaFullVideoCallback implements TTAdNative.FullScreenVideoAdListener {

    public final ChuanshanjiaAdLoader loader;
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETVideoListener videoListener;

    public ChuanshanjiaFullVideoCallback(ChuanshanjiaAdLoader loader, Activity activity, SDKErrorListener errorListener, OSETVideoListener videoListener) {
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.videoListener = videoListener;
    }

    @Override
    public void onError(final int code, final String message) {
        // runOnUiThread runs the block directly when already on the UI thread and posts it
        // otherwise, so logging and onerror always happen there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:B").append(code).append("---message:B"), message, "showFullVideoError");
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // The ad is bound to the video listener before showFullScreenVideoAd is called, so binding
        // is done before playback is requested.
        loader.bindFullScreenAd(activity, ttFullScreenVideoAd, videoListener);

        ttFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoCached() {

    }

}
