/*
 * Tells the draw listener on the UI thread that the given view finished rendering. The width and
 * height reported by the SDK are not carried.
 */
package com.kc.openset.adapter;

import android.view.View;

public class DrawRenderSuccessRunnable implements Runnable {

    public final DrawInteractionListener interactionListener;
    public final View view;

    public DrawRenderSuccessRunnable(DrawInteractionListener listener, View view) {
        this.interactionListener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        interactionListener.adapter.drawListener.onRenderSuccess(view);
    }
}
