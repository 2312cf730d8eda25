/*
 * Loads InMobi native ads in two forms. A splash fills a container, adds a close view and closes
 * itself after a countdown; a banner is handed to InMobiEventListener. The splash path shares
 * state among showSplash, the countdown runnable and InmobiSkipListener: the handler,
 * countdownRunnable, countdownSeconds, skipText and listener. Callers must assign listener and
 * skipText before showSplash, because the layout and countdown code use them. The countdown starts
 * only after a successful load, and skip or full-screen dismissal removes it.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.kc.openset.OSETListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.common.AppConfig;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;

public class InmobiSplashHolder {

    /**
     * Banner ad created by loadBanner, kept apart from the splash ad in nativeAd, so both can be
     * held at once.
     */
    public InMobiNative loadedNativeAd;
    public OSETListener listener;
    public InMobiNative nativeAd;

    public TextView skipText;

    /**
     * Counts down from 5 and is not reset within this class, so a second splash on the same holder
     * would start from whatever value is left.
     */
    public int countdownSeconds = 5;
    /**
     * new Handler() binds to the looper of the thread that builds the holder, so the holder must
     * be created on a thread with a Looper, normally the main thread, for the countdown to update
     * skipText.
     */
    public Handler handler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 500 ms after load, the ticks at 0.5, 1.5, 2.5, 3.5 and 4.5 s show 5s to 1s,
            // each decrementing; the tick at 5.5 s finds 0 and calls onClose instead of reposting.
            if (countdownSeconds == 0) {
                handler.removeCallbacks(countdownRunnable);
                listener.onClose();
                return;
            }
            skipText.setText(countdownSeconds + "s跳过广告");
            countdownSeconds--;
            // Reposting this same instance keeps the one Runnable identity that skip and dismissal
            // remove.
            handler.postDelayed(this, 1000);
        }
    };

    public final void showSplash(final Activity activity, String adId, final View closeView, final ViewGroup container, final SDKErrorListener errorListener) {
        // Fits the splash to a 9:16 portrait area. With height 1920 the target width is 1080; when
        // that exceeds the container width, say 1000, the container is widened to 1080.
        final int height = container.getHeight();
        double width = (double) height * 9 / 16;
        if (width > container.getWidth()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipText.getLayoutParams();
            // The skip label's right margin becomes half the difference between the new width and
            // AppConfig.imageWidth, plus 24 pixels from the two 12s.
            params.rightMargin = (int) ((width - AppConfig.imageWidth) / 2 + 2 * 12);
            skipText.setLayoutParams(params);
            ViewGroup.LayoutParams params1 = container.getLayoutParams();
            params1.width = (int) width;
            container.setLayoutParams(params1);
            // getWidth() still reports the old width here, because new layout params apply on the
            // next layout pass. The shift is therefore half the overflow, (1000 - 1080) / 2 = -40,
            // which centres the wider container.
            container.setTranslationX((float) (container.getWidth() - width) / 2);
        }

        // Long.parseLong throws NumberFormatException for an adId that is not a decimal long,
        // before any ad object is created.
        long placementId = Long.parseLong(adId);

        // Step 1: Create a native ad object.
        nativeAd = new InMobiNative(activity, placementId, new NativeAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiNative ad) {
                // The first tick comes 500 ms after load, after the ad view and close view are
                // added below.
                handler.postDelayed(countdownRunnable, 500);
                // The container gets the ad view first and closeView after it, so closeView sits
                // on top. closeView must not already have a parent, or addView throws.
                container.removeAllViews();
                container.addView(ad.getPrimaryViewOfWidth(activity, container, container, container.getWidth()));
                container.addView(closeView);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(InMobiNative ad, final InMobiAdRequestStatus requestStatus) {

                // Logs the status under showSlpashError and reports the failure. No countdown was
                // started on this path, so none needs removing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpLogger.log("showSlpashError", LogBuilder.startLog("code:I=").append(requestStatus.getStatusCode()).append("---message:I=").append(requestStatus.getMessage()).toString());
                        errorListener.onerror();
                    }
                });
            }

            @Override
            public void onAdFullScreenDisplayed(InMobiNative ad) {
            }

            @Override
            public void onAdFullScreenWillDisplay(InMobiNative ad) {
            }

            @Override
            public void onAdFullScreenDismissed(InMobiNative ad) {
                // As on skip, the pending countdown is removed so that it cannot close again.
                handler.removeCallbacks(countdownRunnable);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onUserWillLeaveApplication(InMobiNative ad) {

            }

            @Override
            public void onAdClicked(InMobiNative ad) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onAdImpressed(InMobiNative ad) {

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
        });

        // Step 2: Enable the downloader and load the ad.
        nativeAd.setDownloaderEnabled(true);
        // load() comes after setDownloaderEnabled, so the setting is already in place for this
        // request.
        nativeAd.load();
    }

    public void loadBanner(final Activity activity, String adId, final ViewGroup container, OSETListener listener, SDKErrorListener errorListener) {
        // Same parsing rule as the splash: a non-numeric adId throws before any ad is created.
        long placementId = Long.parseLong(adId);
        // All banner events go to InMobiEventListener, which gets the container, activity and both
        // listeners; the holder's countdown is not involved.
        loadedNativeAd = new InMobiNative(activity, placementId, new InMobiEventListener(this, container, activity, listener, errorListener));
        loadedNativeAd.setDownloaderEnabled(true);
        loadedNativeAd.load();
    }
}
