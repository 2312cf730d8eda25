package com.galtedor.adsdk.feed;

import android.app.Activity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to count feed ads of a position; each comes as a FeedAdData that makes its own view.
 */
public class FeedAd {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final int count;
    private final FeedAdListener listener;

    public interface FeedAdListener {
        void onADError(int code);

        void onADLoaded(List<FeedAdData> ads);
    }

    public FeedAd(Activity activity, String appId, String posId, int count, FeedAdListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.count = count;
        this.listener = listener;
    }

    public void loadAd() {
        AdManager.getInstance().requestAds(activity, appId, posId, 4, new AdManager.AdCallback() {
            @Override
            public void onAds(JSONArray ads, PlatformAd platform) {
                int n = Math.min(count, ads.length());
                List<FeedAdData> list = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    list.add(new FeedAdData(activity, ads.optJSONObject(i), platform, n));
                }
                listener.onADLoaded(list);
            }

            @Override
            public void onError(int code) {
                listener.onADError(code);
            }
        });
    }
}
