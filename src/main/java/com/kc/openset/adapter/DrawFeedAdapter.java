/*
 * Receives draw-style express video ads and relays their video, interaction and render events to
 * an OSETDrawInformationListener. For each ad it installs a video listener and a
 * DrawInteractionListener, collects the ad's express view and starts rendering. The collected
 * views then reach loadSuccess in one UI-thread call. DrawInteractionListener and the
 * Draw*Runnable classes read this adapter's activity and drawListener fields, so one adapter's
 * state serves every ad from one load. Errors before loading are logged with their code and
 * message and reported to the SDKErrorListener.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETDrawInformationListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedAdapter implements TTAdNative.NativeExpressAdListener {

    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETDrawInformationListener drawListener;

    public DrawFeedAdapter(ChuanshanjiaAdLoader loader, Activity activity, SDKErrorListener errorListener, OSETDrawInformationListener listener) {
        this.activity = activity;
        this.errorListener = errorListener;
        this.drawListener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        // Logging and onerror run on the UI thread whichever thread reported the error.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:B").append(code).append("--message:B"), message, "showDrawFeed_onError");
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is only logged under showDrawFeed_onDrawFeedAdLoad; the method
        // returns without calling either listener.
        if (ads == null || ads.isEmpty()) {
            HttpLogger.log("showDrawFeed_onDrawFeedAdLoad", "code:B数量为0");
            return;
        }

        // Final so that the Runnable posted at the end can capture it.
        final List<View> views = new ArrayList<>();

        for (final TTNativeExpressAd ad : ads) {
            // Each video event is forwarded to drawListener with its arguments unchanged, posted
            // to the activity's UI thread. The listener is created per ad, but all of them feed
            // the same drawListener, so events from several ads arrive there interleaved and carry
            // no view.
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoLoad();
                        }
                    });
                }

                @Override
                public void onVideoError(int i, int i1) {
                    // The two integer codes are logged as code and message. For example, (3, 7) is
                    // logged as code:B3--message:B7, and then the failure goes to errorListener.
                    HttpLogger.log("showDrawFeed_onVideoError", "code:B" + i + "--message:B" + i1);
                    errorListener.onerror();
                }

                @Override
                public void onVideoAdStartPlay() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdStartPlay();
                        }
                    });
                }

                @Override
                public void onVideoAdPaused() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdPaused();
                        }
                    });
                }

                @Override
                public void onVideoAdContinuePlay() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdContinuePlay();
                        }
                    });
                }

                @Override
                public void onProgressUpdate(final long current, final long duration) {
                    // current and duration are final so the posted Runnable can read them after
                    // this callback returns.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onProgressUpdate(current, duration);
                        }
                    });
                }

                @Override
                public void onClickRetry() {
                }

                @Override
                public void onVideoAdComplete() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawListener.onVideoAdComplete();
                        }
                    });
                }
            });
            ad.setCanInterruptVideoPlay(true);

            //设置广告互动监听回调
            ad.setExpressInteractionListener(new DrawInteractionListener(this, ad));
            // Views are added before render starts and in the order of ads, so views.get(i) is the
            // view of ads.get(i).
            views.add(ad.getExpressAdView());

            ad.render();//调用render方法开始渲染广告
        }

        // Runs only after every ad has its listeners installed and rendering started, and hands
        // all views over at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawListener.loadSuccess(views);
            }
        });
    }
}
