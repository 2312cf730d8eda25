/*
 * Sends a GET to serverUrl/stats/report carrying the exposure's impId and the label, through
 * HttpClient.report. It sends on every call, so callers decide whether an event was already
 * reported.
 */
package com.od.ads;

import com.od.OpenDsp;
import com.od.util.ODData;

import okhttp3.HttpUrl;

/**
 * 统计上报：这次曝光的某个事件，label为事件名
 */
public class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();

    public static StatsReporter getInstance() {
        return instance;
    }

    public void report(ODData.Data data, String label) {
        HttpClient.getInstance().report(HttpUrl.parse(OpenDsp.serverUrl + "/stats/report").newBuilder()
                .addQueryParameter("impId", data.getImpId())
                .addQueryParameter("label", label)
                .build());
    }
}
