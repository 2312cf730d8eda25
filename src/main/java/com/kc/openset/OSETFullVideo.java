/*
 * Loads a full-screen video ad for one placement by asking the server for an ordered list of ad
 * network entries and trying them in turn. show posts the app key and placement id, stores the
 * returned data array in adSequence and posts a message to retryHandler, which calls loadAds from
 * currentIndex. loadAds starts the first entry whose network is known and has both a slot key and
 * a saved app key, then returns. The network callbacks receive errorListener, whose onerror posts
 * to retryHandler again so the walk resumes after the failed entry. When no entries are left,
 * videoListener gets error S70002.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kc.openset.util.LogBuilder;
import com.kc.openset.adapter.AdapterContext;
import com.kc.openset.adapter.AdapterParent;
import com.kc.openset.adapter.ChuanshanjiaFullVideoCallback;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.FullScreenAdapter;
import com.kc.openset.adapter.FullScreenVideoAdapter;
import com.kc.openset.adapter.FullVideoCallback;
import com.kc.openset.adapter.GeruiRewardHolder;
import com.kc.openset.adapter.OpenadxFullVideoCallback;
import com.kc.openset.adapter.OpenadxRewardHolder;
import com.kc.openset.common.AppConfig;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.galtedor.adsdk.video.FullVideoAd;
import com.od.reward.ODFullScreenVideo;
import com.openadx.reward.FullScreenVideo;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;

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

public class OSETFullVideo {

    public OSETVideoListener videoListener;
    public Activity activity;
    public String responseBody;
    public List<Integer> triedIndexes = new ArrayList<>();
    /**
     * Next sequence position to try. loadAds sets it to i+1 before starting an entry, so a retry
     * never repeats the entry that just failed; show resets it to 0.
     */
    public int currentIndex = 0;
    /**
     * Extra positions walked past the end of the sequence. With 3 entries and adOffset 2, loadAds
     * visits positions 0 to 4, which the modulo maps to entries 0, 1, 2, 0, 1. At 0, each entry is
     * tried at most once per show.
     */
    public int adOffset = 0;
    /**
     * Holds the data array of a successful reply. show only posts to retryHandler when it is
     * non-null and non-empty, so loadAds never takes a length of 0 here.
     */
    public JSONArray adSequence;

    /**
     * Starts at most one ad load, returning as soon as a network call is made; the result then
     * arrives through that network's callback. Entries with an unknown advertisingAgency, an empty
     * key or no saved app key are skipped. Example: with three entries and entry 0 lacking a key,
     * a call from 0 skips it, starts entry 1 and leaves currentIndex at 2.
     */
    public final void loadAds(JSONArray sequence, int startIndex) {
        int length = sequence.length();
        int totalTries = length + adOffset;
        for (int i = startIndex; i < totalTries; i++) {
            // Wraps positions beyond the last entry back to the start; this only has an effect
            // when adOffset is above 0.
            int actualIndex = i % length;
            JSONObject adItem = sequence.optJSONObject(actualIndex);
            // Advanced before the attempt, so that a later onerror continues at the following
            // position.
            currentIndex = i+1;
            String advertisingAgency = adItem.optString("advertisingAgency");
            String key = adItem.optString("key");
            // App key saved per network under the name agency plus _appkey, e.g. gerui_appkey. An
            // empty value skips the entry even in branches whose SDK call below does not use it.
            String appid = AppConfig.getSavedString(activity,advertisingAgency + "_appkey");
            switch (advertisingAgency) {
                case "chuanshanjia":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        ChuanshanjiaAdLoader chuanshanjiaLoader = new ChuanshanjiaAdLoader();
                        chuanshanjiaLoader.adType = "fullvideo";
                        TTAdNative ttAdNative=TTAdSdk.getAdManager().createAdNative(activity);
                        // Portrait orientation with the full screen size as the accepted image
                        // size. The callback gets errorListener, so a failed load moves on to the
                        // next entry.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(key)
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(AppConfig.screenWidth, AppConfig.screenHeight)
                                .setOrientation(1)
                                .build();
                        ttAdNative.loadFullScreenVideoAd(adSlot, new ChuanshanjiaFullVideoCallback(chuanshanjiaLoader, activity, errorListener,videoListener));
                        return;
                    }
                    break;
                case "gerui":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        GeruiRewardHolder geruiRewardHolder = new GeruiRewardHolder();
                        FullVideoCallback callback = new FullVideoCallback(geruiRewardHolder, activity, videoListener,errorListener);
                        // This network needs the saved app key as well as the slot key, and its
                        // orientation is fixed to portrait.
                        geruiRewardHolder.fullVideoAd = new FullVideoAd(activity, appid, key, Configuration.ORIENTATION_PORTRAIT, callback);
                        geruiRewardHolder.fullVideoAd.loadAd();
                        return;
                    }
                    break;
                case "sigmob":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        // The SDK object is a shared instance, so setting the listener here
                        // replaces any listener an earlier load registered before loadAd runs.
                        WindFullScreenVideoAd mWindFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
                        WindFullScreenAdRequest request = new WindFullScreenAdRequest(key, "", null);
                        mWindFullScreenVideoAd.setWindFullScreenVideoAdListener(new FullScreenVideoAdapter(new AdapterContext(),activity, request, videoListener,errorListener));
                        mWindFullScreenVideoAd.loadAd(request);
                        return;
                    }
                    break;
                case "openadx":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        OpenadxRewardHolder openadxRewardHolder = new OpenadxRewardHolder();
                        // This network and opendsp are driven through a singleton's show call,
                        // with no separate load step in this code; results come back through the
                        // callback.
                        FullScreenVideo.getInstance().showFullScreenVideo(activity,key,new OpenadxFullVideoCallback(openadxRewardHolder, activity, videoListener,errorListener));
                        return;
                    }
                    break;
                case "opendsp":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        AdapterParent parent = new AdapterParent();
                        ODFullScreenVideo.getInstance().showFullScreenVideo(activity,key,new FullScreenAdapter(parent,activity,videoListener,errorListener));
                        return;
                    }
                    break;
            }
        }
            // Reached when no position from startIndex on could start a load. This includes a
            // retry that arrives with currentIndex already at the end. The error is delivered on
            // the thread running loadAds.
            videoListener.onError("S70002","未能匹配到合适的广告");
    }

    /**
     * Returns a new object on each call, so the sequence and index state belong to one caller's
     * request.
     */
    public static OSETFullVideo getInstance(){
        return new OSETFullVideo();
    }
    /**
     * Passed to every network callback; each reported failure posts message 1, so the next entry
     * is tried from currentIndex.
     */
    public SDKErrorListener errorListener = new SDKErrorListener() {
        @Override
        public void onerror() {
            retryHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Resets the walk position and requests the ordering for posId. A network failure yields
     * S70001 on the UI thread. A reply whose code is not 1, or that has no entries, is reported
     * with an error code built from S and the server code, plus the server message.
     */
    public void show(Activity activity, String posId, final OSETVideoListener listener){
        this.videoListener = listener;
        this.activity = activity;
        triedIndexes.clear();
        currentIndex = 0;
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
                    responseBody = response.body().string();
                    HttpLogger.log("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // A missing code reads as 0 through optInt, so such a reply takes the error
                    // branch.
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    if (code == 1){
                         // optJSONArray returns null instead of throwing when data is absent or
                         // not an array; the null check below turns that into an error report.
                         adSequence = jsonObject.optJSONArray("data");
                        if (adSequence != null && adSequence.length() != 0) {
                            // Posting instead of calling loadAds directly makes the first attempt
                            // run on the handler's thread rather than on the thread delivering the
                            // HTTP reply.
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
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that created this object, and that thread must have a Looper. The first attempt and every
     * retry pass through here, continuing from currentIndex.
     */
    public Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadAds(adSequence, currentIndex);
        }
    };


}
