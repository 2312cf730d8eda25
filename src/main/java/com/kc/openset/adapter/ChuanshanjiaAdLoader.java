/*
 * Loads ads through the openadsdk library (TTAdSdk) and wires their callbacks to the OSET listener
 * interfaces. loadSplash builds an AdSlot with buildSlot and requests a splash ad. When the ad
 * arrives, it puts the ad's view into the given container and then hands the ad to bindSplashAd.
 * The other bind methods only attach listener objects to ads that were loaded elsewhere. Express
 * and dislike callbacks read the shared adType field when they fire and choose banner or
 * information handling by its value at that moment.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.common.AppConfig;
import com.kc.openset.sdk.SDKErrorListener;

/**
 * adType is the only state in this class and is read inside posted Runnables, so changing it after
 * binding changes how already-bound express and dislike callbacks behave.
 */
public class ChuanshanjiaAdLoader {
    /** 当前广告类型 */
    public String adType;

    /**
     * 加载开屏广告
     * @param activity
     * @param codeId
     * @param container
     * @param listener
     * @param errorListener
     */
    public void loadSplash(final Activity activity, String codeId, final ViewGroup container, final OSETListener listener, final SDKErrorListener errorListener) {
        // adType is set before the request, so any callback that reads it during this load sees
        // "splash".
        adType = "splash";
        // Converts the container width from pixels to dp with rounding: 1080 px at density 3.0
        // gives 1080 / 3 + 0.5 = 360.5, truncated to 360. A container that has not been laid out
        // yet reports width 0, which stays 0.
        int width = AppConfig.pxToDp(activity, container.getWidth());
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 2000 is the load time limit passed to the SDK; onTimeout below reports when it runs out.
        mTTAdNative.loadSplashAd(buildSlot(codeId, width), new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(final int code, final String message) {
                // Logs "code:B" plus the code and "---message:B" plus the message under tag
                // showSplashError, then calls the error listener; for example, code 5 and message
                // "x" log "code:B5---message:Bx".
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogBuilder.logMessage(LogBuilder.startLog("code:B" + code), "---message:B" + message, "showSplashError");//加入打印code和信息出来，
                        errorListener.onerror();
                    }
                });
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Unlike onError, the logged code and message here are fixed strings, because this
                // callback carries no details.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogBuilder.logMessage(LogBuilder.startLog("code:B70040"), "---message:B穿山甲加载超时", "showSplashError");
                        errorListener.onerror();
                    }
                });
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad goes straight to the error listener on the calling thread, with no log
                // entry and the container left untouched.
                if(ad==null){
                    errorListener.onerror();
                    return;
                }

                // 获取广告视图
                View view = ad.getSplashView();
                // Clearing first leaves the splash view as the container's only child; the
                // interaction listener is bound only after the view is attached.
                container.removeAllViews();
                // 添加到界面
                container.addView(view);
                // 绑定广告回调
                bindSplashAd(activity, ad, listener);
            }
        }, 2000);
    }

    /**
     * 构建参数
     * @param codeId
     * @param width
     * @return
     */
    public final AdSlot buildSlot(String codeId, int width) {
        // Builds a request for one ad under codeId with deep links allowed and the express width
        // as given with height 0. The image size comes from AppConfig.imageWidth and imageHeight,
        // read at each call.
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(AppConfig.imageWidth, AppConfig.imageHeight)
                .build();
    }

    /**
     * 绑定原生模板广告响应事件
     * @param activity
     * @param ad
     * @param container
     */
    public final void bindExpressAd(final Activity activity, final TTNativeExpressAd ad, final ViewGroup container, final OSETListener listener
            , final OSETInformationListener infoListener, final SDKErrorListener errorListener){
        // Each callback posts to the UI thread and branches on adType as read at that moment;
        // click, show and render-success ignore any type other than "banner" and "information".
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(adType.equals("banner")){
                            listener.onClick();
                        }else if(adType.equals("information")){
                            infoListener.onClick(view);
                        }
                    }
                });
            }

            @Override
            public void onAdShow(View view, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(adType.equals("banner")){
                            listener.onShow();
                        }else if(adType.equals("information")){
                            infoListener.onShow(view);
                        }
                    }
                });
            }

            @Override
            public void onRenderFail(final View view, final String message, final int code) {
                //广告渲染失败
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The log tag is showBannerError whatever adType is. An information ad's
                        // render failure goes to its own listener; every other type, banner
                        // included, goes to the error listener.
                        LogBuilder.logMessage(LogBuilder.startLog("code:B" + code), "---message--" + message, "showBannerError");//加入打印code和信息出来，
                        if(adType.equals("information")){
                            infoListener.onRenderFail(view);
                        }else{
                            errorListener.onerror();
                        }
                    }
                });
            }

            @Override
            public void onRenderSuccess(final View view, float v, float v1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success a banner replaces whatever the container held with the
                        // rendered view, while an information ad hands the view to its listener
                        // and leaves placement to it.
                        if(adType.equals("banner")){
                            container.removeAllViews();
                            container.addView(view);
                        }else if(adType.equals("information")){
                            infoListener.onRenderSuess(view);
                        }
                    }
                });
            }
        });
        ad.setDislikeCallback(activity, new DislikeCallback(this, activity, infoListener, ad, container, listener));
    }

    /**
     * 绑定全屏视频流广告
     * @param activity
     * @param ttFullScreenVideoAd
     * @param listener
     */
    public final void bindFullScreenAd(final Activity activity, TTFullScreenVideoAd ttFullScreenVideoAd, final OSETVideoListener listener) {
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this, activity, listener));
    }

    /**
     * 绑定模板广告交互事件
     * @param activity
     * @param ad
     * @param listener
     * @param errorListener
     */
    public final void bindInteractionExpressAd(final Activity activity, TTNativeExpressAd ad, final OSETListener listener, final SDKErrorListener errorListener) {
        ad.setExpressInteractionListener(new InteractionExpressListener(this, activity, listener, errorListener, ad));
    }

    /**
     * 绑定激励广告
     * @param activity
     * @param rewardAd
     * @param listener
     * @param errorListener
     */
    public final void bindRewardAd(final Activity activity, TTRewardVideoAd rewardAd, final OSETVideoListener listener, final SDKErrorListener errorListener) {
        rewardAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this, activity, listener, errorListener));
    }

    /**
     * 绑定开屏广告响应事件
     * @param activity
     * @param ad
     * @param listener
     */
    public final void bindSplashAd(final Activity activity, TTSplashAd ad, final OSETListener listener) {
        ad.setSplashInteractionListener(new SplashInteractionListener(this, activity, listener));
    }
}
