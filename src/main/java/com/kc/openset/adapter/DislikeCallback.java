/*
 * Closes an express ad through the matching OSET listener when the user picks a dislike reason. It
 * reads the type from loader.adType at the moment of the choice, so it follows the loader's
 * current value rather than the value at binding time. onCancel does nothing.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final Activity activity;
    public final ChuanshanjiaAdLoader loader;
    public final OSETInformationListener infoListener;
    public final TTNativeExpressAd expressAd;
    public final ViewGroup container;
    public final OSETListener bannerListener;

    public DislikeCallback(ChuanshanjiaAdLoader loader, Activity activity, OSETInformationListener infoListener, TTNativeExpressAd expressAd, ViewGroup container, OSETListener bannerListener) {
        this.loader = loader;
        this.activity = activity;
        this.infoListener = infoListener;
        this.expressAd = expressAd;
        this.container = container;
        this.bannerListener = bannerListener;
    }

    @Override
    public void onSelected(int i, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An information ad reports the close with the ad's express view and leaves
                // removal to its listener. A banner is cleared from the container here before
                // onClose. Any other adType does nothing.
                if(loader.adType.equals("information")){
                    infoListener.onClose(expressAd.getExpressAdView());
                }else if(loader.adType.equals("banner")){
                    container.removeAllViews();
                    bannerListener.onClose();
                }
            }
        });
    }

    @Override
    public void onCancel() {
    }

}
