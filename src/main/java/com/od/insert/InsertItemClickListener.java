/*
 * Handles a tap on the insert image according to its link action. Action 1 opens the landing page
 * in ODWebViewActivity and reports the click. Action 2 hands off to AdUtils.downloadApp, whose
 * listener reports when the download starts. Any other action does nothing.
 */
package com.od.insert;

import android.content.Intent;
import android.view.View;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.banner.ODWebViewActivity;
import com.od.util.ODData;

public class InsertItemClickListener implements View.OnClickListener {
    public final InsertDialog dialog;
    public final ODData.Data data;

    public InsertItemClickListener(InsertDialog dialog, ODData.Data data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data.getLink().getAction() == 1) {
            Intent intent = new Intent(InsertDialog.getActivity(dialog), ODWebViewActivity.class);
            intent.putExtra("url", data.getLink().getLanding());
            // The page opens on every tap. Only the click report and onClick are limited to the
            // first tap per impression id, since the cache entry is written after the check.
            InsertDialog.getActivity(dialog).startActivity(intent);
            if (SdkState.eventCache.get(data.getImpId() + "click") == null) {
                //点击cpm上报
                HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click", data);
                //多流量模式点击
                StatsReporter.getInstance().report(data, "");
                InsertDialog.getListener(dialog).onClick();
            }
            SdkState.eventCache.put(data.getImpId() + "click", "111");
        } else if (data.getLink().getAction() == 2) {
            AdUtils.downloadApp(
                    InsertDialog.getActivity(dialog),
                    data,
                    new InsertDownloadListener(this));
        }
    }
}
