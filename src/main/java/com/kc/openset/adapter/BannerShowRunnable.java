/*
 * Tells the stored OSETListener that the InMobi banner view was added, calling onShow on the UI
 * thread.
 */
package com.kc.openset.adapter;

public class BannerShowRunnable implements Runnable {

    public final InMobiEventListener eventListener;

    public BannerShowRunnable(InMobiEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void run() {
        eventListener.listener.onShow();
    }
}
