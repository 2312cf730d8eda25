/*
 * Builds and shows the splash once SplashRequestCallback hands over the ad data. It inflates the
 * welcome layout, stores its views on the splash, loads the ad image and adds the view to the
 * container. It then attaches the click listener, the exposure layout listener, the immediate
 * countdown and the close listener on the countdown text.
 */
package com.od.splash.callbacks;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.od.ads.AdUtils;
import com.od.splash.ODSplash;
import com.od.util.ODData;

/**
 * 开屏加载成功后的回调，展示开屏广告的view
 */

public class SplashViewHandler extends Handler {
    public final ODSplash splash;

    public SplashViewHandler(ODSplash splash) {
        this.splash = splash;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // The message is assumed to come from SplashRequestCallback with what 1. The what value is
        // not checked before obj is cast.
        ODData.Data data = (ODData.Data) msg.obj;
        //开屏加载图片广告
        splash.splashView = LayoutInflater.from(splash.context).inflate(AdUtils.getLayoutResource("od_view_welcome"), null);
        splash.logoImage = (ImageView) splash.splashView.findViewById(AdUtils.getIdResource("iv_one"));
        splash.logoScroll = (ScrollView) splash.splashView.findViewById(AdUtils.getIdResource("sv_logo"));
        splash.logoText = (TextView) splash.splashView.findViewById(AdUtils.getIdResource("tv_logo"));
        splash.timeText = (TextView) splash.splashView.findViewById(AdUtils.getIdResource("tv_time"));
        // An alpha of 125 out of 255 leaves the countdown background about half transparent.
        splash.timeText.getBackground().setAlpha(125);
        //开屏广告的图片加载
        AdUtils.loadImage(splash.context, splash.logoImage, data.getImage().getUrl());
        //开屏广告的点击跳转事件设置
        splash.logoImage.setOnClickListener(new SplashClickListener(splash, data));
        //隐藏掉scrollView
        splash.logoScroll.setVisibility(View.GONE);
        //拿到自定义view，放到容器中
        splash.container.addView(splash.splashView);
        //监听布局，视图可见时上报曝光
        splash.splashView.getViewTreeObserver().addOnGlobalLayoutListener(new SplashLayoutListener(splash, data));
        // A delay of 0 runs the first tick immediately, so the full seconds count shows at once.
        splash.handler.postDelayed(splash.countdown, 0);
        //点击倒计时文字关闭广告
        splash.timeText.setOnClickListener(new SplashCloseListener(splash));
    }
}
