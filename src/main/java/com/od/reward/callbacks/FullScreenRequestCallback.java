/*
 * Handles the HTTP response to a full-screen video ad request. A success payload launches the
 * video activity, flagged as full-screen. Other outcomes reach the shared video listener through
 * onNo: 70001 for a network or body-read failure, 70003 for JSON that can't be parsed, and the
 * server's own code and message otherwise.
 */
package com.od.reward.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.od.ads.Logger;
import com.od.ads.SdkState;
import com.od.reward.ODFullScreenVideo;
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
 * 全屏加载视频请求的回调
 */

public class FullScreenRequestCallback implements Callback {

    /**
     * Context used to launch the video activity. The ODFullScreenVideo constructor argument is not
     * kept.
     */
    public final Activity activity;

    public FullScreenRequestCallback(ODFullScreenVideo odFullScreenVideo, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        SdkState.videoListener.onNo(70001, "网络请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String res = response.body().string();
            Logger.getInstance().debug("httpresponse", res);

            ODData odData = ODJSONHelper.parseObject(new JSONObject(res), ODData.class);
            // Success needs both code 1 and non-null data. For example, code 1 with null data
            // still goes to onNo with code 1 and the server's message.
            if (odData.getCode() == 1 && odData.getData() != null) {
                Intent intent = new Intent(activity, ODRewardVideoActivity.class);
                intent.putExtra("data", odData.getData());
                // Marks this launch as full-screen. The reward-video callback sends false under
                // the same key.
                intent.putExtra("isFull", true);
                activity.startActivity(intent);
            } else {
                SdkState.videoListener.onNo(odData.getCode(), odData.getMessage());
            }

        } catch (IOException e) {
            // A body that can't be read fails as the request does; one that can't be parsed gives
            // 70003, as in the feed.
            e.printStackTrace();
            // Delegating to onFailure gives an unreadable body the same 70001 report as a network
            // error.
            onFailure(call, e);
        } catch (JSONException e) {
            e.printStackTrace();
            SdkState.videoListener.onNo(70003, e.getMessage());
        }
    }
}
