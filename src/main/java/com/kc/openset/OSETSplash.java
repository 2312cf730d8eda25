/*
 * Shows a splash ad inside a caller-supplied container by fetching an ordered agency list for the
 * placement and trying the entries in turn. show stores the activity, container and listener,
 * posts the placement to the sequence endpoint and, on a non-empty reply, sends a message to
 * handler, which calls loadAd from adIndex. loadAd starts the first entry whose agency is known
 * and has both a placement key and a key saved by OSETSDK.init. A later failure reported to
 * errorListener queues another message, so loadAd resumes at the next position. Because all
 * callers get one shared object, a new show replaces the state of any splash still in progress.
 */
package com.kc.openset;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.common.AppConfig;
import com.kc.openset.common.SplashAdHolder;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.InmobiSplashHolder;
import com.kc.openset.adapter.InmobiSkipListener;
import com.kc.openset.adapter.InmobiSplashLoader;
import com.kc.openset.adapter.OpenadxSplashListener;
import com.kc.openset.adapter.GuangdiantongSplashListener;
import com.kc.openset.adapter.OpenadxRewardHolder;
import com.kc.openset.adapter.GuangdiantongRewardHolder;
import com.kc.openset.adapter.BannerAdapter;
import com.kc.openset.adapter.AdapterParent;
import com.kc.openset.adapter.SplashAdapter;
import com.kc.openset.adapter.AdapterContext;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.HttpLogger;
import com.od.splash.ODSplash;
import com.openadx.splash.OPENSplash;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSETSplash {

    /**
     * The view the splash is drawn into; the chuanshanjia and inmobi branches check whether it has
     * been laid out before loading.
     */
    public ViewGroup container;
    public JSONArray adSequence;
    public Activity activity;
    public String responseBody;
    public OSETListener listener;
    /**
     * Holds the inmobi splash state for the current attempt and is replaced each time an inmobi
     * entry is tried.
     */
    public InmobiSplashHolder splashHelper;
    /**
     * Next position to try, one past the last entry started; show resets it to 0.
     */
    public int adIndex = 0;
    /**
     * With its initial 0, the window loadAd walks covers exactly the sequence's indices.
     */
    public int adOffset = 0;


    public static OSETSplash instance;

    /**
     * Creates the shared object on first use; every splash request goes through this one instance
     * and its fields.
     */
    public static OSETSplash getInstance() {
        if (instance == null) instance = new OSETSplash();
        return instance;
    }


    /**
     * Resets the resume position to 0 and asks the server for the agency sequence of the placement
     * posId.
     */
    public void show(Activity a, ViewGroup ct, String posId, @NonNull OSETListener l) {
        listener = l;
        activity = a;
        container = ct;
        adIndex = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", AppConfig.appKey);
        map.put("advertId", posId);
        String url = AppConfig.serverUrl + "/ad/sdk/sequence";
        AppConfig.postJson(url, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                a.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // S70001 is reported both for transport failures and for replies that
                        // can't be read, since the catch below routes those here.
                        l.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    responseBody = response.body().string();
                    HttpLogger.log("httpresponse", responseBody);

                    JSONObject jsonObject = new JSONObject(responseBody);
                    // A missing code reads as 0 and is reported as S0 together with the server's
                    // message.
                    int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    if (code == 1) {
                        // optJSONArray gives null for a missing or non-array data field, so such a
                        // reply reaches the error branch below instead of the catch.
                        adSequence = jsonObject.optJSONArray("data");
                        if (adSequence != null && adSequence.length() != 0) {
                            // loadAd runs through handler, so it executes on handler's looper
                            // instead of the OkHttp thread; the message's what value is never
                            // read.
                            handler.sendEmptyMessage(1);
                        } else {
                            a.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    l.onError("S" + code, message);
                                }
                            });
                        }
                    } else {
                        a.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                l.onError("S" + code, message);
                            }
                        });
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // An answer that can't be read or parsed is reported as a failed request.
                    onFailure(call, new IOException(e));
                }
            }
        });

    }

    // Tries the agencies of the sequence from the given position until one can be requested;
    // a failing agency reports through errorListener, which resumes at the next position.
    public final void loadAd(JSONArray adSequence, int offset) {
        int advLength = adSequence.length();
        // With adOffset 0 and two entries, a call at offset 0 starts index 0 and leaves adIndex at
        // 1. A retry starts index 1, and a retry at 2 skips the loop and reports S70002.
        while (offset < adOffset + advLength) {
            JSONObject obj = adSequence.optJSONObject(offset % advLength);
            offset++;
            adIndex = offset;
            final String advName = obj.optString("advertisingAgency");
            final String key = obj.optString("key");
            String initAdv = AppConfig.getSavedString(activity, advName + "_appkey");
            // Each case that starts a request breaks to the return after the switch, so at most
            // one agency is started per call. Missing keys and unknown names use continue to try
            // the next entry.
            switch (advName) {
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        // A width of 0 means the container hasn't been laid out yet. In that case
                        // the request is handed to a SplashAdHolder runnable posted on the
                        // container instead of being made now.
                        if (container.getWidth() == 0) {
                            container.post(new SplashAdHolder(this, activity, key, container));
                        } else {
                            ChuanshanjiaAdLoader chuanshanjiaSplash = new ChuanshanjiaAdLoader();
                            chuanshanjiaSplash.loadSplash(activity, key, container, listener,errorListener);
                        }
                    } else {
                        continue;
                    }
                    break;
                case "openadx":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        OpenadxRewardHolder openadxSplashHolder = new OpenadxRewardHolder();
                        OPENSplash.getInstance().showSplash(activity, container, key, new OpenadxSplashListener(openadxSplashHolder, activity, listener, errorListener));
                    } else {
                        continue;
                    }
                    break;
                case "sigmob":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        AdapterContext adapterContext = new AdapterContext();
                        WindSplashAdRequest request = new WindSplashAdRequest(key, "", null);
                        request.setDisableAutoHideAd(false);
                        request.setFetchDelay(2);
                        new WindSplashAD(activity, container, request, new SplashAdapter(adapterContext, activity, listener, errorListener));
                    } else {
                        continue;
                    }

                    break;
                case "inmobi":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        // A new holder per attempt keeps the skip button and listener tied to this
                        // inmobi try.
                        splashHelper = new InmobiSplashHolder();
                        splashHelper.listener = listener;
                        // Inflate the splash layout
                        View splashLayout = LayoutInflater.from(activity).inflate(R.layout.view_splash, null);
                        splashHelper.skipText = splashLayout.findViewById(R.id.tv_time);
                        // An alpha of 125 out of 255 makes the skip label's background roughly
                        // half transparent.
                        splashHelper.skipText.getBackground().setAlpha(125);
                        // Set the click listener for the skip button
                        splashHelper.skipText.setOnClickListener(new InmobiSkipListener(splashHelper, activity, listener));
                        // A height of 0 means the container isn't laid out yet, so loading is
                        // deferred through an InmobiSplashLoader posted on the container.
                        // Otherwise the splash is shown immediately.
                        if (container.getHeight() == 0) {
                            container.post(new InmobiSplashLoader(splashHelper, activity, key, splashLayout, container, errorListener));
                        } else {
                            splashHelper.showSplash(activity, key, splashLayout, container, errorListener);
                        }
                    } else {
                        continue;
                    }
                    break;
                case "opendsp":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        AdapterParent parent = new AdapterParent();
                        ODSplash.getInstance().showSplash(activity, container, key, new BannerAdapter(parent, activity, listener, errorListener));
                    } else {
                        continue;
                    }
                    break;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        GuangdiantongRewardHolder guangdiantongSplashHolder = new GuangdiantongRewardHolder();
                        // The saved value is passed as the library's app id and key as the
                        // placement id. fetchAndShowIn both requests the ad and places it in the
                        // container.
                        new SplashAD(activity, initAdv, key, new GuangdiantongSplashListener(guangdiantongSplashHolder, activity, listener, errorListener)).fetchAndShowIn(container);
                    } else {
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Reached only after a case broke out of the switch, which means one agency was
            // started.
            return;
        }
        // Reported directly on handler's thread, not through runOnUiThread like the errors in
        // show.
        listener.onError("S70002", "未能匹配到合适的广告");
    }


    /**
     * Bound by its no-arg constructor to the looper of the thread that first creates the shared
     * object. Every message restarts loadAd at adIndex.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadAd(adSequence, adIndex);
        }
    };

    /**
     * Passed to each adapter and loader. A failure queues a new handler message rather than
     * calling loadAd inside the failing library's callback.
     */
    public SDKErrorListener errorListener = new SDKErrorListener() {
        @Override
        public void onerror() {
            handler.sendEmptyMessage(1);
        }
    };


}
