/*
 * Handles the dialog's delayed messages. what 1 sends the show report and the stats report once
 * per impression id, and only while the dialog is still showing.
 */
package com.od.insert;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.util.ODData;

public class ShowMessageHandler extends Handler {
    public final InsertDialog dialog;

    public ShowMessageHandler(InsertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (dialog.isShowing()) {
                    // The cache key uses the dialog's current data, while the report sends
                    // msg.obj. Both refer to the ad passed to the dialog's constructor.
                    if (SdkState.eventCache.get(InsertDialog.getData(dialog).getImpId() + "show") == null) {
                        //曝光cpm上报
                        HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/show", (ODData.Data) msg.obj);
                        //多流量模式曝光
                        StatsReporter.getInstance().report(InsertDialog.getData(dialog), "");
                    }
                    SdkState.eventCache.put(InsertDialog.getData(dialog).getImpId() + "show", "111");
                } else {
                    Log.e("ddddddd", "");
                }
                break;
            // The what 3 message sent from onStart ends here with no effect.
            default:
                break;
        }
    }
}
