/*
 * Loads a banner ad for one placement and shows it inside a caller-supplied FrameLayout. requestAd
 * fetches a list of platform entries, or reads the cached copy of that list if the request fails,
 * and parseAdList fills adList and posts message 3. The main-thread handler then takes entries
 * from the front one at a time through switchToNextAd. For a mode 0 entry, requestApiAd fetches
 * creatives, stores the first one in currentAd and posts message 1, so handleAdData inflates a
 * layout and reports exposure. Failed entries fall through to the next one until the list is
 * empty, and then the listener gets onADError. Network callbacks run on OkHttp threads and reach
 * views and the listener only through messageHandler, while adList, currentItem and currentAd are
 * shared between those threads and the handler.
 */
package com.galtedor.adsdk.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtedor.adsdk.R;
import com.galtedor.adsdk.feed.FileUtils;
import com.galtedor.adsdk.comm.PlatformAdStore;
import com.galtedor.adsdk.comm.UserAgentUtil;
import com.galtedor.adsdk.feed.AdManager;
import com.galtedor.adsdk.feed.PlatformAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one posId and one container. requestAd may be called again, and a later
 * body that parses with ret 1 replaces adList as a whole.
 */
public class BannerAdLoader {

    private final String TAG = "BAVI";

    /**
     * Receives the inflated banner view. handleAdData removes all its children before adding a new
     * one, and its current width and height are the sizes sent with a click.
     */
    private FrameLayout container;

    /**
     * Used for inflation, the external cache directory, display metrics, the user agent and the ad
     * URL builders.
     */
    private Context context;
    private String appId;
    private String posId;
    private BannerAdView.BannerAdListener listener;
    /**
     * The creative shown now. It is set on an OkHttp thread just before message 1 is posted, and
     * read on the main thread by handleAdData and touchListener. It stays null until the first API
     * request succeeds.
     */
    private AdItem currentAd;
    /**
     * Passed unchanged to both URL builders; nothing in this class assigns it another value.
     */
    private int requestMode = 1;

    /**
     * View-local pixel coordinates recorded by touchListener. A DOWN value stays until the next
     * DOWN, so each UP is paired with the latest DOWN.
     */
    private float downX = 0;
    private float downY = 0;
    private float upX = 0;
    private float upY = 0;

    /**
     * Filled once in the constructor from the default display. density turns bannerHeight from dp
     * into pixels in the show methods.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float density = 0;

    /**
     * Requested size in dp after the constructor has replaced the sentinel values.
     */
    private int adWidth = 0;
    private int adHeight = 0;

    /**
     * Bound to the main looper, so view changes and listener calls run on the UI thread whichever
     * network thread posts. Codes: 0 is an error with an Integer code in obj, 1 shows currentAd, 3
     * moves to the next entry, 15 is the list-request timeout and 16 is the API-request timeout.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0: {
                    // obj is always an Integer boxed from an int code in this class: -1, a server
                    // ret, or 100503.
                    int err = (int) msg.obj;

                    if (listener != null) {
                        listener.onADError(err);
                    }

                    break;
                }

                // Posted after a list parse, and when an entry fails while others remain, so every
                // entry is tried in turn on the main thread.
                case 3: {
                    switchToNextAd();
                    break;
                }

                case 1: {
                    // Views are added before onADReceive, so the listener is told only after the
                    // banner is in the container.
                    handleAdData();

                    if (listener != null) {
                        listener.onADReceive();
                    }

                    break;
                }

                // Posted with a 2000 ms delay by requestAd and removed by both callbacks, so it
                // arrives only if neither removed it first. It reports -1 without trying the
                // cache.
                case 15: {
                    // 广告api超时

                    Log.i(TAG, "case 15");

                    if (listener != null) {
                        listener.onADError(-1);
                    }
                    break;
                }

                // Posted with a 2000 ms delay by requestApiAd. Unlike 15, it tries the next entry
                // through handleNoAd instead of reporting an error at once.
                case 16: {
                    // 广告api返回中断

                    Log.i(TAG, "case 16");

                    handleNoAd();
                    break;
                }

                default: {
                    break;
                }
            }

        }

    };

    /**
     * Read only when type 1 and type 7 views are inflated, so setShowBackground takes effect only
     * for banners shown after the call. The image-only type 2 layout never gets the background.
     */
    private boolean showBackground = false;

