package com.galtedor.adsdk.banner;

import android.content.Context;
import android.util.Log;

import com.galtedor.adsdk.comm.UserAgentUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One API banner ad as BannerAdLoader parses it, which sends its own impression and click links.
 */
public class AdItem extends BannerAd {
    private static final String TAG = "AdItem";
    private Context mContext;

    AdItem(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Like the feed ad's, links of this SDK's own server get the platform ids and the ad count.
     */
    public void onExposed(int count, String platformAppId, String platformPosId) {
        for (int i = 0; i < impression_link.size(); i++) {
            String link = impression_link.get(i);
            if (link.contains("galtedor")) {
                link += "&p_app_id=" + platformAppId + "&p_pos_id=" + platformPosId + "&real_count=" + count;
            }
            Log.i(TAG, "impress link: " + link);
            send(link);
        }
    }

    /**
     * The size is the banner's and the points are the touch's, in its pixels; they fill the
     * __WIDTH__, __HEIGHT__, __DOWN_X__, __DOWN_Y__, __UP_X__ and __UP_Y__ placeholders.
     */
    public void onClicked(int width, int height, int downX, int downY, int upX, int upY, String platformAppId, String platformPosId) {
        for (int i = 0; i < click_link.size(); i++) {
            String link = click_link.get(i)
                    .replace("__WIDTH__", String.valueOf(width))
                    .replace("__HEIGHT__", String.valueOf(height))
                    .replace("__DOWN_X__", String.valueOf(downX))
                    .replace("__DOWN_Y__", String.valueOf(downY))
                    .replace("__UP_X__", String.valueOf(upX))
                    .replace("__UP_Y__", String.valueOf(upY));
            if (link.contains("galtedor")) {
                link += "&p_app_id=" + platformAppId + "&p_pos_id=" + platformPosId;
            }
            Log.i(TAG, "click link: " + link);
            send(link);
        }
    }

    private void send(String url) {
        Request request = new Request.Builder().get().url(url)
                .removeHeader("User-Agent").addHeader("User-Agent", UserAgentUtil.getUserAgent(mContext)).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
