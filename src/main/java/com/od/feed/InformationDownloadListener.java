/*
 * Download callback for one feed ad. It starts intents from the given activity, and when a
 * download starts it reports the click and notifies the listener with the ad's view.
 */
package com.od.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.information.ODInformation;
import com.od.util.ODData;
import com.od.util.ODDownloadListener;

public class InformationDownloadListener implements ODDownloadListener {
    public final ODInformation information;
    public final Activity activity;
    public final ODData.Data data;
    public final View view;

    public InformationDownloadListener(ODInformation information, Activity activity, ODData.Data data, View view) {
        this.information = information;
        this.activity = activity;
        this.data = data;
        this.view = view;
    }

    @Override
    public void starIntent(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startDownload() {
        // The cache key is impression id plus "click", so the reports and onClick fire once per
        // impression. The key is written after the check in every case, and the insert listeners
        // use the same cache with the same key form.
        if (SdkState.eventCache.get(data.getImpId() + "click") == null) {
            //点击cpm上报
            HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click", data);
            //多流量模式点击
            StatsReporter.getInstance().report(data, "");
            information.listener.onClick(view);
        }
        SdkState.eventCache.put(data.getImpId() + "click", "111");
    }
}
