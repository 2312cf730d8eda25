/*
 * Routes click and exposure events of one feed ad to the adapter's informationListener on the UI
 * thread, paired with the view built for that ad, through FeedClickRunnable and
 * FeedExposeRunnable.
 */
package com.kc.openset.adapter;

import android.view.View;

import com.galtedor.adsdk.feed.FeedAdData;

public class FeedAdDataListener implements FeedAdData.FeedAdDataListener {

    public final FeedAdAdapter adapter;
    public final View view;

    public FeedAdDataListener(FeedAdAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClicked() {
        adapter.activity.runOnUiThread(new FeedClickRunnable(this));
    }

    @Override
    public void onExposed() {
        adapter.activity.runOnUiThread(new FeedExposeRunnable(this));
    }
}
