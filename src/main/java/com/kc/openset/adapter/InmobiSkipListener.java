/*
 * Handles a tap on the splash skip control. It stops the holder's pending countdown so that the
 * countdown cannot fire onClose a second time, then calls onClose on the UI thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETListener;

public class InmobiSkipListener implements View.OnClickListener {

    public final InmobiSplashHolder holder;
    public final Activity activity;
    public final OSETListener listener;

    public InmobiSkipListener(InmobiSplashHolder holder, Activity activity, OSETListener listener) {
        this.holder = holder;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // removeCallbacks matches by Runnable instance, so this must be the same
        // holder.countdownRunnable that the countdown posts.
        holder.handler.removeCallbacks(holder.countdownRunnable);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }
}
