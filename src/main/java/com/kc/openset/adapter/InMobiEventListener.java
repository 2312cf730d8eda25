/*
 * Drives an InMobi native ad as a banner inside a container. On a successful load it replaces the
 * container's contents with the ad view, sized to the container width, and reports a show. Clicks,
 * full-screen dismissal and load failure are forwarded through the Banner*Runnable classes. These
 * read this listener's public fields and run on the activity's UI thread. The other events need no
 * action here.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;

public class InMobiEventListener extends NativeAdEventListener {

    public final ViewGroup container;
    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;

    public InMobiEventListener(InmobiSplashHolder holder, ViewGroup container, Activity activity, OSETListener listener, SDKErrorListener errorListener) {
        this.container = container;
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onAdFullScreenDisplayed(InMobiNative ad) {
    }

    @Override
    public void onAdFullScreenWillDisplay(InMobiNative ad) {
    }

    @Override
    public void onAdFullScreenDismissed(InMobiNative ad) {

        // Closing the ad's full-screen view is reported to the listener as onClose.
        activity.runOnUiThread(new BannerCloseRunnable(this));
    }

    @Override
    public void onUserWillLeaveApplication(InMobiNative ad) {

    }

    @Override
    public void onAdClicked(InMobiNative ad) {

        // Only the click is reported; leaving the application is not.
        activity.runOnUiThread(new BannerClickRunnable(this));
    }

    @Override
    public void onAdImpressed(InMobiNative ad) {

    }

    @Override
    public void onAdLoadSucceeded(InMobiNative ad) {
        // Clearing first means repeated loads leave a single ad view rather than stacking them.
        container.removeAllViews();
        // The width comes from container.getWidth(), which is 0 if the container has not yet been
        // laid out.
        container.addView(ad.getPrimaryViewOfWidth(activity, container, container, container.getWidth()));

        // onShow is posted only after the view has been added to the container.
        activity.runOnUiThread(new BannerShowRunnable(this));
    }

    @Override
    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus requestStatus) {

        // The request status travels with the runnable so that its code and message can be logged
        // there.
        activity.runOnUiThread(new BannerLoadFailRunnable(this, requestStatus));
    }

    @Override
    public void onAdReceived(InMobiNative ad) {
    }

    @Override
    public void onAdStatusChanged(InMobiNative ad) {

    }

    @Override
    public void onRequestPayloadCreated(byte[] payload) {
    }

    @Override
    public void onRequestPayloadCreationFailed(
            InMobiAdRequestStatus requestStatus) {
    }
}
