/*
 * Download callback for the insert ad. Intents start from the dialog's activity. Starting a
 * download reports the click once per impression id, using the same cache key as the web-link
 * path.
 */
package com.od.insert;

import android.content.Intent;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.util.ODDownloadListener;

public class InsertDownloadListener implements ODDownloadListener {
    public final InsertItemClickListener owner;

    public InsertDownloadListener(InsertItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void starIntent(Intent intent) {
        InsertDialog.getActivity(owner.dialog).startActivity(intent);
    }

    @Override
    public void startDownload() {
        if (SdkState.eventCache.get(owner.data.getImpId() + "click") == null) {
            //点击cpm上报
            HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click", owner.data);
            //多流量模式点击
            StatsReporter.getInstance().report(owner.data, "");
            // The listener and activity are read through InsertDialog's static accessors at call
            // time.
            InsertDialog.getListener(owner.dialog).onClick();
        }
        SdkState.eventCache.put(owner.data.getImpId() + "click", "111");
    }
}
