/*
 * Carries a failed InMobi banner request onto the UI thread, where it logs the request status and
 * then reports the failure to the error listener.
 */
package com.kc.openset.adapter;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.util.HttpLogger;

public class BannerLoadFailRunnable implements Runnable {

    public final InMobiEventListener eventListener;
    public final InMobiAdRequestStatus status;

    public BannerLoadFailRunnable(InMobiEventListener listener, InMobiAdRequestStatus status) {
        eventListener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        // The status code and message are logged under showBannerError before onerror is called,
        // so the log entry is written first.
        HttpLogger.log("showBannerError", LogBuilder.startLog("code:I").append(status.getStatusCode()).append("message:I").append(status.getMessage()).toString());
        eventListener.errorListener.onerror();
    }
}