    //默认的banner高度
    private static int bannerHeight = 64;

    /**
     * Reads the display metrics once. A width of -1 and a height of -2 are sentinels, numerically
     * equal to the Android MATCH_PARENT and WRAP_CONTENT constants.
     */
    public BannerAdLoader(FrameLayout container, Context applicationContext, String appId, String posId, int width, int height, BannerAdView.BannerAdListener adListener) {
        this.container = container;
        this.context = applicationContext;
        this.appId = appId;
        this.posId = posId;
        this.listener = adListener;

        // The window manager's default display supplies the pixel size and density. pxToDp reads
        // the density from resources instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;

        Log.i(TAG, "screen width: " + screenWidth);
        Log.i(TAG, "screen height: " + screenHeight);
        Log.i(TAG, "screen density: " + density);

        adWidth = width;
        adHeight = height;

        // A screen 1080 px wide at density 3.0 gives adWidth = (int)(1080 / 3.0 + 0.5) = 360 dp.
        if (adWidth == -1) {
            adWidth = pxToDp(context, screenWidth);
        }

        if (adHeight == -2) {
            adHeight = 0;
        }
    }

    /**
     * Attached to every inflated banner view. Returning true for ACTION_DOWN is what makes the
     * same view receive the ACTION_UP, and a click is reported only on ACTION_UP.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Log.i(TAG, "down x: " + event.getX());
                    Log.i(TAG, "down y: " + event.getY());

                    downX = event.getX();
                    downY = event.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    Log.i(TAG, "up x: " + event.getX());
                    Log.i(TAG, "up y: " + event.getY());

                    upX = event.getX();
                    upY = event.getY();

                    // Only the left and top edges are checked. A gesture that starts or ends above
                    // or left of the view is consumed and no click is reported.
                    if (downX < 0 || downY < 0 || upX < 0 || upY < 0) {
                        return true;
                    }

                    // Returning false here leaves the ACTION_UP unconsumed, and no click is
                    // reported without the creative's requested sizes.
                    if (currentAd == null
                            || currentAd.req_height == null
                            || currentAd.req_width == null) {
                        return false;
                    }

                    Log.i(TAG, "pos width: " + container.getWidth());
                    Log.i(TAG, "pos height: " + container.getHeight());

                    Log.i(TAG, "down x: " + (int) downX);
                    Log.i(TAG, "down y: " + (int) downY);

                    Log.i(TAG, "up x: " + (int) upX);
                    Log.i(TAG, "up y: " + (int) upY);

                    // currentItem is the list entry that produced currentAd, so the click is
                    // credited to that entry's platform ids.
                    if (currentAd != null) {

                        // Sizes and coordinates are sent in pixels, with the coordinates
                        // truncated. A tap at (120.7, 30.2) is sent as (120, 30).
                        currentAd.onClicked(container.getWidth(),
                                container.getHeight(),
                                (int) downX, (int) downY,
                                (int) upX, (int) upY, currentItem.getPlatformAppId(), currentItem.getPlatformPosId());
                    }

                    if (listener != null) {
                        listener.onADClicked();
                    }
                    break;
                }


            }

            // ACTION_DOWN and every other action also end here, so the view keeps receiving the
            // gesture.
            return true;
        }
    };

    /**
     * Pending platform entries in server order. parseAdList refills it and switchToNextAd takes
     * from the front, so its size is the number of fallbacks left.
     */
    private List<PlatformAd> adList = new ArrayList<>();

    /**
     * The entry switchToNextAd took most recently. Its ids are sent with exposure and click
     * reports.
     */
    private PlatformAd currentItem = null;

