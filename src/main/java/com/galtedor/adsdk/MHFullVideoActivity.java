/*
 * Plays a full-screen video ad from the shared VideoManager singleton, then swaps the video for an
 * end card when the countdown runs out or the user skips. onCreate reads the orientation and skip
 * flag from the intent, sizes the countdown and skip delays from the ad data, and initViews wires
 * every view and click listener. Playback starts only when the TextureView's surface is ready, and
 * that same callback starts a once-per-second handler tick that reports progress, reveals the skip
 * button and finally calls showEndcard. Every ad click goes through onAdClick, which tries a deep
 * link and otherwise either opens a web page or installs or launches an app through openAdTarget.
 */
package com.galtedor.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtedor.adsdk.comm.ApkDownloadManager;
import com.galtedor.adsdk.comm.PackageUtils;
import com.galtedor.adsdk.feed.DownloadInfo;
import com.galtedor.adsdk.video.VideoManager;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class MHFullVideoActivity extends Activity {
    private static String TAG = "MHFullVideoActivity";

    /**
     * Read from the "orientation" intent extra in onCreate and used throughout to pick the layout,
     * the video sizing rule, the clickable end-card view and the end-card image views.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private TextureView videoTexture;
    private Surface surface;
    private ImageView closeView;
    private ImageView skipView;
    private TextView countdownView;
    /**
     * False means sound is on; the mute icon's selected state is kept as the opposite of this
     * flag, so it starts selected.
     */
    private boolean muted = false;
    private ImageView muteView;
    /**
     * When set by the "isSkip30s" extra, caps the skip delay at 30 seconds, so a 45 s
     * skip_min_time still lets the user skip after 30 s.
     */
    private boolean allowSkip30s = false;
    private ImageView barIcon;
    private TextView barTitle;
    private LinearLayout bar2Layout;
    private TextView bar2Title;
    private TextView bar2Desc;
    private TextView barAction;
    private WebView endcardWeb;
    private ImageView labelIv;
    private ImageView endcardLabelIv;
    private RelativeLayout barLayout;
    private RelativeLayout endcardLayout;
    private ImageView endcardIcon;
    private TextView endcardTitle;
    private TextView endcardDesc;
    private TextView endcardAction;
    /**
     * Video length from VideoManager in milliseconds; the countdown and quartile checks use it in
     * whole seconds, so integer division drops any fraction.
     */
    private int durationMs = 0;
    /**
     * Seconds left to play; the tick handler counts it down and showEndcard forces it to 0, which
     * also stops onSurfaceTextureAvailable from restarting the ticks.
     */
    private int countdownSec = 0;
    /**
     * Seconds until the skip button appears; it is decremented each tick alongside countdownSec
     * and may go negative.
     */
    private int skipSec = 0;
    /**
     * Taken from the ad data: 0 means open a landing page, 1 means download an app; it sets the
     * button labels and the branch in openAdTarget.
     */
    private int interactType = 0;

    /**
     * Runs on the main thread so the tick can touch views; message 0 is the only message, posted
     * once per second while the video plays.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Quartiles are matched against the remaining seconds: for durationMs 20000 the start
            // fires at 20, first quartile at 15, midpoint at 10, third quartile at 5.
            if (msg.what == 0) {
                if (countdownSec == durationMs/1000) {
                    VideoManager.getInstance().reportStart();
                } else if (countdownSec == durationMs*3/4000) {
                    VideoManager.getInstance().reportFirstQuartile();
                } else if (countdownSec == durationMs*2/4000) {
                    VideoManager.getInstance().reportMidpoint();
                } else if (countdownSec == durationMs*1/4000) {
                    VideoManager.getInstance().reportThirdQuartile();
                }

                // Once skipSec reaches 0 the skip button is shown on this tick and every later
                // one; it is never hidden again until showEndcard.
                if (skipSec <= 0) {
                    skipView.setVisibility(View.VISIBLE);
                }

                // At 0 seconds left the ticks stop and the end card replaces the video; otherwise
                // the current value is shown before both counters are decremented and the next
                // tick is queued one second later.
                if (countdownSec <= 0) {
                    showEndcard();
                } else {
                    countdownView.setText(String.valueOf(countdownSec));
                    skipSec--;
                    countdownSec--;
                    handler.sendEmptyMessageDelayed(0, 1 * 1000);
                }
            }
        }
    };

    /**
     * Ties playback to the TextureView lifecycle: the video is drawn into a Surface made from the
     * view's SurfaceTexture, so play must wait until that texture exists.
     */
    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Log.i(TAG, "onSurfaceTextureAvailable");

            // The Surface must be handed to VideoManager before play so frames have a target; a
            // new Surface is built each time the texture becomes available again.
            surface = new Surface(surfaceTexture);
            VideoManager.getInstance().setSurface(surface);
            VideoManager.getInstance().play();

            // Restarts the countdown when the texture comes back after being destroyed, but not
            // after the end card has set countdownSec to 0.
            if (countdownSec > 0) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Log.i(TAG, "onSurfaceTextureDestroyed");

            // Stopping ticks and pausing here keeps the countdown from running while nothing is on
            // screen; returning true lets the TextureView release the SurfaceTexture itself.
            surface.release();
            surface = null;
            handler.removeMessages(0);
            VideoManager.getInstance().pause();
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            Log.i(TAG, "onSurfaceTextureSizeChanged");
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        // Only portrait and landscape are handled; each picks its own layout and locks the screen
        // to that orientation.
        orientation = getIntent().getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
        allowSkip30s = getIntent().getBooleanExtra("isSkip30s", false);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.mh_activity_full_video_portrait);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.mh_activity_full_video_landscape);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // VideoManager must already hold loaded ad data and a known duration here, since the
        // countdown and skip delay are computed from it before any view exists.
        durationMs = VideoManager.getInstance().getDuration();
        countdownSec = durationMs/1000;
        // skip_min_time is in milliseconds; 0 means no early skip, so the skip delay becomes the
        // full video length, e.g. 20 s for a 20000 ms video.
        skipSec = VideoManager.getInstance().getAdData().skip_min_time/1000;
        if (skipSec == 0) {
            skipSec = countdownSec;
        }

        if (allowSkip30s) {
            if (skipSec > 30) {
                skipSec = 30;
            }
        }

        // Views are wired only after the layout is set and the counters are known, since initViews
        // reads both.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the handler does not touch views of a finished activity, then
        // frees the player.
        handler.removeMessages(0);
        VideoManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back键拦截
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means the only way out is the close button, which appears on the end
            // card.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and play follow the activity lifecycle; play on resume also covers the first
        // start, alongside the call made when the surface becomes available.
        VideoManager.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoManager.getInstance().play();
    }

    private void initViews() {
        // Reads ad data fields directly; title, description, icon_url and endcard_range are used
        // with length or equals, so they are expected to be non-null strings.
        interactType = VideoManager.getInstance().getAdData().interact_type;

        endcardLayout = findViewById(R.id.sdk_reward_endcard_rl);
        endcardIcon = findViewById(R.id.sdk_reward_endcard_icon);
        endcardTitle = findViewById(R.id.sdk_reward_endcard_title);
        endcardDesc = findViewById(R.id.sdk_reward_endcard_desc);
        endcardAction = findViewById(R.id.sdk_reward_endcard_action);
        // Pulses the end-card button from its center between 100% and 130% size, 720 ms each way,
        // reversing forever.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(720);
        pulse.setRepeatMode(ScaleAnimation.REVERSE);
        pulse.setRepeatCount(ScaleAnimation.INFINITE);
        endcardAction.startAnimation(pulse);
        barTitle = findViewById(R.id.sdk_reward_bar_1_title);
        bar2Layout = findViewById(R.id.sdk_reward_bar_2_ll);
        bar2Title = findViewById(R.id.sdk_reward_bar_2_title);
        bar2Desc = findViewById(R.id.sdk_reward_bar_2_desc);
        String title = VideoManager.getInstance().getAdData().title;
        String desc = VideoManager.getInstance().getAdData().description;
        // One text line is shown when title or description is empty, holding whichever is present;
        // the two-line bar is used only when both exist.
        if (title.length() <= 0) {
            barTitle.setVisibility(View.VISIBLE);
            barTitle.setText(desc);
        } else if (desc.length() <= 0) {
            barTitle.setVisibility(View.VISIBLE);
            barTitle.setText(title);
        } else  {
            bar2Layout.setVisibility(View.VISIBLE);
            bar2Title.setText(title);
            bar2Desc.setText(desc);
        }
        endcardTitle.setText(title);
        endcardDesc.setText(desc);
        barIcon = findViewById(R.id.sdk_reward_bar_icon);
        String icon_url = VideoManager.getInstance().getAdData().icon_url;
        // Both icons load the same URL as separate downloads; each task rounds corners with a
        // radius of 100 bitmap pixels.
        if (icon_url.length() > 0) {
            barIcon.setVisibility(View.VISIBLE);
            new RoundCornerBitmapTask(barIcon,100).execute(icon_url);
            new RoundCornerBitmapTask(endcardIcon,100).execute(icon_url);
        }
        barLayout = findViewById(R.id.sdk_reward_bar);
        barAction = findViewById(R.id.sdk_reward_bar_action);
        // Label text is "view details" for type 0 and "download now" for type 1; other values keep
        // the layout's default text.
        if (interactType == 0) {
            barAction.setText("查看详情");
            endcardAction.setText("查看详情");
        } else if (interactType == 1) {
            barAction.setText("立即下载");
            endcardAction.setText("立即下载");
        }

        barLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdClick();
            }
        });

        // With range "0" only the icon, title, description and button of the end card are
        // clickable; any other value makes the whole end-card image clickable instead, a single
        // image view in portrait or the three-image row in landscape.
        String endcardRange = VideoManager.getInstance().getAdData().endcard_range;
        if (endcardRange.equals("0")) {
            endcardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });

            endcardTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });

            endcardDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });

            endcardAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdClick();
                }
            });
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                findViewById(R.id.sdk_reward_endcard_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdClick();
                    }
                });
            } else {
                findViewById(R.id.sdk_reward_endcard_iv_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdClick();
                    }
                });
            }
        }
        endcardWeb = findViewById(R.id.sdk_reward_endcard_wb);

        countdownView = findViewById(R.id.sdk_reward_countdown);
        countdownView.setVisibility(View.VISIBLE);
        skipView = findViewById(R.id.sdk_reward_skip);
        // Skip jumps straight to the end card, which reports completion itself before the skip is
        // reported.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndcard();
                VideoManager.getInstance().reportSkip();
            }
        });
        labelIv = findViewById(R.id.sdk_reward_label_iv);
        endcardLabelIv = findViewById(R.id.sdk_reward_endcard_label_iv);
        videoTexture = findViewById(R.id.sdk_texture_view);
        videoTexture.setSurfaceTextureListener(surfaceListener);

        int width = VideoManager.getInstance().getVideoWidth();
        int height = VideoManager.getInstance().getVideoHeight();
        // A portrait video in landscape keeps full height and scales width to keep its aspect:
        // screen height 1080 with a 720x1280 video gives 1080*720/1280 = 607 px wide.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && width < height) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            int screenHeight  = outMetrics.heightPixels;
            ViewGroup.LayoutParams videoLp = videoTexture.getLayoutParams();
            videoLp.width = screenHeight*VideoManager.getInstance().getVideoWidth()/VideoManager.getInstance().getVideoHeight();
            videoLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoTexture.setLayoutParams(videoLp);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && width > height) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            int screenWidth = outMetrics.widthPixels;
            ViewGroup.LayoutParams videoLp = videoTexture.getLayoutParams();
            videoLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLp.height = screenWidth*height/width;
            videoTexture.setLayoutParams(videoLp);
        }

        closeView = findViewById(R.id.sdk_reward_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is only made visible by showEndcard, so closing is possible
                // only once the end card is up.
                finish();
                VideoManager.getInstance().reportClose();
            }
        });

        // The mute button toggles both the player and the flag together; selected means sound is
        // on.
        muteView = findViewById(R.id.sdk_reward_mute);
        muteView.setSelected(true);
        muteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muted) {
                    VideoManager.getInstance().unmute();
                    muteView.setSelected(true);
                } else {
                    VideoManager.getInstance().mute();
                    muteView.setSelected(false);
                }
                muted = !muted;
            }
        });

    }

    private void showEndcard() {
        // Removing pending ticks first keeps showEndcard from running twice when skip is tapped
        // while a tick is queued.
        handler.removeMessages(0);
        VideoManager.getInstance().reportComplete();
        countdownSec = 0;
        countdownView.setVisibility(View.INVISIBLE);
        skipView.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        muteView.setVisibility(View.INVISIBLE);
        labelIv.setVisibility(View.INVISIBLE);
        endcardLabelIv.setVisibility(View.VISIBLE);
        barLayout.setVisibility(View.GONE);
        // The player is released as soon as the end card shows, so later onResume or surface
        // callbacks act on a released VideoManager.
        VideoManager.getInstance().release();

        String cover_url = VideoManager.getInstance().getAdData().cover_url;
        String endcard_url = VideoManager.getInstance().getAdData().endcard_url;
        String endcard_html = VideoManager.getInstance().getAdData().endcard_html;

        // End-card content is chosen in order: endcard_url image, then endcard_html in the
        // WebView, then cover_url image; with none of them only the icon and text area remains in
        // the layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout endcardLl = findViewById(R.id.sdk_reward_endcard_iv_ll);
            if (endcard_url.length() > 0) {
                endcardLl.setVisibility(View.VISIBLE);
                endcardLayout.setVisibility(View.VISIBLE);
                ImageView leftIv = findViewById(R.id.sdk_reward_endcard_left_iv);
                ImageView midIv = findViewById(R.id.sdk_reward_endcard_mid_iv);
                ImageView rightIv = findViewById(R.id.sdk_reward_endcard_right_iv);
                // Landscape fills three image views with the same picture, each downloaded by its
                // own task.
                new UrlBitmapTask(leftIv).execute(endcard_url);
                new UrlBitmapTask(midIv).execute(endcard_url);
                new UrlBitmapTask(rightIv).execute(endcard_url);
            } else if (endcard_html.length() > 0) {
                endcardWeb.setVisibility(View.VISIBLE);
                // HTML is loaded with a null base URL, so relative links in it have no origin to
                // resolve against.
                endcardWeb.loadDataWithBaseURL(null, endcard_html, "text/html", "utf-8", null);
            } else {
                if (cover_url.length() > 0) {
                    endcardLl.setVisibility(View.VISIBLE);
                    endcardLayout.setVisibility(View.VISIBLE);
                    ImageView leftIv = findViewById(R.id.sdk_reward_endcard_left_iv);
                    ImageView midIv = findViewById(R.id.sdk_reward_endcard_mid_iv);
                    ImageView rightIv = findViewById(R.id.sdk_reward_endcard_right_iv);
                    new UrlBitmapTask(leftIv).execute(cover_url);
                    new UrlBitmapTask(midIv).execute(cover_url);
                    new UrlBitmapTask(rightIv).execute(cover_url);
                }
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageView endcardIv = findViewById(R.id.sdk_reward_endcard_iv);
            if (endcard_url.length() > 0) {
                endcardIv.setVisibility(View.VISIBLE);
                endcardLayout.setVisibility(View.VISIBLE);
                new UrlBitmapTask(endcardIv).execute(endcard_url);
            } else if (endcard_html.length() > 0) {
                endcardWeb.setVisibility(View.VISIBLE);
                endcardWeb.loadDataWithBaseURL(null, endcard_html, "text/html", "utf-8", null);
            } else {
                if (cover_url.length() > 0) {
                    endcardIv.setVisibility(View.VISIBLE);
                    endcardLayout.setVisibility(View.VISIBLE);
                    new UrlBitmapTask(endcardIv).execute(cover_url);
                }
            }
        }
    }

    /**
     * The click is reported before any navigation, so it is counted even if the deep link or
     * target fails.
     */
    private void onAdClick() {
        VideoManager.getInstance().reportClick();

        String deep_link = VideoManager.getInstance().getAdData().deep_link;
        boolean isInstall = false;
        // A deep link is used only if some installed activity can handle it; if none can, or
        // parsing or launching throws, the click falls through to the ad URL.
        if (deep_link != null && deep_link.length() > 0) {
            try {
                Uri uri = Uri.parse(deep_link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager packageManager = getPackageManager();
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                isInstall = resolveInfoList.size() > 0;
                Log.i(TAG, "isInstall: " + isInstall);
                if (isInstall) {
                    startActivity(intent);
                    return;
                }
            } catch (Throwable e) {
                Log.e(TAG, "e: " + e.toString());
            }
        }

        openAdTarget(VideoManager.getInstance().getAdData().ad_url);
    }

    private String extractFileName(String url) {
        String name = null;
        String path = Uri.decode(url);

        if (null != path) {
            int pos = path.indexOf('?');
            if (pos > 0) {
                path = path.substring(0, pos);
            }

            if (!path.endsWith("/")) //If not end with "/"
            {
                pos = path.lastIndexOf('/') + 1;
                if (pos > 0) {
                    name = path.substring(pos);
                }
            }
        }

        return name;
    }

    private void openAdTarget(String url) {
        // Type 0 opens the landing page in WebViewActivity using the ad data's ad_url; any other
        // type treats the URL as an app download.
        if (interactType == 0) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("click_url", VideoManager.getInstance().getAdData().ad_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } else  {
            // The fsname query parameter doubles as the APK file name and, before its first "_",
            // as a package name: "com.app_v2" gives package "com.app" and file "com.app_v2.apk".
            String fsname = Uri.parse(url).getQueryParameter("fsname");
            String urlName = extractFileName(url);

            String apkName = fsname;
            String packageName = VideoManager.getInstance().getAdData().package_name;

            String iconUrl = VideoManager.getInstance().getAdData().icon_url;
            String appName = VideoManager.getInstance().getAdData().title;

            // A package_name from the ad data takes precedence over the one derived from fsname.
            String pname = null;
            if (TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(apkName)) {
                    pname = apkName.split("_")[0];
                }
            } else {
                pname = packageName;
            }

            // File name fallback order is fsname, then package name plus ".apk", then the URL's
            // last path segment, then "dl.apk"; the ".apk" suffix is added when missing.
            if (TextUtils.isEmpty(apkName)) {
                if (!TextUtils.isEmpty(pname)) {
                    apkName = pname + ".apk";
                } else if (!TextUtils.isEmpty(urlName)) {
                    apkName = urlName;
                }
            }

            if (TextUtils.isEmpty(apkName)) {
                apkName = "dl.apk";
            }
            if (apkName != null) {
                if (!apkName.endsWith(".apk")) {
                    apkName += ".apk";
                }
            }

            Log.i(TAG, String.format("fsname:%s,fileName = %s", pname, apkName));

            DownloadInfo info = new DownloadInfo.Builder()
                    .setFileName(apkName)
                    .setIconUrl(iconUrl)
                    .setUrl(url)
                    .setTitle(appName)
                    .build();

            // With a known package, an installed app is launched instead of downloaded; without a
            // package name the download always starts.
            if (!TextUtils.isEmpty(pname)) {
                boolean check_package = PackageUtils.isPackageInstalled(this, pname);
                if (check_package){
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(pname);
                    // An installed package with no launcher activity yields a null intent, and
                    // then nothing happens.
                    if (null != intent) {
                        this.startActivity(intent);
                    }
                } else {
                    ApkDownloadManager.getInstance().startDownload(this, info);
                }
            } else {
                ApkDownloadManager.getInstance().startDownload(this, info);
            }
        }
    }

    /**
     * 图片URL异步加载
     */
    private class UrlBitmapTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The target view is fixed at construction; the task downloads the first URL argument and
         * sets whatever decodes, including null on failure.
         */
        ImageView imageView = null;

        public UrlBitmapTask(ImageView iv) {
            this.imageView = iv;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            String url = params[0];
            try {
                // The stream is closed by try-with-resources; any network or decode error is
                // logged and leaves the bitmap null.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }

    /**
     * Same download as UrlBitmapTask but clips the result to a rounded rectangle before showing
     * it.
     */
    private class RoundCornerBitmapTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView = null;
        /**
         * Corner radius in pixels of the downloaded bitmap, not in screen pixels, so the visible
         * rounding depends on image size and scaling.
         */
        int radius = 0;

        public RoundCornerBitmapTask(ImageView iv, int radius) {
            this.imageView = iv;
            this.radius = radius;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            String url = params[0];
            try {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // download failed; nothing to round
            if (result == null) {
                imageView.setImageBitmap(null);
                return;
            }
            imageView.setImageBitmap(roundCorners(result, radius));
        }

        private Bitmap roundCorners(Bitmap source, int radius) {
            // A fresh ARGB_8888 bitmap of the source's size is needed so the area outside the
            // rounded shape can stay transparent.
            final Bitmap output = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);

            // The rounded rectangle acts as a mask; its color only matters for its opaque alpha.
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // SRC_IN keeps source pixels only where the mask was drawn, so corners outside the
            // rounded rectangle stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);

            return output;
        }
    }
}
