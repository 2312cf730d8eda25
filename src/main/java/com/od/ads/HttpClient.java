/*
 * Sends all SDK network traffic through one shared OkHttpClient: ad requests are posted as JSON,
 * and event reports are sent as GET requests without waiting for a reply. Every call uses enqueue,
 * so callbacks run on OkHttp's worker threads, not the UI thread.
 */
package com.od.ads;

import com.od.OpenDsp;
import com.od.util.ODData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {
    private static HttpClient instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so that concurrent first calls create only one instance and one OkHttpClient.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * 请求广告位的广告：广告位ID、广告类型和初始化时的key
     */
    public void postAdSpot(String url, String adSpotId, int type, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("adSpotId", adSpotId);
        params.put("type", type);
        params.put("key", OpenDsp.key);
        // For example, slot a1 with type 4 sends a JSON object with the keys adSpotId, type and
        // key; key is null until OpenDsp.init has run.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /**
     * 上报这次曝光的事件（曝光、点击）
     */
    public void reportEvent(String url, ODData.Data data) {
        // The impId query parameter ties each report to one exposure.
        report(HttpUrl.parse(url).newBuilder().addQueryParameter("impId", data.getImpId()).build());
    }

    void report(HttpUrl url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, and only in debug mode; the report is not retried.
                Logger.getInstance().debug("report", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is not read; closing the response releases its connection.
                response.close();
            }
        });
    }
}