    /**
     * Fallback for a failed list request: parses the file that cacheResponse wrote for this posId
     * as if it were a fresh body. It returns true whenever non-empty contents were handed to
     * parseAdList, even if that parse then posts an error. It returns false when there is no
     * external cache directory, no file, or an empty file.
     */
    private boolean loadCachedAd() {

        if (context == null) {
            return false;
        }

        if (context.getExternalCacheDir() == null) {
            return false;
        }

        // This path must match the one in cacheResponse. Both use posId, so each placement has its
        // own file.
        String cachePath = context.getExternalCacheDir().getAbsolutePath() + File.separator +
                "mh_ad_ban_" + posId;

        if (FileUtils.fileExists(cachePath)) {
            String resp = FileUtils.readFile(cachePath);

            if (resp != null && resp.length() > 0) {

                parseAdList(resp);
                return true;
            }
        }

        return false;
    }

    private void switchToNextAd() {

        Log.i(TAG, "switchToSdkAd");

        // Reached when a parsed data array was empty. handleNoAd and handleErrorCode check the
        // size before posting 3, so they do not lead here.
        if (adList.size() <= 0) {

            Log.i(TAG, "switchToSdkAd return");

            if (listener != null) {
                listener.onADError(-1);
            }
            return;
        }

        // Removing the head means each entry is tried at most once per parsed list, and only
        // requestAd can supply a new list.
        currentItem = adList.get(0);
        adList.remove(0);

        // Mode 0 entries are served through this SDK's own API. Other modes are dispatched by
        // platform_media_id. An id outside "1", "8" and "2" moves on to the next entry.
        if (currentItem.getMode() == 0) {

            requestApiAd(currentItem.getPlatformAppId(), currentItem.getPlatformPosId());
        } else {
            if (currentItem.getPlatformMediaId().equals("1")) {
                requestGDTAd(currentItem.getPlatformAppId(), currentItem.getPlatformPosId());
            } else if (currentItem.getPlatformMediaId().equals("8")) {
                requestBaiduAd(currentItem.getPlatformAppId(), currentItem.getPlatformPosId());
            } else if (currentItem.getPlatformMediaId().equals("2")) {
                requestTTAd(currentItem.getPlatformAppId(), currentItem.getPlatformPosId());
            } else {
                handleNoAd();
            }
        }
    }

    /**
     * Text-only layout. An interact_type of 0 shows the text tag and hides the download icon, and
     * any other value does the reverse. INVISIBLE keeps the hidden tag's space, so the text does
     * not move.
     */
    private void showType1Ad(AdItem adItem) {
        String mTitle = adItem.title;
        String mDescription = adItem.description;

        View view = LayoutInflater.from(context).inflate(R.layout.sdk_banner_type_1_view, null);

        if (showBackground) {
            view.setBackgroundResource(R.drawable.sdk_banner_backgroud);
        }

        TextView titleTV = view.findViewById(R.id.sdk_banner_1_title_tv);
        titleTV.setText(mTitle);

        TextView descriptionTV = view.findViewById(R.id.sdk_banner_1_description_tv);
        descriptionTV.setText(mDescription);

        ImageView downloadTag = view.findViewById(R.id.banner_download_tag);
        TextView htmlTag = view.findViewById(R.id.banner_html_tag);

        if (adItem.interact_type == 0) {
            htmlTag.setVisibility(View.VISIBLE);
            downloadTag.setVisibility(View.INVISIBLE);
        } else {
            htmlTag.setVisibility(View.INVISIBLE);
            downloadTag.setVisibility(View.VISIBLE);
        }

        view.setOnTouchListener(touchListener);

        // The view is inflated with a null parent, so these params set its size. The width fills
        // the container and the height is bannerHeight dp in pixels, e.g. 64 * 3.0 = 192 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (bannerHeight * density));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        container.addView(view, layoutParams);
    }

