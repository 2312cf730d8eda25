/*
 * Every event is reposted with runOnUiThread, so the caller's listener and errorListener run on
 * the main thread whatever thread the SDK uses. Nothing appears until onRenderSuccess: it posts
 * showInteractionExpressAd against the stored activity, so rendering must succeed before the
 * interstitial shows.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;

/**
 * Interstitial express ad events: shows the ad once it is rendered, relays show, click and dismiss
 * to the caller on the UI thread, and sends a render failure to errorListener. The loader argument
 * is not kept.
 */
public class InteractionExpressListener implements TTNativeExpressAd.AdInteractionListener {
    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    /**
     * The ad this listener was registered on; onRenderSuccess shows it on the same activity that
     * relays the events.
     */
    public final TTNativeExpressAd ad;

    public InteractionExpressListener(ChuanshanjiaAdLoader loader, Activity activity, OSETListener listener, SDKErrorListener errorListener, TTNativeExpressAd ad) {
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
        this.ad = ad;
    }

    @Override
    public void onAdDismiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    @Override
    public void onRenderFail(View view, final String message, final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure is logged with its code and message under the showInsertError label
                // before errorListener is told, so the record exists even though the show call
                // moves on.
                LogBuilder.logMessage(LogBuilder.startLog("code:B").append(code).append("---message:B"), message, "showInsertError");
                // Runs on the UI thread after logging, so the show call can resume its sequence at
                // the next agency.
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing waits for a successful render; a render failure never reaches this line.
                ad.showInteractionExpressAd(activity);
            }
        });
    }
}
