/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. An express ad is a placeholder view: the caller places it in a feed or banner, or
 * showInteractionExpressAd shows it in a dialog as an interstitial. It shows once on screen; its
 * close control reports the dislike choice and the dismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private Dialog dialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Also told when the ad is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();

        void onVideoAdComplete();
    }

    TTNativeExpressAd(Context context, String word) {
        AdPlaceholder.Events events = new AdPlaceholder.Events() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onAdShow(view, 0);
                }
            }

            @Override
            public void clicked() {
                if (listener != null) {
                    listener.onAdClicked(view, 0);
                }
            }

            @Override
            public void closed() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dislike != null) {
                    // The position and reason are fixed here. The real SDK passes the choice made
                    // in its dislike dialog.
                    dislike.onSelected(0, "closed");
                }
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        };
        view = AdPlaceholder.fill(new FrameLayout(context), TTAdSdk.COLOR, word, events);
        AdPlaceholder.showWhenAttached(view, events);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * activity is ignored here. The real SDK shows its dislike dialog over it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /** The placeholder plays no video, so it has nothing to tell this listener. */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    /** The placeholder plays no video to interrupt. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** Reports the rendered view. */
    public void render() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
                }
            }
        });
    }

    /** Shows the rendered ad as an interstitial in a dialog over activity. */
    public void showInteractionExpressAd(Activity activity) {
        dialog = AdPlaceholder.dialog(activity, view, false);
    }
}
