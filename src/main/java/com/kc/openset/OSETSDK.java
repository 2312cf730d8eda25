/*
 * Starts the SDK by recording the screen size and app key in AppConfig, wiping previously stored
 * agency keys, and fetching the app's agency list from the server. Each entry with a non-empty key
 * is passed as a Message to messageHandler. The handler checks that the agency's library is on the
 * classpath, sets it up where a setup call exists, and stores the key under the agency name plus
 * _appkey. Those stored keys decide which agencies the reward and splash loaders later try, so an
 * ad request made before this reply is handled finds none. setIsDebug must come before the reply
 * is handled for its flag to reach the agencies that read it.
 */
package com.kc.openset;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.inmobi.sdk.InMobiSdk;
import com.kc.openset.adapter.InmobiSplashHolder;
import com.kc.openset.common.AppConfig;
import com.kc.openset.util.HttpLogger;
import com.od.OpenDsp;
import com.openadx.OpenAdx;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSETSDK {
    public static OSETSDK instance;

    /**
     * Creates one shared object on the first call; later calls return that same object.
     */
    public static OSETSDK getInstance() {
        if (instance == null) instance = new OSETSDK();
        return instance;
    }

    /**
     * messageHandler reads HttpLogger.isDebug() only while it sets up chuanshanjia and opendsp, so
     * this class does not pass a later change on to them.
     */
    public void setIsDebug(boolean debug) {
        HttpLogger.debug = debug;
    }

    /**
     * Kept from init for messageHandler, which uses it for agency setup and for the preferences
     * file; it stays null until init runs.
     */
    public Context context;

    public void init(Context context, String appKey) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        AppConfig.screenWidth = dm.widthPixels;
        AppConfig.screenHeight = dm.heightPixels;
        AppConfig.appKey = appKey;
        this.context = context;
        // Clearing first drops keys saved by an earlier run. An agency missing from this reply, or
        // one whose setup fails, is therefore not tried by later ad requests.
        SharedPreferences.Editor adxIntegration = context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE).edit();
        adxIntegration.clear();
        adxIntegration.commit();

        final String url = AppConfig.serverUrl + "/app/init/" + appKey;
        okhttp3.Callback callback = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpLogger.logError("httpresponse", "初始化请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseBody = response.body().string();
                    HttpLogger.log("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                // Only entries with a key are forwarded. Each goes to
                                // messageHandler as its own message, so agencies are set up one at
                                // a time on that handler's looper instead of on the OkHttp thread.
                                String key = ((JSONObject) data.get(i)).optString("key");
                                if (!TextUtils.isEmpty(key)) {
                                    Message msg = new Message();
                                    msg.obj = data.get(i);
                                    messageHandler.sendMessage(msg);

                                }
                            }
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        };

        // The 2-second connect timeout limits how long an unreachable server takes to reach
        // onFailure, which only logs.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", "YOUR_API_TOKEN")
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);


    }

    // Initializes each agency SDK that is present and remembers its key for later ad requests.
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj holds one entry from init's reply. token is used only in sigmob's options;
            // the other agencies ignore it.
            JSONObject obj = ((JSONObject) msg.obj);
            String advName = obj.optString("advertisingAgency");
            String key = obj.optString("key");
            String token = obj.optString("token");
            // Each case that probes a library returns when Class.forName or the setup throws,
            // which also skips saving the key below, so the ad loaders never try that agency.
            // feima, gerui and any unlisted name get no setup but still have their key saved.
            switch (advName) {
                case "guangdiantong":
                    try {
                        // guangdiantong has no setup call here; only its splash class is checked.
                        // The key saved below is later passed to that library as its app id.
                        Class.forName("com.qq.e.ads.splash.SplashAD");
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "chuanshanjia":
                    try {
                        Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                        TTAdSdk.init(context, new TTAdConfig.Builder()
                                //穿山甲id
                                .appId(key)
                                .useTextureView(false)
                                .appName("测试")
                                .titleBarTheme(1)
                                .allowShowNotify(true)
                                .allowShowPageWhenScreenLock(true)
                                .debug(HttpLogger.isDebug())
                                .directDownloadNetworkType(4, 3)
                                .supportMultiProcess(true)
                                .build());
                        HttpLogger.log("osetInit", "初始化穿山甲完成");
                    } catch (Exception e) {
                        return;
                    }

                    break;
                case "openadx":
                    try {
                        Class.forName("com.openadx.OpenAdx");
                        OpenAdx.init(context, key);
                        HttpLogger.log("osetInit", "初始化adx完成");
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "sigmob":
                    // On Android 10 (API 29) and newer sigmob is left out entirely, because
                    // returning here also skips saving its key.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        return;
                    }

                    try {
                        Class.forName("com.sigmob.windad.WindAds");
                        WindAds.sharedAds().startWithOptions(context, new WindAdOptions(key, token));
                        HttpLogger.log("osetInit", "初始化sigmob完成");
                    } catch (Exception e) {
                        return;
                    }

                    break;
                case "feima":

                    break;
                case "inmobi":
                    try {
                        Class.forName("com.inmobi.sdk.InMobiSdk");
                        new InmobiSplashHolder();
                        InMobiSdk.init(context, key);
                        HttpLogger.log("osetInit", "初始化inmob完成");
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case "gerui":

                    break;
                case "opendsp":

                    try {
                        Class.forName("com.od.OpenDsp");
                        OpenDsp.init(context, key);
                        OpenDsp.setIsDebug(HttpLogger.isDebug());
                        HttpLogger.log("osetInit", "初始化adx完成");
                    } catch (Exception e) {
                        return;
                    }
                    break;
            }
            // Saved as "<agency>_appkey", the same name that loadAd reads through
            // AppConfig.getSavedString.
            String initAdv = advName + "_appkey";
            SharedPreferences.Editor adxIntegration = context.getSharedPreferences("adxintegration" + context.getPackageName(), Context.MODE_PRIVATE).edit();
            adxIntegration.putString(initAdv, key);
            // commit writes synchronously, so the key can be read as soon as this message has been
            // handled.
            adxIntegration.commit();
        }
    };


}
