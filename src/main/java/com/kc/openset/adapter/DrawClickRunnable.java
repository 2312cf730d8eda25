/*
 * Reports a click on a draw ad to the adapter's draw listener on the UI thread, passing the
 * clicked view from the SDK callback.
 */
package com.kc.openset.adapter;

import android.view.View;

public class DrawClickRunnable implements Runnable {

    public final DrawInteractionListener interactionListener;
    public final View view;

    public DrawClickRunnable(DrawInteractionListener listener, View view) {
        this.interactionListener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        interactionListener.adapter.drawListener.onAdClicked(view);
    }
}