    /**
     * Runs only for message 1, after requestApiAd has set currentAd. Clearing the container first
     * keeps one banner on screen at a time. A crt_type other than 1, 2 or 7 leaves the container
     * empty, but exposure is still reported.
     */
    private void handleAdData() {

        int type = currentAd.crt_type;

        Log.i(TAG, "handle data, type: " + type);

        container.removeAllViews();

        if (type == 1) {

            showType1Ad(currentAd);
        } else if (type == 2) {

            showType2Ad(currentAd);
        } else if (type == 7) {

            showType7Ad(currentAd);
        }

        if (currentItem != null) {

            // Exposure is reported once per shown creative, right after its view is added, with
            // the first argument fixed at 1.
            currentAd.onExposed(1, currentItem.getPlatformAppId(), currentItem.getPlatformPosId());
        }

    }

    /**
     * Entry point. It arms a 2 s timeout before sending a request limited to 1 s for connecting
     * and 1 s for reading, then handles the platform list asynchronously. Each call builds its own
     * OkHttpClient.
     */
    public void requestAd() {
        String url = AdManager.getInstance().getPlatformListUrl(context, appId, posId, 1, requestMode);

        // Posted before enqueue, so a fast callback always finds the timeout there to remove.
        messageHandler.sendEmptyMessageDelayed(15, 2000);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.SECONDS)
                .build();

        // The default User-Agent header is replaced with the one from UserAgentUtil.
        Request request = new Request.Builder()
                .get()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
                .build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i(TAG, "onFailure, e:" + e.toString());

                // An unresolved-host failure returns here without removing message 15 or trying
                // the cache, so the timeout reports -1 about 2 s after requestAd.
                if( e.getMessage() != null) {
                    if (e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname")) {
                        return;
                    }
                }

                messageHandler.removeMessages(15);

