/*
 * Sends tracking GET requests for a feed ad's click and impression events. Callers first set the
 * click and impression URL lists, the platform app and position ids and the ad count through the
 * setters, then call onClicked or onExposed. Each of those walks its list and hands every URL to
 * onOkHttpRequest, after extending links that contain "galtedor" with the ids. Each request
 * carries a User-Agent from getUserAgent.
 */
package com.galtedor.adsdk.feed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseAdFeedData {
    private int mAdCount;
    private List<String> mClickLink;
    private Context mContext;
    private List<String> mImpressionLink;
    private String mPlatformAppId;
    private String mPlatformPosId;
    public static final String TAG = "BaseAdFeedData";

    public BaseAdFeedData(Context context) {
        this.mContext = context;
    }

    /**
     * Uses WebView's default agent on API 17 and above, and the "http.agent" system property on
     * older releases or when that call throws.
     */
    private static String getUserAgent(Context context) {
        String userAgent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Escape characters outside printable ASCII so the value is usable as a header
        StringBuffer stringBuffer = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= 31 || c >= 127) {
                stringBuffer.append(String.format("\\u%04x", Integer.valueOf(c)));
            } else {
                stringBuffer.append(c);
            }
        }
        return stringBuffer.toString();
    }

    private void onOkHttpRequest(String url) {
        // A null URL is skipped silently, so nothing is enqueued for it.
        if (url == null) {
            return;
        }
        // The request is fire-and-forget: failures are ignored and never retried, and response
        // bodies are closed unread. A new client is built for each call.
        new OkHttpClient().newCall(new Request.Builder().get().url(url).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(this.mContext)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public void onClicked() {
        // setClickLink must have been called first; a null list throws NullPointerException here.
        for (int i = 0; i < this.mClickLink.size(); i++) {
            String link = this.mClickLink.get(i);
            Log.i(TAG, "click link: " + link);
            // Only links containing "galtedor" get the platform ids appended; the append assumes
            // the URL already has a query string, since it starts with '&'. Null ids are appended
            // as the text "null".
            if (link.contains("galtedor")) {
                link = link + "&p_app_id=" + this.mPlatformAppId + "&p_pos_id=" + this.mPlatformPosId;
            }
            onOkHttpRequest(link);
        }
    }

    public void onExposed() {
        // As with clicks, setImpressionLink must precede this call or the loop throws on a null
        // list.
        for (int i = 0; i < this.mImpressionLink.size(); i++) {
            String link = this.mImpressionLink.get(i);
            if (link.contains("galtedor")) {
                // With app id "a1", position id "p2" and count 3, "x?y=1" becomes
                // "x?y=1&p_app_id=a1&p_pos_id=p2&real_count=3"; unlike onClicked, the log shows
                // the extended URL.
                link = link + "&p_app_id=" + this.mPlatformAppId + "&p_pos_id=" + this.mPlatformPosId + "&real_count=" + this.mAdCount;
            }
            Log.i(TAG, "impress link: " + link);
            onOkHttpRequest(link);
        }
    }

    /**
     * The count is read only by onExposed, for the real_count parameter.
     */
    public void setAdCount(int count) {
        this.mAdCount = count;
    }

    public void setAppId(String appId) {
        this.mPlatformAppId = appId;
    }

    public void setClickLink(List<String> links) {
        this.mClickLink = links;
    }

    public void setImpressionLink(List<String> links) {
        this.mImpressionLink = links;
    }

    public void setPosId(String posId) {
        this.mPlatformPosId = posId;
    }
}
