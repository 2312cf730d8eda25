/*
 * Loads native feed ads of a requested size and count for one placement by fetching an ordered
 * list of ad network entries from the server and trying them in order. show stores the size and
 * count, posts the app key and placement id, keeps the returned data array and posts to
 * retryHandler. The handler calls loadAds from currentIndex. loadAds starts one network's load and
 * returns; a failure reported through errorListener posts to the handler again and resumes after
 * that entry. Running past the last usable entry sends S70002 to informationListener.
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
import com.kc.openset.adapter.ChuanshanjiaInformationCallback;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;
import com.kc.openset.adapter.FeedAdAdapter;
import com.kc.openset.adapter.GeruiRewardHolder;
import com.kc.openset.adapter.GuangdiantongInformationCallback;
import com.kc.openset.adapter.GuangdiantongRewardHolder;
import com.kc.openset.adapter.InformationAdapter;
import com.kc.openset.common.AppConfig;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.galtedor.adsdk.feed.FeedAd;
import com.od.information.ODInformation;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSETInformation {

    public OSETInformationListener informationListener;
    public Activity activity;
    public String responseBody;
    public JSONArray adSequence;
    /**
     * Next position for loadAds. It is set to i+1 before each attempt, so a retry resumes after
     * the entry that failed; show resets it to 0.
     */
    public int currentIndex = 0;
    /**
     * Positions walked beyond the sequence length, wrapped by the modulo in loadAds. With 0, every
     * entry gets one attempt per show.
     */
    public int adOffset = 0;
    /**
     * Requested width and height in pixels, where 0 means not given, and the number of ads, which
     * show caps at 10.
     */
    public int adWidth,adHeight,adCount;

    /**
     * Passes adWidth as stored in pixels, together with adCount. Failures reach errorListener like
     * those of the other networks.
     */
    public final void showOdInformation(String key){
        AdapterParent parent = new AdapterParent();
        ODInformation.getInstance().showInformation(activity, adWidth, key, adCount,
                new InformationAdapter(parent,activity, informationListener, errorListener));
    }

    /**
     * Walks positions from startIndex up to the sequence length plus adOffset and starts the first
     * entry whose network is handled and which has a key and a saved app key. Example: with
     * entries [gerui without key, opendsp with key] and a start of 0, the first is skipped and
     * showOdInformation runs, leaving currentIndex at 2.
     */
    public final void loadAds(JSONArray sequence, int startIndex) {
        int length = sequence.length();
        int totalTries = length + adOffset;
        for (int i = startIndex; i < totalTries; i++) {
            int actualIndex = i % length;
            JSONObject adItem = sequence.optJSONObject(actualIndex);
            // Updated before the attempt, so errorListener's retry starts at the following
            // position.
            currentIndex = i+1;
            String advertisingAgency = adItem.optString("advertisingAgency");
            String key = adItem.optString("key");
            // Looked up per network as agency plus _appkey. An empty value skips the entry.
            String appid = AppConfig.getSavedString(activity,advertisingAgency + "_appkey");
            switch (advertisingAgency) {
                case "guangdiantong":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")) {
                        GuangdiantongRewardHolder guangdiantongRewardHolder = new GuangdiantongRewardHolder();
                        // Pixel sizes converted with AppConfig.pxToDp. A width of 0 is replaced by
                        // -2 and a height of 0 by ADSize.AUTO_HEIGHT, so only the dimensions the
                        // caller gave are fixed.
                        int widthDp =  AppConfig.pxToDp(activity,adWidth);
                        int heightDp =  AppConfig.pxToDp(activity,adHeight);
                        NativeExpressAD nativeExpressAD=new NativeExpressAD(activity,
                                new ADSize(adWidth == 0 ? -2 : widthDp,
                                        adHeight == 0 ? ADSize.AUTO_HEIGHT : heightDp), appid, key,
                                        new GuangdiantongInformationCallback(guangdiantongRewardHolder, activity, errorListener,informationListener));
                        // Autoplay policy 0, with muted playback for video creatives.
                        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                                .setAutoPlayPolicy(0)
                                .setAutoPlayMuted(true).build());
                        // Requests adCount ads in a single load.
                        nativeExpressAD.loadAD(adCount);
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        ChuanshanjiaAdLoader chuanshanjiaLoader = new ChuanshanjiaAdLoader();
                        int widthDp =  AppConfig.pxToDp(activity,adWidth);
                        int heightDp =  AppConfig.pxToDp(activity,adHeight);
                        // The converted sizes are passed without the 0 substitution made in the
                        // branch above. Images are requested at 640 by 320, and adCount ads are
                        // requested.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(key)
                                .setSupportDeepLink(true)
                                // 期望模板广告view的size,单位dp
                                .setExpressViewAcceptedSize(widthDp, heightDp)
                                .setImageAcceptedSize(640, 320)
                                .setAdCount(adCount)
                                .build();
                        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                        chuanshanjiaLoader.adType = "information";
                        mTTAdNative.loadNativeExpressAd(adSlot, new ChuanshanjiaInformationCallback(chuanshanjiaLoader, activity, errorListener,informationListener));
                        return;
                    }
                    break;
                case "gerui":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        GeruiRewardHolder geruiRewardHolder = new GeruiRewardHolder();
                        // Takes the saved app key, the slot key and the count; loading begins with
                        // loadAd.
                        FeedAd feedAd = new FeedAd(activity, appid, key, adCount,
                                new FeedAdAdapter(geruiRewardHolder, activity, informationListener,errorListener));
                        feedAd.loadAd();
                        return;
                    }
                    break;
                case "opendsp":
                    if(!TextUtils.isEmpty(key) && !appid.equals("")){
                        showOdInformation(key);
                        return;
                    }
                    break;
            }
        }
        // Reached when no remaining position could start a load, including a retry after the last
        // entry failed. It is called on the thread running loadAds.
        informationListener.onError("S70002","未能匹配到合适的广告");
    }

    /**
     * Each call returns a separate object, so the size, count and walk position are not shared
     * between callers.
     */
    public static OSETInformation getInstance(){
        return new OSETInformation();
    }
    /**
     * Handed to each network callback. onerror posts message 1, which makes retryHandler try the
     * next position.
     */
    public SDKErrorListener errorListener = new SDKErrorListener() {
        @Override
        public void onerror() {
            retryHandler.sendEmptyMessage(1);
        }
    };

    /**
     * An adCount above 10 is cut to 10, so 15 becomes 10 and 3 stays 3; values of 10 or less pass
     * unchanged. All values are stored before the request so loadAds can use them once the reply
     * arrives.
     */
    public void show(Activity activity, int adWidth, int adHeight, String posId, int adCount,final OSETInformationListener listener){
        this.activity = activity;
        this.informationListener = listener;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.currentIndex = 0;
        this.adCount = adCount<= 10?adCount:10;
        Map<String,Object> params = new HashMap<>();
        params.put("appKey", AppConfig.appKey);
        params.put("advertId", posId);
        AppConfig.postJson(AppConfig.serverUrl + "/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failure is reported on the UI thread with code S70001.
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
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    if (code == 1){
                        // getJSONArray throws when data is missing or not an array. The catch
                        // below then reports a failed request with S70001, rather than the error
                        // built from the server code.
                        adSequence = jsonObject.getJSONArray("data");
                        if (adSequence != null && adSequence.length() != 0) {
                            // Posting makes the first load run on retryHandler's thread instead of
                            // the thread delivering the reply.
                            retryHandler.sendEmptyMessage(1);

                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success code with an empty list; the error is built from S
                                    // and the server code, together with the server message.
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
     * Uses the no-argument constructor, so handleMessage runs on the Looper of the thread that
     * created this object. Each message, the first one and every retry alike, continues loadAds
     * from currentIndex.
     */
    public Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadAds(adSequence, currentIndex);
        }
    };

}
