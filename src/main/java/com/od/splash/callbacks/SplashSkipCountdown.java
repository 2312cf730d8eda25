/*
 * Counts the splash down once a second on the splash handler. It shows the seconds left beside the
 * skip label and closes the splash when the count reaches zero.
 */
package com.od.splash.callbacks;

import com.od.splash.ODSplash;

/**
 * 开屏倒计时回调
 */

public class SplashSkipCountdown implements Runnable {
    public final ODSplash splash;

    public SplashSkipCountdown(ODSplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // With skipSeconds 3, the text shows 3, 2 and 1 over three ticks, and the fourth tick
        // calls onClose without reposting.
        if (splash.skipSeconds == 0) {
            splash.listener.onClose();
            splash.handler.removeCallbacks(splash.countdown);
            return;
        }
        splash.timeText.setText(splash.skipSeconds + "跳过广告");
        splash.skipSeconds--;
        splash.handler.postDelayed(this, 1000);
    }
}
