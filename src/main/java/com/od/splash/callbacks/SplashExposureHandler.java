/*
 * Handles delayed messages with what 3 from SplashLayoutListener. Each one sends the splash show
 * event and stats report for the ad data carried in the message, gated by the impression's show
 * key.
 */
package com.od.splash.callbacks;

import android.os.Handler;
import android.os.Message;

import com.od.OpenDsp;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.splash.ODSplash;
import com.od.util.ODData;

/**
 * 回调开屏的曝光handler
 */

public class SplashExposureHandler extends Handler {
    public final ODSplash splash;

    public SplashExposureHandler(ODSplash splash) {
        this.splash = splash;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value falls through with no action.
        if (msg.what == 3) {
            // A splash view with no parent when the delayed message runs is not counted as an
            // exposure.
            if (splash.splashView.getParent() != null) {
                ODData.Data data = (ODData.Data) msg.obj;
                if (SdkState.eventCache.get(data.getImpId()+"show") == null){
                    HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/show", data);
                    StatsReporter.getInstance().report(data, "曝光");
                }
                // Written after every attached exposure, so later messages for the same impression
                // report nothing.
                SdkState.eventCache.put(data.getImpId()+"show", "111");
            }
        }
    }
}
