package com.galtedor.adsdk.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galtedor.adsdk.comm.UserAgentUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ad server's URLs, and the platform-list walk of the video, feed and native loaders (the
 * banner's own walk is bound to its view): the list first (ret 1), then each own-API entry
 * (mode 0) in order until one answers with ads (ret 0).
 */
public class AdManager {
    /**
     * The ad server's address, the only one this SDK calls; a test or an app points it elsewhere.
     */
    public static String serverUrl = "http://api.galtedor.example";

    private static AdManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public interface AdCallback {
        void onAds(JSONArray ads, PlatformAd platform);

        void onError(int code);
    }

    private interface Answer {
        /**
         * The parsed body, or null when the request or the JSON failed.
         */
        void on(JSONObject result);
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public String getPlatformListUrl(Context context, String appId, String posId, int adType, int mode) {
        return serverUrl + "/galtedor/platform?" + query(context, appId, posId, adType, mode);
    }

    public String getApiAdUrl(Context context, String appId, String posId, String platformAppId, String platformPosId, int adType, int mode) {
        return serverUrl + "/galtedor/ad?" + query(context, appId, posId, adType, mode)
                + "&p_app_id=" + Uri.encode(platformAppId) + "&p_pos_id=" + Uri.encode(platformPosId);
    }

    private static String query(Context context, String appId, String posId, int adType, int mode) {
        return "app_id=" + Uri.encode(appId) + "&pos_id=" + Uri.encode(posId) + "&ad_type=" + adType
                + "&mode=" + mode + "&pkg=" + Uri.encode(context.getPackageName());
    }

    /**
     * Calls back on the main thread with the first answered ad list and its platform entry, or
     * with an error: the list's ret when it is not 1, -1 when the list can't be had, and once the
     * entries run out the last entry's ret, or 100503 when it answered no ads.
     */
    public void requestAds(final Context context, final String appId, final String posId, final int adType, final AdCallback callback) {
        get(context, getPlatformListUrl(context, appId, posId, adType, 1), new Answer() {
            @Override
            public void on(JSONObject result) {
                if (result == null || result.optInt("ret") != 1) {
                    error(callback, result == null ? -1 : result.optInt("ret"));
                    return;
                }
                List<PlatformAd> entries = new ArrayList<>();
                JSONArray list = result.optJSONArray("data");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    if (o.optInt("mode") == 0) {
                        PlatformAd ad = new PlatformAd(context);
                        ad.setPlatformAppId(o.optString("platform_app_id"));
                        ad.setPlatformPosId(o.optString("platform_pos_id"));
                        entries.add(ad);
                    }
                }
                next(context, appId, posId, adType, entries, 100503, callback);
            }
        });
    }

    private void next(final Context context, final String appId, final String posId, final int adType,
                      final List<PlatformAd> entries, int code, final AdCallback callback) {
        if (entries.isEmpty()) {
            error(callback, code);
            return;
        }
        final PlatformAd platform = entries.remove(0);
        String url = getApiAdUrl(context, appId, posId, platform.getPlatformAppId(), platform.getPlatformPosId(), adType, 1);
        get(context, url, new Answer() {
            @Override
            public void on(JSONObject result) {
                if (result != null && result.optInt("ret") != 0) {
                    next(context, appId, posId, adType, entries, result.optInt("ret"), callback);
                    return;
                }
                // Ads are keyed by the requesting position's own id.
                JSONObject data = result == null ? null : result.optJSONObject("data");
                JSONObject ads = data == null ? null : data.optJSONObject(posId);
                final JSONArray list = ads == null ? null : ads.optJSONArray("list");
                if (list == null || list.length() == 0) {
                    next(context, appId, posId, adType, entries, 100503, callback);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAds(list, platform);
                    }
                });
            }
        });
    }

    private void error(final AdCallback callback, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private void get(Context context, String url, final Answer answer) {
        Request request = new Request.Builder().get().url(url)
                .removeHeader("User-Agent").addHeader("User-Agent", UserAgentUtil.getUserAgent(context)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.on(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject result = null;
                try {
                    if (response.code() == 200) {
                        result = new JSONObject(response.body().string());
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                response.close();
                answer.on(result);
            }
        });
    }

    /**
     * Fills an ad holder from one entry of an answer's list; the video fields stay empty for ads
     * without a video.
     */
    public static void fill(Context context, BaseAdData ad, JSONObject o, PlatformAd platform) {
        ad.title = o.optString("title");
        ad.description = o.optString("description");
        ad.icon_url = o.optString("icon_url");
        ad.ad_url = o.optString("ad_url");
        ad.deep_link = o.optString("deep_link");
        ad.package_name = o.optString("package_name");
        ad.interact_type = o.optInt("interact_type");
        strings(o.optJSONArray("impression_link"), ad.impression_link);
        strings(o.optJSONArray("click_link"), ad.click_link);
        ad.video_url = o.optString("video_url");
        ad.cover_url = o.optString("cover_url");
        ad.duration = o.optInt("duration");
        ad.endcard_url = o.optString("endcard_url");
        ad.endcard_html = o.optString("endcard_html");
        ad.endcard_range = o.optString("endcard_range");
        ad.skip_min_time = o.optInt("skip_min_time");
        ad.p_app_id = platform.getPlatformAppId();
        ad.p_pos_id = platform.getPlatformPosId();
        JSONArray tracks = o.optJSONArray("event_tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            EventTrack track = new EventTrack(context);
            track.type = tracks.optJSONObject(i).optInt("type");
            strings(tracks.optJSONObject(i).optJSONArray("urls"), track.urls);
            ad.event_tracks.add(track);
        }
        tracks = o.optJSONArray("conv_tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            ConvTrack track = new ConvTrack(context);
            track.type = tracks.optJSONObject(i).optInt("type");
            strings(tracks.optJSONObject(i).optJSONArray("urls"), track.urls);
            ad.conv_tracks.add(track);
        }
    }

    public static List<String> strings(JSONArray array, List<String> into) {
        into.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
        return into;
    }
}
