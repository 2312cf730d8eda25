/*
 * Handles taps on the splash ad image according to the link action in its data. Action 1 opens the
 * landing page in the web activity, stops the splash countdown and reports the click once per
 * impression. Action 2 starts an app download through AdUtils, and its SplashDownloadListener
 * reports the click. Other actions do nothing.
 */
package com.od.splash.callbacks;

import android.content.Intent;
import android.view.View;

import com.od.OpenDsp;
import com.od.banner.ODWebViewActivity;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.splash.ODSplash;
import com.od.util.ODData;

/**
 * 开屏广告的跳转监听器
 */

public class SplashClickListener implements View.OnClickListener {

    /**
     * SplashDownloadListener reads this data and the splash through this listener.
     */
    public final ODData.Data data;
    public final ODSplash splash;

    public SplashClickListener(ODSplash splash, ODData.Data data) {
        this.splash = splash;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        //打开外部链接,开屏广告点击跳转落地页
        if (data.getLink().getAction() == 1) {
            Intent intent = new Intent(splash.context, ODWebViewActivity.class);
            intent.putExtra("url", data.getLink().getLanding());
            // This intent also carries a type extra with the value 2, alongside the URL.
            intent.putExtra("type", 2);
            splash.context.startActivity(intent);
            // The countdown is stopped so it can't reach zero and fire onClose while the landing
            // page is open.
            splash.handler.removeCallbacks(splash.countdown);
            if (SdkState.eventCache.get(data.getImpId()+"click") == null){
                HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click",data);
                StatsReporter.getInstance().report(data, "点击");
                //开屏广告点击回调
                splash.listener.onClick();
            }

            // The marker is written on every action-1 tap, so only the first tap per impression
            // reports.
            SdkState.eventCache.put(data.getImpId()+"click", "111");

        } else if (data.getLink().getAction() == 2) {   //下载
            AdUtils.downloadApp(splash.context, data, new SplashDownloadListener(this));
        }
    }
}
