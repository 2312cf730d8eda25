/*
 * Handles the splash ad HTTP response. Code 1 passes the ad data to the splash's view handler as a
 * what-1 message, so the view is built by that handler rather than on OkHttp's callback thread.
 * Other codes go to onNo with the server's message. Network and body-read errors report 70001, and
 * JSON errors report 70003.
 */
package com.od.splash.callbacks;

import android.os.Message;

import com.od.ads.Logger;
import com.od.splash.ODSplash;
import com.od.util.ODData;
import com.od.util.ODJSONHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 开屏广告请求的回调
 */

public class SplashRequestCallback implements Callback {
    public final ODSplash splash;

    public SplashRequestCallback(ODSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.getInstance().debug("httpresponse", e.getMessage());
        splash.listener.onNo(70001, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String res = response.body().string();
            // Unlike the video callbacks, this parses from the raw string. The response is logged
            // only after parsing succeeds.
            ODData odData = ODJSONHelper.parseObject(res, ODData.class);
            Logger.getInstance().debug("httpresponse", res);
            // Code 1 alone counts as success here. The data object goes on as the message payload.
            if (odData.getCode() == 1) {
                Message message = new Message();
                message.obj = odData.getData();
                message.what = 1;
                splash.viewHandler.sendMessage(message);
            } else {
                //加载失败
                splash.listener.onNo(odData.getCode(), odData.getMessage());
            }
        } catch (IOException | JSONException e) {
            // A body that can't be read fails as the request does (70001); one that can't be
            // parsed gives 70003, as in the feed.
            e.printStackTrace();
            // One catch serves both failures, and the exception type picks the code.
            splash.listener.onNo(e instanceof JSONException ? 70003 : 70001, e.getMessage());
        }

    }

}
