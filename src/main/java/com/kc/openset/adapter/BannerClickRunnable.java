/*
 * Forwards an InMobi banner click to the OSETListener held by the event listener, on the UI
 * thread.
 */
package com.kc.openset.adapter;

public class BannerClickRunnable implements Runnable {

    public final InMobiEventListener eventListener;

    public BannerClickRunnable(InMobiEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void run() {
        eventListener.listener.onClick();
    }
}
