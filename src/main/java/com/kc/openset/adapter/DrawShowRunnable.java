/*
 * Reports that a draw ad's view was shown, calling the draw listener's onAdShow with that view on
 * the UI thread.
 */
package com.kc.openset.adapter;

import android.view.View;

public class DrawShowRunnable implements Runnable {

    public final DrawInteractionListener interactionListener;
    public final View view;

    public DrawShowRunnable(DrawInteractionListener listener, View view) {
        this.interactionListener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        interactionListener.adapter.drawListener.onAdShow(view);
    }
}
