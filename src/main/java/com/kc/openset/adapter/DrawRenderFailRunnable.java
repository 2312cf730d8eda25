/*
 * Hands a render failure, with the view, message and code from the SDK, to the draw listener on
 * the UI thread. The fields hold the callback arguments because the runnable runs after that
 * callback has returned.
 */
package com.kc.openset.adapter;

import android.view.View;

public class DrawRenderFailRunnable implements Runnable {

    public final DrawInteractionListener interactionListener;
    public final View view;
    public final String message;
    public final int code;

    public DrawRenderFailRunnable(DrawInteractionListener listener, View view, String message, int code) {
        this.interactionListener = listener;
        this.view = view;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        interactionListener.adapter.drawListener.onRenderFail(view, message, code);
    }
}
