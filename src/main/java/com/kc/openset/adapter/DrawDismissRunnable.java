/*
 * Tells the draw listener to close, passing the express view of the ad this interaction listener
 * belongs to, on the UI thread.
 */
package com.kc.openset.adapter;

public class DrawDismissRunnable implements Runnable {

    public final DrawInteractionListener interactionListener;

    public DrawDismissRunnable(DrawInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void run() {
        interactionListener.adapter.drawListener.onClose(interactionListener.expressAd.getExpressAdView());
    }
}
