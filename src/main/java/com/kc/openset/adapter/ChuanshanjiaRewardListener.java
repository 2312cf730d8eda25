/*
 * Receives the result of a reward video request. A loaded ad is bound through the loader to the
 * video and error listeners and shown immediately in the stored activity. A failure is logged
 * under showRewardVodeoError and reported to the error listener on the UI thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.sdk.SDKErrorListener;

public class ChuanshanjiaRewardListener implements TTAdNative.RewardVideoAdListener {

    public final ChuanshanjiaAdLoader loader;

    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETVideoListener videoListener;

    public ChuanshanjiaRewardListener(ChuanshanjiaAdLoader loader, Activity activity, SDKErrorListener errorListener, OSETVideoListener videoListener) {
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.videoListener = videoListener;
    }

    @Override
    public void onError(final int code, final String message) {
        // Both logging and onerror run on the UI thread, whichever thread delivered the error.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:B").append(code).append("---message:B"), message, "showRewardVodeoError");
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Binding comes before showRewardVideoAd, so the ad is already tied to its listeners when
        // showing is requested.
        loader.bindRewardAd(activity, ttRewardVideoAd, videoListener, errorListener);
        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoCached() {

    }
}
