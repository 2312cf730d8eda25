/*
 * Adapts a feed ad load result to an OSETInformationListener. Each FeedAdData gets sound enabled,
 * builds its view for the activity and gets a FeedAdDataListener tied to that view. The views are
 * then delivered in one loadSuccess call on the UI thread. The FeedAdDataListener instances read
 * this adapter's activity and informationListener fields to route clicks and exposures.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.galtedor.adsdk.feed.FeedAd;
import com.galtedor.adsdk.feed.FeedAdData;

import java.util.ArrayList;
import java.util.List;

public class FeedAdAdapter implements FeedAd.FeedAdListener {

    public final Activity activity;
    public final OSETInformationListener informationListener;
    public final SDKErrorListener errorListener;

    public FeedAdAdapter(GeruiRewardHolder holder, Activity activity, OSETInformationListener informationListener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.informationListener = informationListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onADError(final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the integer code is available from this SDK, and it is logged before
                // errorListener is told.
                HttpLogger.log("NativeExpressAdListener", LogBuilder.startLog("code:G").append(code).toString());
                errorListener.onerror();
            }
        });
    }

    @Override
    public void onADLoaded(List<FeedAdData> feedAdDataList) {
        // A null or empty list is logged under showVideoInformationError and returns without
        // calling either listener.
        if (feedAdDataList == null || feedAdDataList.size() == 0) {
            HttpLogger.log("showVideoInformationError", "code:G数量为0");
            return;
        }
        final List<View> views = new ArrayList<>();

        for (FeedAdData feedAdData : feedAdDataList) {
            feedAdData.setVideoSoundEnable(true);

            // The view is built once per ad and reused for the event routing below, so later
            // callbacks refer to the very view in the list.
            View view = feedAdData.getFeedView(activity);
            // Pairing the listener with its view lets click and exposure events name the view they
            // concern.
            feedAdData.setListener(new FeedAdDataListener(this, view));

            views.add(view);
        }

        // One loadSuccess call with every view, in the order of feedAdDataList.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.loadSuccess(views);
            }
        });
    }
}
