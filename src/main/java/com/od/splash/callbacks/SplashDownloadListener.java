/*
 * Receives download events for a splash ad whose download SplashClickListener started. When the
 * download starts, it reports the click once per impression. For a store intent, it closes the
 * splash and stops the countdown before starting the intent.
 */
package com.od.splash.callbacks;

import android.content.Intent;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.util.ODDownloadListener;

/**
 * 开屏广告的下载监听器
 */

public class SplashDownloadListener implements ODDownloadListener {

    public final SplashClickListener clickListener;

    public SplashDownloadListener(SplashClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void startDownload() {
        //下载启动
        if (SdkState.eventCache.get(clickListener.data.getImpId() +"click") == null){
            // The data and the splash come through the click listener, so both listeners act on
            // the same ad.
            HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click",clickListener.data);
            StatsReporter.getInstance().report(clickListener.data, "点击");
            //开屏广告点击回调
            clickListener.splash.listener.onClick();
        }

        // Stored after the check on every call, so a repeated start sends no second click.
        SdkState.eventCache.put(clickListener.data.getImpId()+"click", "111");
    }

    @Override
    public void starIntent(Intent intent) {
        //跳转应用商店
        clickListener.splash.listener.onClose();
        // The countdown is removed here as well, so it can't call onClose a second time after the
        // intent opens.
        clickListener.splash.handler.removeCallbacks(clickListener.splash.countdown);
        clickListener.splash.context.startActivity(intent);
    }
}
