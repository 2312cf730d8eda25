/*
 * Turns a batch of express feed ads into views for an OSETInformationListener. Each ad is bound
 * through the loader, rendering is started, and the ad's view is collected. The whole list then
 * goes to the listener in one loadSuccess call on the UI thread. Load errors and empty batches are
 * logged and end in the SDKErrorListener instead.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.ArrayList;
import java.util.List;

public class ChuanshanjiaInformationCallback implements TTAdNative.NativeExpressAdListener {

    public final ChuanshanjiaAdLoader loader;
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETInformationListener informationListener;

    public ChuanshanjiaInformationCallback(ChuanshanjiaAdLoader loader, Activity activity, SDKErrorListener errorListener, OSETInformationListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.errorListener = errorListener;
        this.informationListener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:B").append(code).append("--message:B"), message, "NativeExpressAdListener");
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty or null result is logged and, like an error, moves on to the next agency.
        if (list == null || list.size() == 0) {
            HttpLogger.log("showInformationError", "code:B数量为0");
            errorListener.onerror();
            return;
        }

        // Final so that the anonymous Runnable below can capture it.
        final List<View> views = new ArrayList<>();

        for (TTNativeExpressAd ad : list) {
            // Every ad is bound to the same information and error listeners; the two null
            // arguments are passed exactly as given.
            loader.bindExpressAd(activity, ad, null, null, informationListener, errorListener);

            ad.render();

            // Views keep the order of the input, so views.get(i) belongs to list.get(i).
            views.add(ad.getExpressAdView());
        }

        // All views go out in a single loadSuccess call, so the listener sees one callback per
        // batch. For example, a batch of three ads gives one call with three views, not three
        // calls.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.loadSuccess(views);
            }
        });
    }
}