                // A cached list, if there is one, stands in for the failed request. Only when no
                // cache can be used is -1 sent directly.
                if (!loadCachedAd()) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = -1;
                    messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG, "code: " + response.code());

                messageHandler.removeMessages(15);

                // Only status 200 is parsed. Any other code closes the response and takes the same
                // cache fallback as a failure.
                if (response.code() == 200) {
                    // A body that can't be read fails as the request does.
                    String responseData;
                    try {
                        // OkHttp's ResponseBody.string() reads the whole body and closes it.
                        responseData = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }

                    parseAdList(responseData);

                    // The body is parsed first and cached after, so the cache holds the last ret 1
                    // body this callback received.
                    cacheResponse(responseData);

                } else {
                    response.close();

                    if (!loadCachedAd()) {

                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = -1;
                        messageHandler.sendMessage(msg);
                    }
                }

            }
        });

    }

    /**
     * Layout with title, description and image. The image is fetched by a background task started
     * before the view is added, so the banner first appears without it.
     */
    private void showType7Ad(AdItem adItem) {
        String mTitle = adItem.title;
        String mDescription = adItem.description;
        String imgUrl = adItem.img_url;

        View view = LayoutInflater.from(context).inflate(R.layout.sdk_banner_type_7_view, null);

        if (showBackground) {
            view.setBackgroundResource(R.drawable.sdk_banner_backgroud);
        }

        TextView titleTV = view.findViewById(R.id.sdk_banner_7_title_tv);
        titleTV.setText(mTitle);

        TextView descriptionTV = view.findViewById(R.id.sdk_banner_7_description_tv);
        descriptionTV.setText(mDescription);

        ImageView imageView = view.findViewById(R.id.sdk_banner_7_img_tv);
        // Each view gets its own task, and the bitmap is set on the main thread in onPostExecute.
        BannerImageTask task = new BannerImageTask(imageView);
        task.execute(imgUrl);

        TextView htmlTag = view.findViewById(R.id.banner_html_tag);
        ImageView downloadTag = view.findViewById(R.id.banner_download_tag);

        if (adItem.interact_type == 0) {
            htmlTag.setVisibility(View.VISIBLE);
            downloadTag.setVisibility(View.INVISIBLE);
        } else {
            htmlTag.setVisibility(View.INVISIBLE);
            downloadTag.setVisibility(View.VISIBLE);
        }

        view.setOnTouchListener(touchListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (bannerHeight * density));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(view, layoutParams);
    }

    /**
     * Image-only layout, with no text, no interact tag and no background even when showBackground
     * is set.
     */
    private void showType2Ad(AdItem adItem) {
        //2.大图
        String imgUrl = adItem.img_url;

        Log.i(TAG, "handle data, img_url: " + imgUrl);

        View view = LayoutInflater.from(context).inflate(R.layout.sdk_banner_type_2_view, null);

        ImageView imageView = view.findViewById(R.id.sdk_banner_2_img_tv);
        BannerImageTask task = new BannerImageTask(imageView);
        task.execute(imgUrl);

        view.setOnTouchListener(touchListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (bannerHeight * density));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(view, layoutParams);
    }

    /**
     * Rounds to the nearest dp by adding 0.5 before truncating. For example, 1080 px at density
     * 2.75 gives 392.73 + 0.5, which is 393.
     */
    private static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    /**
     * Does nothing without an external cache directory. Otherwise each write replaces the previous
     * file for the same posId.
     */
    private void cacheResponse(String resp) {
        if (context == null) {
            return;
        }

        if (context.getExternalCacheDir() == null) {
            return;
        }

        // Only the listed top-level keys are dropped before writing. Everything else, including
        // ret, data, impression_link and click_link, is kept so that loadCachedAd can parse the
        // file later. A body that is not valid JSON, or whose ret is not 1, is not cached.
        try {
            JSONObject jsonObject = new JSONObject(resp);
            if (jsonObject.optInt("ret") != 1) {
                return;
            }
            jsonObject.remove("qs");
            jsonObject.remove("click_link_cc");
            jsonObject.remove("impression_link_cc");
            jsonObject.remove("click_info");
            jsonObject.remove("zy");
            jsonObject.remove("wk");
            jsonObject.remove("ns");

            String cacheResp = jsonObject.toString();

            String path = context.getExternalCacheDir().getAbsolutePath() + File.separator +
                    "mh_ad_ban_" + posId;

            FileUtils.writeFile(path, cacheResp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by fresh and cached bodies. On success adList is replaced, stored in PlatformAdStore,
     * and message 3 starts trying the entries. Malformed JSON posts error -1.
     */
    private void parseAdList(String resp) {
        try {
            JSONObject adResult = new JSONObject(resp);

            int ret = adResult.optInt("ret");

            Log.i(TAG, "ret:" + ret);

            // With ret 0 nothing is posted, and message 15 was already removed, so this request
            // ends without a listener call.
            if (ret == 0) {
                return;
            }

            if (ret != 1) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = ret;
                messageHandler.sendMessage(msg);

                return;
            }

            // A missing data array also returns without posting anything.
            JSONArray ads = adResult.optJSONArray("data");
            if (ads == null) {
                return;
            }

            // Clearing only after ret and data have been checked keeps the previous list when a
            // body is rejected.
            adList.clear();
            for (int i = 0; i < ads.length(); i++) {
                PlatformAd ad = new PlatformAd(context);
                ad.setPlatformAppId(ads.optJSONObject(i).optString("platform_app_id"));
                ad.setPlatformPosId(ads.optJSONObject(i).optString("platform_pos_id"));
                ad.setPlatformMediaId(ads.optJSONObject(i).optString("platform_media_id"));

                ad.setMode(ads.optJSONObject(i).optInt("mode"));

                // Tracking links sit at the top level and are shared by all entries. Each entry
                // gets its own copy with its media id appended: for media id "8", a link x becomes
                // x&channel_id=8.
                if (adResult.has("impression_link") && adResult.has("click_link")) {
                    JSONArray impLink = adResult.optJSONArray("impression_link");
                    ad.impression_link.clear();

                    for (int j = 0; j < impLink.length(); j++) {
                        String link = impLink.optString(j);
                        link = link + ("&channel_id=" + ad.getPlatformMediaId());

                        ad.impression_link.add(link);
                    }

                    JSONArray clickLink = adResult.optJSONArray("click_link");
                    ad.click_link.clear();

                    for (int j = 0; j < clickLink.length(); j++) {
                        String link = clickLink.optString(j);
                        link = link + ("&channel_id=" + ad.getPlatformMediaId());

                        ad.click_link.add(link);
                    }

                    // Entries get requested sizes of "0" only when both link arrays are present.
                    ad.req_width = "0";
                    ad.req_height = "0";
                }

                adList.add(ad);
            }

            // The whole list is stored before message 3 is posted and switchToNextAd starts
            // removing entries from adList.
            PlatformAdStore.getInstance().setPlatformAds(context, adList);

            messageHandler.sendEmptyMessage(3);
        } catch (JSONException e) {

            // A body that is not JSON is reported as -1. Coming from loadCachedAd, it still counts
            // as a loaded cache.
            Log.i(TAG, "JSONException");

            Message msg = new Message();
            msg.what = 0;
            msg.obj = -1;
            messageHandler.sendMessage(msg);
        }
    }

    // 第三方广告请求
    private void requestTTAd(String appId, String posId) {
        Log.i(TAG, "getTTBannerAd");
    }

    private void requestGDTAd(String appId, String posId) {
        Log.i(TAG, "getGDTBannerAd");
    }

    private void requestBaiduAd(String appId, String posId) {
        Log.i(TAG, "getBaiDuBannerAd");
    }

    /**
     * Used for a nonzero ret from the API. If entries remain, it moves to the next one; otherwise
     * it reports the ret itself. With ret 5 and two entries left, message 3 is posted; with none
     * left, error 5 is posted.
     */
    private void handleErrorCode(int err) {
        if (adList.size() > 0) {
            messageHandler.sendEmptyMessage(3);
        } else {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = err;
            messageHandler.sendMessage(msg);
        }

        return;
    }

    /**
     * Same fallback as handleErrorCode, but it reports the fixed code 100503 when no entry
     * remains. It is called from OkHttp threads and from the handler thread.
     */
    private void handleNoAd() {
        if (adList.size() > 0) {
            messageHandler.sendEmptyMessage(3);
        } else {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = 100503;
            messageHandler.sendMessage(msg);
        }

        return;
    }

    /**
     * Requests creatives for one mode 0 entry, combining this loader's appId and posId with the
     * entry's platform ids. Its own 2 s timeout, message 16, moves on to the next entry instead of
     * failing.
     */
    private void requestApiAd(String platformAppId, String platformPosId) {
        Log.i(TAG, "getApiAd");

        String url = AdManager.getInstance().getApiAdUrl(context, appId, posId, platformAppId, platformPosId, 1, requestMode);

        messageHandler.sendEmptyMessageDelayed(16, 2000);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .get()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", UserAgentUtil.getUserAgent(context))
                .build();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i(TAG, "onFailure, e:" + e.toString());

                messageHandler.removeMessages(16);

                handleNoAd();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG, "code: " + response.code());

                // Removing message 16 stops the timeout from starting a second fallback for this
                // entry.
                messageHandler.removeMessages(16);

                if (response.code() == 200) {
                    // A body that can't be read fails as the request does.
                    String responseData;
                    try {
                        responseData = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }

                    try {
                        JSONObject adResult = new JSONObject(responseData);

                        int ret = adResult.optInt("ret");

                        Log.i(TAG, "ret:" + ret);

                        // Here ret 0 means success. In parseAdList, 1 is success and 0 is ignored.
                        if (ret != 0) {
                            handleErrorCode(ret);
                            return;
                        }

                        // getJSONObject throws rather than return null, so a missing data key ends
                        // in the JSONException branch and so in handleNoAd.
                        JSONObject data = adResult.getJSONObject("data");

                        if (data != null) {
                            // Creatives are keyed by this loader's posId, not by the entry's
                            // platform pos id, and a missing key also throws into handleNoAd.
                            JSONObject ads = data.getJSONObject(posId);

                            JSONArray list = ads.getJSONArray("list");

                            List<AdItem> adItems = new ArrayList<>();

                            for (int i = 0; i < list.length(); i++) {
                                AdItem ad = new AdItem(context);
                                ad.ad_id = list.optJSONObject(i).optString("ad_id");

                                JSONArray impLink = list.optJSONObject(i).optJSONArray("impression_link");
                                ad.impression_link.clear();
                                for (int j = 0; j < impLink.length(); j++) {
                                    String link = impLink.optString(j);

                                    ad.impression_link.add(link);
                                }

                                JSONArray clickLink = list.optJSONObject(i).optJSONArray("click_link");
                                ad.click_link.clear();
                                for (int j = 0; j < clickLink.length(); j++) {
                                    String link = clickLink.optString(j);

                                    ad.click_link.add(link);
                                }

                                ad.interact_type = list.optJSONObject(i).optInt("interact_type");

                                ad.crt_type = list.optJSONObject(i).optInt("crt_type");

                                ad.title = list.optJSONObject(i).optString("title");
                                ad.description = list.optJSONObject(i).optString("description");

                                JSONArray img_url_list = list.optJSONObject(i).optJSONArray("imgs");

                                // Only the first image is used. Ads with no or an empty imgs array
                                // keep img_url unset.
                                if (img_url_list != null && img_url_list.length() > 0) {
                                    ad.img_url = img_url_list.optJSONObject(0).optString("url");
                                }

                                ad.icon_url = list.optJSONObject(i).optString("icon_url");

                                ad.ad_url = list.optJSONObject(i).optString("ad_url");

                                // These are the requested sizes that touchListener checks before
                                // reporting a click.
                                ad.req_width = list.optJSONObject(i).optString("req_width");
                                ad.req_height = list.optJSONObject(i).optString("req_height");

                                ad.package_name = list.optJSONObject(i).optString("package_name");
                                ad.deep_link = list.optJSONObject(i).optString("deep_link");

                                adItems.add(ad);
                            }

                            // Only the first returned ad is shown; any others are parsed and
                            // dropped. An empty list falls back as handleNoAd does.
                            if (adItems.size() > 0) {
                                currentAd = adItems.get(0);

                                Message msg = new Message();
                                msg.what = 1;
                                messageHandler.sendMessage(msg);
                            } else {
                                handleNoAd();
                            }
                        }

                    } catch (JSONException e) {
                        Log.i(TAG, "JSONException");

                        handleNoAd();
                    }
                } else {
                    // A status other than 200 closes the response and moves on like a failure.
                    response.close();
                    handleNoAd();
                }

            }
        });
    }

    /**
     * Fetches one image URL on a background thread with URL.openStream and decodes it. Any
     * exception, including one from a malformed URL, leaves the result null.
     */
    private class BannerImageTask extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView;

        public BannerImageTask(ImageView imageView) {
            this.imageView = imageView;
        }


        @Override
        protected Bitmap doInBackground(String... strings) {

            String urlDisplay = strings[0];

            Bitmap mIcon = null;
            try {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = new URL(urlDisplay).openStream()) {
                    mIcon = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                e.printStackTrace();
            }

            return mIcon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null result clears the image, and a later handleAdData
            // may already have removed this view from the container.
            imageView.setImageBitmap(result);
        }
    }

    public void checkCurrentAdType() {
        if (currentItem.getMode() == 0) {
        } else {
            if (currentItem.getPlatformMediaId().equals("1")) {

            } else if (currentItem.getPlatformMediaId().equals("8")) {

            } else if (currentItem.getPlatformMediaId().equals("2")) {

            }
        }
    }
}
