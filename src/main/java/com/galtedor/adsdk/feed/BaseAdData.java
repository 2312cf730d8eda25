/*
 * Holds one ad's parsed creative fields and fires its tracking URLs as background GET requests.
 * Each reporting method scans conv_tracks or event_tracks for entries of one numeric type and
 * passes every URL of those entries to onOkHttpRequest. onVideoExposed and onVideoClicked instead
 * expand macros in impression_link and click_link before sending. No method records that a report
 * was already sent, so calling one twice sends its URLs twice.
 */
package com.galtedor.adsdk.feed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.galtedor.adsdk.comm.PackageUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseAdData extends FileUtils {
    public static final String TAG = "BaseAdVideoData";
    /**
     * Kept for the user-agent lookup and the IMEI reads done during reporting.
     */
    private Context mContext;

    /**
     * Each EventTrack's type picks which onTrackVideo method sends its urls.
     */
    public List<EventTrack> event_tracks = new ArrayList<>();

    public String endcard_html;
    public String endcard_range;
    public String endcard_url;
    public String cover_url;
    public String video_url;
    public String mime_type;
    public String video_type;

    public int duration;
    public String video_length;
    public String video_width;
    public String video_height;

    public String p_app_id;
    public String p_pos_id;
    public String skip;
    public int skip_min_time; // 可跳过最小时间
    public String preload_ttl; // 视频缓存生命周期

    /**
     * Same shape as event_tracks, but read only by onDownloadStart and onDownloadEnd.
     */
    public List<ConvTrack> conv_tracks = new ArrayList<>();

    public boolean mIsExposed = false;

    public BaseAdData(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 获取UA
     */
    private static String getUserAgent(Context context) {
        String userAgent;
        // On API 17 and above the WebView default agent is used, falling back to the JVM
        // http.agent property if that call throws; older versions use the property directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String md5(String string) {
        // Null or empty input returns an empty string instead of a digest.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into 0 to 255, and one-digit results get
                // a leading zero so each byte gives two hex digits; byte 0x0A gives "a", padded to
                // "0a", for a 32-character result.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the IMEI2 macro then becomes empty.
        return "";
    }

    /**
     * Fire-and-forget GET: enqueue runs asynchronously and the response is closed unread. A null URL is
     * skipped.
     */
    private void onOkHttpRequest(String url) {
        if (url == null) {
            return;
        }
        // A new client is built per request, so no connection pool or dispatcher is shared between
        // reports.
        OkHttpClient httpClient = new OkHttpClient();
        // removeHeader followed by addHeader leaves exactly one User-Agent, the escaped device
        // agent.
        Request request = new Request.Builder().get().url(url)
                .removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(mContext)).build();

        Call call = httpClient.newCall(request);

        call.enqueue(new Callback() {
            // Failures are dropped with no retry and no log, so a lost report is not sent again.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * 视频下载开始
     */
    public void onDownloadStart() {
        // Only conversion tracks of type 1 match; an empty list or a track with no URLs sends
        // nothing.
        for (int i = 0; i < conv_tracks.size(); i++) {
            ConvTrack track = conv_tracks.get(i);
            if (track.type == 1) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }

    }


    /**
     * 视频下载完成
     */
    public void onDownloadEnd() {
        // Type 2 conversion tracks, matched the same way as in onDownloadStart.
        for (int i = 0; i < conv_tracks.size(); i++) {
            ConvTrack track = conv_tracks.get(i);
            if (track.type == 2) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }


    /**
     * 视频播放开始汇报
     */
    public void onTrackVideoStart() {
        // Across these methods event types map as 1 start, 2, 3 and 4 at 25, 50 and 75 percent, 5
        // end, 8 close; event tracks of any other type are never sent here.
        for (int i = 0; i < event_tracks.size(); i++) {
            EventTrack track = event_tracks.get(i);
            if (track.type == 1) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }


    /**
     * 视频播放结束汇报
     */
    public void onTrackVideoEnd() {
        for (int i = 0; i < event_tracks.size(); i++) {
            EventTrack track = event_tracks.get(i);
            if (track.type == 5) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }

    /**
     * 视频关闭汇报
     */
    public void onTrackVideoClose() {
        for (int i = 0; i < event_tracks.size(); i++) {
            EventTrack track = event_tracks.get(i);
            if (track.type == 8) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }


    /**
     * 25%播放完成
     */
    public void onTrackVideo25Per() {
        for (int i = 0; i < event_tracks.size(); i++) {
            EventTrack track = event_tracks.get(i);
            if (track.type == 2) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }

    /**
     * 50%播放完成
     */
    public void onTrackVideo50Per() {
        for (int i = 0; i < event_tracks.size(); i++) {
            EventTrack track = event_tracks.get(i);
            if (track.type == 3) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }

    /**
     * 75%播放完成
     */
    public void onTrackVideo75Per() {
        for (int i = 0; i < event_tracks.size(); i++) {
            EventTrack track = event_tracks.get(i);
            if (track.type == 4) {
                for (int k = 0; k < track.urls.size(); k++) {
                    onOkHttpRequest(track.urls.get(k));
                }
            }
        }
    }

    /**
     * For each impression link: append the ids, blank the MAC, Android ID and IDFA macros, fill
     * the IMEI and timestamp macros, then send; unlike clicks, real_count=1 is also appended.
     */
    public void onVideoExposed() {
        for (int i = 0; i < impression_link.size(); i++) {
            String impressLink = impression_link.get(i);
            // The appended text starts with &, so the link needs an existing query string; e.g.
            // ...?a=1 with ids A and P becomes ...?a=1&p_app_id=A&p_pos_id=P&real_count=1.
            if (impressLink.contains("exampleads")) {
                impressLink += "&p_app_id=" + p_app_id + "&p_pos_id=" + p_pos_id + "&real_count=1";
            }
            // Replacement order does not matter, since no macro name occurs inside another;
            // __MAC__ is not a substring of __MAC2__.
            impressLink = impressLink
                    .replace("__MAC__", "")
                    .replace("__MAC2__", "")
                    .replace("__MAC3__", "")
                    .replace("__ANDROIDID__", "")
                    .replace("__ANDROIDID2__", "")
                    .replace("__ANDROIDID3__", "");

            // The IMEI is read again for every link; when it is null all three IMEI macros are
            // blanked, otherwise __IMEI__ gets the raw value and __IMEI2__ its lowercase MD5 hex.
            String imei = PackageUtils.getImei(mContext);
            if (imei != null) {
                impressLink = impressLink
                        .replace("__IMEI__", imei)
                        .replace("__IMEI2__", md5(imei))
                        .replace("__IMEI3__", "");
            } else {
                impressLink = impressLink
                        .replace("__IMEI__", "")
                        .replace("__IMEI2__", "")
                        .replace("__IMEI3__", "");
            }
            // __TS__ becomes epoch milliseconds read per link, so links sent in one call can carry
            // different stamps.
            impressLink = impressLink
                    .replace("__IDFA__", "")
                    .replace("__IDFA2__", "")
                    .replace("__IDFA3__", "")
                    .replace("__TS__", String.valueOf(System.currentTimeMillis()));

            // The logged URL is fully expanded, including the IMEI when one was found.
            Log.i(TAG, "impress link: " + impressLink);
            onOkHttpRequest(impressLink);
        }

    }

    /**
     * 视频点击汇报
     * 点击地址替换：__MAC__, __ANDROIDID__, __IDFA__ 系列置空；
     * __IMEI__ 为IMEI，__IMEI2__ 为IMEI的MD5，__IMEI3__ 置空；__TS__ 为当前时间戳
     */
    public void onVideoClicked() {
        // Same expansion steps as onVideoExposed, applied to click_link and without real_count.
        for (int i = 0; i < click_link.size(); i++) {

            String clickLink = click_link.get(i);
            // Only links containing exampleads get the publisher ids appended, again with a
            // leading &.
            if (clickLink.contains("exampleads")) {
                clickLink += "&p_app_id=" + p_app_id + "&p_pos_id=" + p_pos_id;
            }
            clickLink = clickLink
                    .replace("__MAC__", "")
                    .replace("__MAC2__", "")
                    .replace("__MAC3__", "")
                    .replace("__ANDROIDID__", "")
                    .replace("__ANDROIDID2__", "")
                    .replace("__ANDROIDID3__", "");

            String imei = PackageUtils.getImei(mContext);
            if (imei != null) {
                clickLink = clickLink
                        .replace("__IMEI__", imei)
                        .replace("__IMEI2__", md5(imei))
                        .replace("__IMEI3__", "");
            } else {
                clickLink = clickLink
                        .replace("__IMEI__", "")
                        .replace("__IMEI2__", "")
                        .replace("__IMEI3__", "");
            }

            clickLink = clickLink
                    .replace("__IDFA__", "")
                    .replace("__IDFA2__", "")
                    .replace("__IDFA3__", "")
                    .replace("__TS__", String.valueOf(System.currentTimeMillis()));

            Log.i(TAG, "click link: " + clickLink);
            onOkHttpRequest(clickLink);
        }

    }
}
