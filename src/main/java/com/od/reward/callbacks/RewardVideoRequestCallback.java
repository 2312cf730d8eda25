/*
 * Handles the HTTP response to a reward video ad request. A success payload starts the video
 * activity with isFull false. A failure is reported to the shared video listener's onNo: 70001
 * when the network or body read fails, 70003 when the JSON can't be parsed, and the server's code
 * and message when the ad is refused or empty.
 */
package com.od.reward.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.od.ads.Logger;
import com.od.ads.SdkState;
import com.od.reward.ODRewardVideo;
import com.od.reward.ODRewardVideoActivity;
import com.od.util.ODData;
import com.od.util.ODJSONHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频请求的回调
 */

public class RewardVideoRequestCallback implements Callback {
    /**
     * Starting context for the video activity. The ODRewardVideo argument is not stored.
     */
    public final Activity activity;

    public RewardVideoRequestCallback(ODRewardVideo odRewardVideo, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        SdkState.videoListener.onNo(70001, "网络请求失败");
    };

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String res = response.body().string();
            Logger.getInstance().debug("httpresponse", res);

            ODData odData = ODJSONHelper.parseObject(new JSONObject(res), ODData.class);
            // Both conditions must hold. A code of 1 with no data is reported through onNo like
            // any other refusal.
            if (odData.getCode() == 1 && odData.getData() != null) {
                Intent intent = new Intent(activity, ODRewardVideoActivity.class);
                // The whole data object travels as the "data" extra for the activity to read.
                intent.putExtra("data", odData.getData());
                // False marks reward mode. The full-screen callback sends true under the same key.
                intent.putExtra("isFull", false);
                activity.startActivity(intent);
            } else {
                //展示激励视频广告失败
                SdkState.videoListener.onNo(odData.getCode(), odData.getMessage());
            }

        } catch (IOException e) {
            // A body that can't be read fails as the request does; one that can't be parsed gives
            // 70003, as in the feed.
            e.printStackTrace();
            // An unreadable body is reported through onFailure, so it yields 70001 just as a
            // failed request does.
            onFailure(call, e);
        } catch (JSONException e) {
            e.printStackTrace();
            SdkState.videoListener.onNo(70003, e.getMessage());
        }
    }
}
