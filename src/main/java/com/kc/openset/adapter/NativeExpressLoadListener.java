/*
 * Receives the result of an express ad load, binds the first ad through the loader's bindExpressAd
 * and starts rendering it. Load errors are logged under showBannerError and reported to the error
 * listener on the UI thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.List;

/**
 * 加载结果
 */
public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener{
    public final Activity activity;
    public final ViewGroup container;
    public final SDKErrorListener errorListener;
    public final OSETListener bannerListener;
    public final ChuanshanjiaAdLoader loader;

    public NativeExpressLoadListener(ChuanshanjiaAdLoader loader, Activity activity, SDKErrorListener errorListener, ViewGroup container, OSETListener bannerListener) {
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.container = container;
        this.bannerListener = bannerListener;
    }

    @Override
    public void onError(final int i, final String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:B" + i), "---message:B" + s, "showBannerError");//加入打印code和信息出来，
                errorListener.onerror();
            }
        });

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns without calling any listener, so the caller hears nothing
        // more for that load.
        if(list==null||list.size()==0){
            return;
        }
        // Binding comes before render() so the render success and failure callbacks are already
        // attached. The information listener is passed as null. Only the first ad is used,
        // matching the single ad buildSlot requests.
        loader.bindExpressAd(activity, list.get(0), container, bannerListener, null, errorListener);
        list.get(0).render();
    }

}
