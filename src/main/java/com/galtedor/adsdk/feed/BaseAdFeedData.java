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

/**
 * Holds the tracking links for one feed ad and fires them on click and exposure.
 */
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

    private static String getUserAgent(Context context) {
        String property;
        // WebSettings.getDefaultUserAgent exists from API 17; if it throws, fall back to the JVM's
        // http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                property = WebSettings.getDefaultUserAgent(context);
            } catch (Exception unused) {
                property = System.getProperty("http.agent");
            }
        } else {
            property = System.getProperty("http.agent");
        }
        // Escape characters outside printable ASCII so the value is usable as a header
        StringBuffer stringBuffer = new StringBuffer();
        int length = property.length();
        for (int i = 0; i < length; i++) {
            char charAt = property.charAt(i);
            if (charAt <= 31 || charAt >= 127) {
                stringBuffer.append(String.format("\\u%04x", Integer.valueOf(charAt)));
            } else {
                stringBuffer.append(charAt);
            }
        }
        return stringBuffer.toString();
    }

    private void onOkHttpRequest(String str) {
        if (str == null) {
            return;
        }
        // The request is fire-and-forget: failures are ignored and never retried, and response
        // bodies are closed unread. A new client is built for each call.
        new OkHttpClient().newCall(new Request.Builder().get().url(str).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(this.mContext)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public void onClicked() {
        // Throws if setClickLink was never called; each link is requested independently, in list
        // order.
        for (int i = 0; i < this.mClickLink.size(); i++) {
            String str = this.mClickLink.get(i);
            Log.i(TAG, "click link: " + str);
            // Only links containing "galtedor" get the platform ids appended; the append assumes
            // the URL already has a query string, since it starts with '&'. Null ids are appended
            // as the text "null".
            if (str.contains("galtedor")) {
                str = str + "&p_app_id=" + this.mPlatformAppId + "&p_pos_id=" + this.mPlatformPosId;
            }
            onOkHttpRequest(str);
        }
    }

    public void onExposed() {
        for (int i = 0; i < this.mImpressionLink.size(); i++) {
            String str = this.mImpressionLink.get(i);
            // Impression links also report the ad count as real_count.
            if (str.contains("galtedor")) {
                str = str + "&p_app_id=" + this.mPlatformAppId + "&p_pos_id=" + this.mPlatformPosId + "&real_count=" + this.mAdCount;
            }
            Log.i(TAG, "impress link: " + str);
            onOkHttpRequest(str);
        }
    }

    public void setAdCount(int i) {
        this.mAdCount = i;
    }

    public void setAppId(String str) {
        this.mPlatformAppId = str;
    }

    public void setClickLink(List<String> list) {
        this.mClickLink = list;
    }

    public void setImpressionLink(List<String> list) {
        this.mImpressionLink = list;
    }

    public void setPosId(String str) {
        this.mPlatformPosId = str;
    }
}
