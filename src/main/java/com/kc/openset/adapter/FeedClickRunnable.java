/*
 * Calls the information listener's onClick with the feed ad's view; the data listener posts it to
 * the UI thread.
 */
package com.kc.openset.adapter;

public class FeedClickRunnable implements Runnable {

    public final FeedAdDataListener dataListener;

    public FeedClickRunnable(FeedAdDataListener listener) {
        dataListener = listener;
    }

    @Override
    public void run() {
        dataListener.adapter.informationListener.onClick(dataListener.view);
    }
}
