/*
 * Closes the splash when its countdown text is tapped. It calls onClose and removes the pending
 * countdown, so the countdown won't call onClose again at zero.
 */
package com.od.splash.callbacks;

import android.view.View;

import com.od.splash.ODSplash;

/**
 * 展示splashView的timeText的点击事件，及其关闭事件
 */

public class SplashCloseListener implements View.OnClickListener {
    public final ODSplash splash;

    public SplashCloseListener(ODSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.listener.onClose();
        splash.handler.removeCallbacks(splash.countdown);
    }
}
