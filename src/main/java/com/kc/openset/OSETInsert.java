/*
 * Shows an interstitial ad for one placement. It fetches an ordered list of ad network entries
 * from the server and tries them until one can be started. show posts the app key and placement
 * id, keeps the data array in adSequence and posts to retryHandler, whose handler runs loadAds
 * from currentIndex. Each started network gets errorListener; its onerror posts to the handler
 * again, so the walk continues after the entry that failed. When no usable entry remains,
 * insertListener receives S70002.
 */
package com.kc.openset;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kc.openset.adapter.AdapterParent;
import com.kc.openset.adapter.ExpressNativeLoader;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.GuangdiantongInsertCallback;
import com.kc.openset.adapter.GuangdiantongRewardHolder;
import com.kc.openset.adapter.InsertAdapter;
import com.kc.openset.adapter.OpenadxInsertCallback;
import com.kc.openset.adapter.OpenadxRewardHolder;
import com.kc.openset.common.AppConfig;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.od.dialog.ODInsertView;
import com.openadx.dialog.OPENDialogView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告入口
 */
public class OSETInsert {
    public OSETListener insertListener;
    public Activity activity;
    public JSONArray adSequence;
    public List<Integer> triedIndexes = new ArrayList<>();
    /**
     * Position the next loadAds call starts from. It is advanced to i+1 before each attempt and
     * reset to 0 by show.
     */
    public int currentIndex = 0;
    /**
     * Extra positions past the sequence end, wrapped back to the start by the modulo. At 0, each
     * entry is tried once per show.
     */
    public int adOffset = 0;

    /**
     * Tries positions from startIndex up to the length plus adOffset and returns right after
     * starting one network. Skipped entries are those with an unhandled agency, an empty key or no
     * saved app key. Example: entries [openadx with key but no saved app key, guangdiantong with
     * both], starting at 0, skip entry 0 and load entry 1, leaving currentIndex at 2.
     */
    public final void loadAds(JSONArray sequence, int startIndex) {
        int length = sequence.length();
        int totalTries = length + adOffset;
        for (int i = startIndex; i < totalTries; i++) {
            int actualIndex = i % length;
            JSONObject adItem = sequence.optJSONObject(actualIndex);
            // Set before the attempt, so a failure reported later resumes at the next position
            // instead of repeating this one.
            currentIndex = i+1;
            String advertisingAgency = adItem.optString("advertisingAgency");
            String key = adItem.optString("key");
            // Saved per network as agency plus _appkey; an empty value skips the entry even where
            // the SDK call does not take it.
            String appid = AppConfig.getSavedString(activity,advertisingAgency + "_appkey");
            switch (advertisingAgency) {
                case "guangdiantong":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        GuangdiantongRewardHolder guangdiantongRewardHolder = new GuangdiantongRewardHolder();
                        // The interstitial object is kept in the holder that its callback also
                        // receives; loadAD then starts the request.
                        guangdiantongRewardHolder.ad = new UnifiedInterstitialAD(activity, appid, key,
                                new GuangdiantongInsertCallback(guangdiantongRewardHolder,activity,errorListener, insertListener));
                        guangdiantongRewardHolder.ad.loadAD();
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        // Width is 80% of AppConfig.pxToDp applied to the screen width, truncated
                        // by the cast. If that returns 361, the result is 288.8, and 288 is used.
                        int width = (int) (AppConfig.pxToDp(activity,AppConfig.screenWidth) * 0.8);
                        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                        ChuanshanjiaAdLoader chuanshanjiaLoader = new ChuanshanjiaAdLoader();
                        chuanshanjiaLoader.adType = "insert";
                        AdSlot adSlot = chuanshanjiaLoader.buildSlot(key, width);
                        ttAdNative.loadInteractionExpressAd(adSlot,
                                new ExpressNativeLoader(chuanshanjiaLoader, activity, errorListener, insertListener));
                        return;
                    }
                    break;
                case "openadx":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        OpenadxRewardHolder openadxRewardHolder = new OpenadxRewardHolder();
                        // This network and opendsp are started through a singleton's show call.
                        // Success and failure come back through the callback, which holds
                        // errorListener.
                        OPENDialogView.getInstance().showDialog(activity,key,new OpenadxInsertCallback(openadxRewardHolder,activity, insertListener,errorListener));
                        return;
                    }
                    break;
                case "opendsp":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        AdapterParent parent = new AdapterParent();
                        ODInsertView.getInstance().showInsert(activity, key,
                                new InsertAdapter(parent,  activity, insertListener,errorListener));
                        return;
                    }
                    break;
            }
        }
            // Reached when no position from startIndex on could start a load, for instance after
            // the last entry reported an error. It runs on the thread executing loadAds.
            insertListener.onError("S70002","未能匹配到合适的广告");
    }

    /**
     * A new object per call, so each request keeps its own sequence and position.
     */
    public static OSETInsert getInstance(){
        return new OSETInsert();
    }
    /**
     * Given to every network callback; each failure it reports posts message 1, and retryHandler
     * moves on to currentIndex.
     */
    public SDKErrorListener errorListener = new SDKErrorListener() {
        @Override
        public void onerror() {
            retryHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Resets the walk position, then requests the ordering for posId. A network failure is
     * reported as S70001 on the UI thread. A reply with a code other than 1, or an empty list, is
     * reported with an error code built from S and the server code, plus the server message.
     */
    public void show(Activity activity, String posId, final OSETListener listener){
        this.insertListener = listener;
        this.activity = activity;
        this.currentIndex = 0;
        triedIndexes.clear();
        Map<String,Object> params = new HashMap<>();
        params.put("appKey", AppConfig.appKey);
        params.put("advertId", posId);
        AppConfig.postJson(AppConfig.serverUrl + "/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("S70001","网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseBody = response.body().string();
                    HttpLogger.log("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    if (code == 1){
                         // getJSONArray throws if data is missing or not an array. The catch below
                         // then reports S70001, as for a failed request.
                         adSequence = jsonObject.getJSONArray("data");
                        if (adSequence != null && adSequence.length() != 0) {
                            // Posting, instead of calling loadAds here, makes the first attempt
                            // run on retryHandler's thread rather than the thread delivering the
                            // reply.
                            retryHandler.sendEmptyMessage(1);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(LogBuilder.startLog("S").append(code).toString(),message);
                                }
                            });
                        }
                    }
                    else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(LogBuilder.startLog("S").append(code).toString(),message);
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
     * Built with the no-argument constructor, so messages are handled on the Looper of the thread
     * that created this object. Every message resumes loadAds at currentIndex.
     */
    public Handler retryHandler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        loadAds(adSequence, currentIndex);
    }
};
}
