package com.kc.openset.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AppConfig {

    /** The server address every com.kc.openset URL is built from. */
    public static String serverUrl = "https://api.adservice.example";

    /** Set by OSETSDK.init: the app key and the screen size that the ad requests send. */
    public static String appKey;

    public static int screenWidth;

    public static int screenHeight;

    public static String lastAdType;

    /**
     * Read by buildSlot as the accepted image size, together with imageHeight; both stay 0 until
     * something sets them.
     */
    public static int imageWidth;

    public static int imageHeight;

    /**
     * Divides by the density: every caller passes a size in pixels (a container's or the screen's
     * width, or the feed width that com.od lays out in pixels) and gives the result to an ad
     * network that takes dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getSavedString(Context context, String key){
        // The preferences file name joins "adxintegration" with the package name. A missing key
        // yields an empty string, never null.
        SharedPreferences sharedPref = context.getSharedPreferences("adxintegration"+context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getString(key, "");
    }

    public static void postJson(String requestUrl, Map<String, Object> params, Callback callback){
        // A new client is built on every call, with a 2-second connect timeout.
        OkHttpClient client= new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .build();
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = FormBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(requestUrl)
                .post(body)
                .addHeader("token", "YOUR_API_TOKEN")
                .build();
        Call call = client.newCall(request);
        // Asynchronous: OkHttp runs the callback on its own worker thread, not the UI thread.
        call.enqueue(callback);
    }



}
