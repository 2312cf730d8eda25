/*
 * Starts a splash ad in the caller's container. showSplash keeps the activity, container and
 * listener on the instance, points AdUtils at the activity and posts a type 1 request that
 * SplashRequestCallback answers. The two handlers, the countdown task and the view fields are
 * created with this instance. They are public, and the callback classes share them through it.
 */
package com.od.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.splash.callbacks.SplashExposureHandler;
import com.od.splash.callbacks.SplashRequestCallback;
import com.od.splash.callbacks.SplashSkipCountdown;
import com.od.splash.callbacks.SplashViewHandler;
import com.od.util.ODListener;

public class ODSplash {
    public Context context;
    public ViewGroup container;
    public ODListener listener;
    public Handler handler = new SplashExposureHandler(this);
    public Handler viewHandler = new SplashViewHandler(this);
    public Runnable countdown = new SplashSkipCountdown(this);
    public View splashView;
    public ImageView logoImage;
    public ScrollView logoScroll;
    public TextView logoText;
    public TextView timeText;
    /** 倒计时秒数，到0时关闭开屏 */
    public int skipSeconds = 5;

    /**
     * Returns a new splash on each call, so every request keeps its own handlers, countdown and
     * views.
     */
    public static synchronized ODSplash getInstance() {
        return new ODSplash();
    }

    /**
     * @param activity  activity
     * @param container 放开屏广告的容器
     * @param adSpotId  广告位ID
     * @param listener  事件监听
     */
    public void showSplash(Activity activity, ViewGroup container, String adSpotId, ODListener listener) {
        this.context = activity;
        this.container = container;
        this.listener = listener;
        AdUtils.appContext = activity;
        HttpClient.getInstance().postAdSpot(OpenDsp.serverUrl + "/adplan/search_plan", adSpotId, 1, new SplashRequestCallback(this));
    }
}
