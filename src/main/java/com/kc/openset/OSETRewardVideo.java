/*
 * Requests a rewarded video for one placement by fetching an ordered list of ad agencies from the
 * server and then trying them one at a time. show posts the placement to the sequence endpoint,
 * stores the returned array in adSequence and sends a message to handler, which calls loadAd from
 * the shared adIndex. loadAd starts the first entry whose agency is known and has both a placement
 * key and an app key saved by OSETSDK.init. If that agency later fails, its adapter calls
 * errorListener, which queues another message so loadAd resumes one position further on. The
 * listener is handed to each adapter, and loadAd reports S70002 to it once no entry is left.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kc.openset.common.AppConfig;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.FeimaRewardHolder;
import com.kc.openset.adapter.FeimaRewardListener;
import com.kc.openset.adapter.GeruiRewardListener;
import com.kc.openset.adapter.GeruiRewardHolder;
import com.kc.openset.adapter.ChuanshanjiaRewardListener;
import com.kc.openset.adapter.OpenadxRewardHolder;
import com.kc.openset.adapter.OpenadxRewardListener;
import com.kc.openset.adapter.GuangdiantongRewardListener;
import com.kc.openset.adapter.GuangdiantongRewardHolder;
import com.kc.openset.adapter.RewardAdapter;
import com.kc.openset.adapter.AdapterParent;
import com.kc.openset.adapter.RewardedVideoAdapter;
import com.kc.openset.adapter.AdapterContext;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.HttpLogger;
import com.mob68.ad.RewardVideoAd;
import com.od.reward.ODRewardVideo;
import com.openadx.reward.RewardVideo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSETRewardVideo {
    public Activity activity;
    public String responseBody;
    public List<Integer> adIds = new ArrayList<>();
    /**
     * Base of the window loadAd walks: positions run from the starting offset up to adOffset plus
     * the sequence length. With its initial 0, one pass covers indices 0 to length-1 exactly once.
     */
    public int adOffset = 0;
    /**
     * Receives the outcome of the request; show replaces it on every call, and loadAd hands it to
     * each agency adapter.
     */
    public OSETVideoListener listener;

    /**
     * Agency entries from the last successful sequence reply, each an object with
     * advertisingAgency and key; handler reads this field rather than anything carried in the
     * message.
     */
    public JSONArray adSequence;


    /**
     * Returns a fresh object on every call, so each reward request keeps its own sequence,
     * position and listener.
     */
    public static OSETRewardVideo getInstance() {
        return new OSETRewardVideo();
    }

    /**
     * The Activity is needed because error callbacks are posted through its runOnUiThread, while
     * the HTTP reply arrives on an OkHttp worker thread. Resetting adIndex to 0 makes a repeated
     * show start again from the first agency.
     */
    public void show(Activity a, String posId, final OSETVideoListener l) {
        listener = l;
        activity = a;
        adIndex = 0;
        adIds.clear();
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
                        // S70001 marks a transport failure, unlike the S-prefixed server codes
                        // below; replies that can't be read or parsed are routed here too.
                        l.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A JSONException from malformed or partial bodies is caught below and reported
                    // to the listener as a failed request.
                    responseBody = response.body().string();
                    HttpLogger.log("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // optInt yields 0 when code is missing or not numeric, so such a reply takes
                    // the error branch and is reported as S0 with the server's message.
                    int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    if (code == 1) {

                        // getJSONArray throws when "data" is missing or not an array, which ends
                        // in the catch below; the null check that follows never sees a missing
                        // field.
                        adSequence = jsonObject.getJSONArray("data");
                        if (adSequence != null && adSequence.length() != 0) {
                            // The load runs through handler instead of here, so loadAd executes on
                            // the looper handler was bound to at construction rather than on the
                            // OkHttp thread; handleMessage ignores the message's contents.
                            handler.sendEmptyMessage(1);
                        } else {
                            a.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A success code with an empty array still ends in an error,
                                    // built from the server's own code and message, so code 1 is
                                    // reported as S1.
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

    /**
     * Next sequence position to try. loadAd sets it to one past the entry it just started, so a
     * failure resumes at the following entry; starting the entry at position 0 leaves adIndex at
     * 1.
     */
    public int adIndex = 0;

    // Tries the agencies of the sequence from the given position until one can be requested;
    // a failing agency reports through errorListener, which resumes at the next position.
    public final void loadAd(JSONArray adSequence, int offset) {
        int advLength = adSequence.length();

        // Worked example with adOffset 0 and three entries: a call with offset 0 tries index 0 and
        // leaves offset and adIndex at 1. If that agency fails, the next call starts at 1. After
        // index 2 fails, a call with offset 3 skips the loop and reports S70002.
        while (offset < adOffset + advLength) {
            // The modulo keeps the index inside the array when adOffset shifts the window past its
            // end.
            JSONObject obj = adSequence.optJSONObject(offset % advLength);
            offset++;
            // adIndex is updated before the agency is started, so a failure reported during the
            // load already resumes at the next position.
            adIndex = offset;
            final String advName = obj.optString("advertisingAgency");
            final String key = obj.optString("key");
            // An empty saved value means OSETSDK.init did not save a key for this agency, because
            // its library was absent, the device was excluded, or it was not in the init reply.
            // Such an entry is skipped with continue.
            String initAdv = AppConfig.getSavedString(activity, advName + "_appkey");
            // A name outside these cases leaves the switch without a return, so the loop moves on
            // to the next entry. Every matched case either continues or returns right after
            // starting one request.
            switch (advName) {
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        ChuanshanjiaAdLoader chuanshanjiaLoader = new ChuanshanjiaAdLoader();
                        chuanshanjiaLoader.adType = "reward";
                        // The accepted image size is the screen size that OSETSDK.init stored in
                        // AppConfig.
                        TTAdSdk.getAdManager().createAdNative(activity)
                                .loadRewardVideoAd(new AdSlot.Builder().setCodeId(key).setSupportDeepLink(true)
                                        .setAdCount(2).setImageAcceptedSize(AppConfig.screenWidth, AppConfig.screenHeight).setRewardName("金币")
                                        .setRewardAmount(3).setOrientation(1).build(),
                                        new ChuanshanjiaRewardListener(chuanshanjiaLoader, activity, errorListener, listener));
                    } else {
                        continue;
                    }
                    return;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        GuangdiantongRewardHolder guangdiantongRewardHolder = new GuangdiantongRewardHolder();
                        // For this agency the saved value is passed as the library's app id, with
                        // key as the placement id.
                        guangdiantongRewardHolder.rewardVideoAD = new RewardVideoAD(activity, initAdv, key,
                                new GuangdiantongRewardListener(guangdiantongRewardHolder, activity, listener, errorListener));
                        guangdiantongRewardHolder.rewardVideoAD.loadAD();
                    } else {
                        continue;
                    }
                    return;
                case "sigmob":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        AdapterContext adapterContext = new AdapterContext();
                        // sharedInstance holds a single listener, so each load replaces the
                        // adapter that receives callbacks with the one for this request.
                        WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                        WindRewardAdRequest request = new WindRewardAdRequest(key, "", null);
                        rewardedVideoAd.setWindRewardedVideoAdListener(new RewardedVideoAdapter(adapterContext, activity, request, listener, errorListener));
                        rewardedVideoAd.loadAd(request);
                    } else {
                        continue;
                    }
                    return;
                case "openadx":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        OpenadxRewardHolder openadxRewardHolder = new OpenadxRewardHolder();
                        RewardVideo.getInstance().showReward(activity, key, new OpenadxRewardListener(openadxRewardHolder, activity, listener, errorListener));
                    } else {
                        continue;
                    }
                    return;
                case "opendsp":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        AdapterParent parent = new AdapterParent();
                        ODRewardVideo.getInstance().showReward(activity, key, new RewardAdapter(parent, activity, listener, errorListener));
                    } else {
                        continue;
                    }
                    return;
                case "feima":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        FeimaRewardHolder feimaRewardHolder = new FeimaRewardHolder();
                        feimaRewardHolder.rewardVideoAd = new RewardVideoAd(activity, initAdv, key, "FEIMA_APP_SECRET",
                                new FeimaRewardListener(feimaRewardHolder, key, activity, errorListener, listener));
                    } else {
                        continue;
                    }
                    return;
                case "gerui":
                    if (!TextUtils.isEmpty(key) && !initAdv.equals("")) {
                        GeruiRewardHolder geruiRewardHolder = new GeruiRewardHolder();
                        GeruiRewardListener geruiRewardListener = new GeruiRewardListener(geruiRewardHolder, activity, listener, errorListener);
                        geruiRewardHolder.rewardVideoAd = new com.galtedor.adsdk.video.RewardVideoAd(activity, initAdv, key, Configuration.ORIENTATION_PORTRAIT, geruiRewardListener);
                        geruiRewardHolder.rewardVideoAd.loadAd();
                    } else {
                        continue;
                    }
                    return;
            }

        }
        // Reached only when every remaining position was skipped. The error is reported directly
        // on handler's thread, not through runOnUiThread like the errors in show.
        listener.onError("S70002", "未能匹配到合适的广告");
    }


    /**
     * Created with the no-arg constructor, so it binds to the looper of the thread that constructs
     * this object. Every message, whatever its what value, reruns loadAd from adIndex.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadAd(adSequence,adIndex);
        }
    };
    /**
     * Handed to every adapter. Each onerror queues another handler message rather than calling
     * loadAd directly, so the retry runs later on handler's looper.
     */
    public SDKErrorListener errorListener = new SDKErrorListener() {
        @Override
        public void onerror() {
            handler.sendEmptyMessage(1);
        }
    };
}
