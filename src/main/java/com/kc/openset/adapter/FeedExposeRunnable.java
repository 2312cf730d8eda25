/*
 * Reports a feed ad exposure as onShow, with its view, to the information listener on the UI
 * thread.
 */
package com.kc.openset.adapter;

public class FeedExposeRunnable implements Runnable {

    public final FeedAdDataListener dataListener;

    public FeedExposeRunnable(FeedAdDataListener listener) {
        dataListener = listener;
    }

    @Override
    public void run() {
        dataListener.adapter.informationListener.onShow(dataListener.view);
    }
}
