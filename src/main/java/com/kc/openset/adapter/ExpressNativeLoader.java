/*
 * Handles the load result of an express ad used as an interstitial. The first ad is bound through
 * the loader to the OSETListener and SDKErrorListener, and then rendering starts. Load errors are
 * logged under showInsertError and reported to the error listener on the UI thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.List;

public class ExpressNativeLoader implements TTAdNative.NativeExpressAdListener {

    public final ChuanshanjiaAdLoader loader;
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETListener listener;

    public ExpressNativeLoader(ChuanshanjiaAdLoader loader, Activity activity, SDKErrorListener errorListener, OSETListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:B").append(code).append("---message:B"), message, "showInsertError");
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns without logging and without calling either listener.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is used; any further ads in the list are not touched.
        TTNativeExpressAd ad = ads.get(0);

        // The ad is bound to both listeners before render is started.
        loader.bindInteractionExpressAd(activity, ad, listener, errorListener);

        ad.render();
    }
}
