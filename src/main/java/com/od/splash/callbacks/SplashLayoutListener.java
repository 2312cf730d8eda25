/*
 * Waits for the splash view to become at least partly visible during a layout pass. It then
 * schedules the exposure report one second later, unregisters itself and fires onShow. Because it
 * removes itself, each of these happens once per listener.
 */
package com.od.splash.callbacks;

import android.graphics.Rect;
import android.os.Message;
import android.view.ViewTreeObserver;

import com.od.splash.ODSplash;
import com.od.util.ODData;

/**
 * 开屏广告布局的监听器
 */

public class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ODSplash splash;
    public final ODData.Data data;

    public SplashLayoutListener(ODSplash splash, ODData.Data data) {
        this.splash = splash;
        this.data = data;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        // getLocalVisibleRect is false while no part of the view is visible, so earlier layouts
        // are ignored and the listener stays registered.
        boolean isVisiable = splash.splashView.getLocalVisibleRect(rect);
        if (isVisiable) {
            //视图可见时，延迟一秒上报曝光
            Message message = new Message();
            // SplashExposureHandler checks for what 3 and reads the data from obj.
            message.what = 3;   //曝光上报
            message.obj = data;
            // The one-second delay lets the exposure handler first confirm the view is still
            // attached.
            splash.handler.sendMessageDelayed(message, 1000);
            splash.splashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            splash.listener.onShow();
        }
    }
}
