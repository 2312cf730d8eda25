/*
 * Forwards the dismissal of an InMobi full-screen view to the stored OSETListener as onClose, on
 * the UI thread.
 */
package com.kc.openset.adapter;

public class BannerCloseRunnable implements Runnable {

    public final InMobiEventListener eventListener;

    public BannerCloseRunnable(InMobiEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void run() {
        eventListener.listener.onClose();
    }
}
