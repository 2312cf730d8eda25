/*
 * Holds SDK-wide state in static fields: init stores the context and the key that
 * HttpClient.postAdSpot sends with every ad request, and setIsDebug turns Logger output on.
 */
package com.od;

import android.content.Context;

/**
 * DSP广告SDK的入口：初始化时保存context与key，供之后的广告请求使用
 */
public class OpenDsp {
    /** 广告服务器地址，SDK的每个请求地址都由它拼成 */
    public static String serverUrl = "http://dsp.ads.example";
    public static Context context;
    public static String key;
    public static boolean isDebug;

    public static void init(Context context, String key) {
        OpenDsp.context = context;
        OpenDsp.key = key;
    }

    public static void setIsDebug(boolean isDebug) {
        OpenDsp.isDebug = isDebug;
    }
}
