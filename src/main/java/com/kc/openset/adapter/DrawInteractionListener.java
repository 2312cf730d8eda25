/*
 * Relays one draw ad's interaction and render events to the adapter's drawListener. Each callback
 * wraps its arguments in a Draw*Runnable and posts it through the adapter's activity, so
 * drawListener always runs on the UI thread. The type argument of clicks and shows, and the width
 * and height of a rendered view, are not passed on.
 */
package com.kc.openset.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class DrawInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final DrawFeedAdapter adapter;
    public final TTNativeExpressAd expressAd;

    public DrawInteractionListener(DrawFeedAdapter adapter, TTNativeExpressAd expressAd) {
        this.adapter = adapter;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdDismiss() {
        // Dismissal brings no view, so DrawDismissRunnable reads the view from expressAd instead.
        adapter.activity.runOnUiThread(new DrawDismissRunnable(this));
    }

    @Override
    public void onAdClicked(View view, int type) {
        adapter.activity.runOnUiThread(new DrawClickRunnable(this, view));
    }

    @Override
    public void onAdShow(View view, int type) {
        adapter.activity.runOnUiThread(new DrawShowRunnable(this, view));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        adapter.activity.runOnUiThread(new DrawRenderFailRunnable(this, view, msg, code));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        adapter.activity.runOnUiThread(new DrawRenderSuccessRunnable(this, view));
    }
}
