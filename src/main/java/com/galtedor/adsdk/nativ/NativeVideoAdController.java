/*
 * Loads a native video ad and plays it in the caller's view. loadAd asks AdManager for the
 * position's ads, fills a data object from the first one, and registers for download progress if
 * it is a download ad. It then builds a MediaPlayer that draws into a TextureView placed in
 * mediaView. The prepared, ended and downloadStarted flags gate start, pause, resume and the
 * one-time tracking reports. Mute and loop policies take effect once the player is prepared. The
 * click policy is read while the player is built, and the auto-play policy when preparation
 * finishes. Package-private hooks let the subclass swap the data type and the listener.
 */
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtedor.adsdk.comm.ApkDownloadManager;
import com.galtedor.adsdk.comm.PackageUtils;
import com.galtedor.adsdk.feed.AdManager;
import com.galtedor.adsdk.feed.BaseAdData;
import com.galtedor.adsdk.feed.PlatformAd;

import org.json.JSONArray;

/**
 * Loads a native video ad and plays it in the caller's media view under the policies set (all
 * 0 until set: Wi-Fi auto-play, muted, no loop, direct click, end card shown). The first start
 * reports the exposure; the end shows the end card in endCardView; a click reports and runs
 * clickToGo. NativeExVideoAdController overrides the hooks that differ.
 */
public class NativeVideoAdController implements ApkDownloadManager.DownloadListener {
    final Context context;
    private final String appId;
    private final String posId;
    private final ViewGroup mediaView;
    private final ViewGroup endCardView;
    private final NativeVideoAd.NativeVideoAdListener listener;

    /**
     * Null until the ad arrives; click and onProgress return early while it is null.
     */
    BaseAdData data;
    private MediaPlayer player;
    /**
     * True from onPrepared until release. Before that, start, pause and applyPolicies do nothing.
     */
    private boolean prepared = false;
    /**
     * Set when playback completes and cleared by start, so resume leaves a finished video at its
     * end card.
     */
    private boolean ended = false;
    /**
     * Makes onDownloadStart fire at most once for this controller.
     */
    private boolean downloadStarted = false;

    private int mutePolicy;
    private int loopingPolicy;
    private int autoPlayPolicy;
    private int clickPolicy;
    /**
     * Package-visible so the subclass's onEnded can read it.
     */
    int endCardPolicy;

    public NativeVideoAdController(Context context, String appId, String posId, ViewGroup mediaView, ViewGroup endCardView, NativeVideoAd.NativeVideoAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.mediaView = mediaView;
        this.endCardView = endCardView;
        this.listener = listener;
    }

    public void loadAd() {
        // The fourth argument is the ad type passed to requestAds. VideoManager passes 3 or 2
        // there; this controller uses 5.
        AdManager.getInstance().requestAds(context, appId, posId, 5, new AdManager.AdCallback() {
            @Override
            public void onAds(JSONArray ads, PlatformAd platform) {
                data = newData();
                // Only the first ad of the array is used.
                AdManager.fill(context, data, ads.optJSONObject(0), platform);
                // Only download ads listen for progress; release removes the listener again.
                if (data.interact_type != 0) {
                    ApkDownloadManager.getInstance().addListener(NativeVideoAdController.this);
                }
                // The caller hears of the ad before the player is built, so policies set in
                // onADLoaded still apply.
                onLoaded();
                preparePlayer();
            }

            @Override
            public void onError(int code) {
                onFailed(code);
            }
        });
    }

    private void preparePlayer() {
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player gets its surface only once the TextureView has one.
                mp.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release its SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Clears anything already in the media view, such as an earlier load's texture.
        mediaView.removeAllViews();
        mediaView.addView(texture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The click policy is read only here, so setClickPolicy after the ad has loaded changes
        // nothing.
        if (clickPolicy == NativeVideoAd.ClickPolicy.DIRECT) {
            mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                prepared = true;
                applyPolicies();
                // && binds tighter than ||, so this means ALWAYS, or WIFI while on connected
                // Wi-Fi. Any other value waits for the caller's start().
                if (autoPlayPolicy == NativeVideoAd.AutoPlayPolicy.ALWAYS
                        || autoPlayPolicy == NativeVideoAd.AutoPlayPolicy.WIFI && onWifi()) {
                    start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                // ended is set before onEnded runs, so a resume from inside that hook does not
                // restart the video.
                ended = true;
                data.onTrackVideoEnd();
                onEnded();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                // Returning true keeps MediaPlayer from also calling onCompletion after the error.
                onFailed(what);
                return true;
            }
        });
        try {
            mp.setDataSource(data.video_url);
            mp.prepareAsync();
        } catch (Exception e) {
            // -1 marks a failure while setting the source, apart from the player's own error
            // codes.
            onFailed(-1);
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, or when it is disconnected or not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void applyPolicies() {
        // Before preparation the stored policies wait; onPrepared applies them.
        if (prepared) {
            // MUTE gives volume 0 on both channels; any other value gives full volume.
            float volume = mutePolicy == NativeVideoAd.MutePolicy.MUTE ? 0f : 1f;
            player.setVolume(volume, volume);
            player.setLooping(loopingPolicy == NativeVideoAd.LoopPolicy.LOOP);
        }
    }

    /**
     * Plays from where it stands; the first start reports the exposure.
     */
    public void start() {
        // No effect before preparation, after release, or while already playing.
        if (!prepared || player.isPlaying()) {
            return;
        }
        ended = false;
        player.start();
        // The flag on the data keeps the exposure and start tracks to once per ad, across pauses
        // and replays.
        if (!data.mIsExposed) {
            data.mIsExposed = true;
            data.onVideoExposed();
            data.onTrackVideoStart();
            onExposed();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Goes on with a paused video; one that has ended stays at its end card.
     */
    public void resume() {
        if (!ended) {
            start();
        }
    }

    /**
     * Safe to call twice: the player is released only while it exists. Afterwards prepared is
     * false, so start and pause do nothing.
     */
    public void release() {
        ApkDownloadManager.getInstance().removeListener(this);
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    public void click() {
        // Clicks before the ad has loaded are ignored.
        if (data == null) {
            return;
        }
        // The click is reported and the hook runs before clickToGo leaves for the ad's target.
        data.onVideoClicked();
        onClicked();
        clickToGo();
    }

    /**
     * The video fills the caller's media view, whatever its shape, so the screen policy changes
     * nothing here.
     */
    public void setScreenPolicy(int policy) {
    }

    public void setMutePolicy(int policy) {
        mutePolicy = policy;
        // Applies at once if prepared; otherwise onPrepared applies it.
        applyPolicies();
    }

    public void setLoopingPolicy(int policy) {
        loopingPolicy = policy;
        applyPolicies();
    }

    public void setAutoPlayPolicy(int policy) {
        // Read only when preparation finishes, so it must be set before then.
        autoPlayPolicy = policy;
    }

    public void setClickPolicy(int policy) {
        clickPolicy = policy;
    }

    public void setEndCardPolicy(int policy) {
        endCardPolicy = policy;
    }

    @Override
    public void onProgress(String url, int percent) {
        // ApkDownloadManager reports every download; only this ad's own url counts.
        if (data == null || !url.equals(data.ad_url)) {
            return;
        }
        if (!downloadStarted) {
            downloadStarted = true;
            data.onDownloadStart();
        }
        // 100 means finished and sends the download end track.
        if (percent == 100) {
            data.onDownloadEnd();
        }
        onDownloadProgress(percent);
    }

    // The hooks below are this controller's; NativeExVideoAdController has its own.

    BaseAdData newData() {
        return new NativeVideoAdData(context);
    }

    void onLoaded() {
        listener.onADLoaded((NativeVideoAdData) data);
        if (data.interact_type != 0) {
            // A download ad whose package is already installed starts as installed; without a
            // package name, or when it is not installed, it starts idle.
            if (!TextUtils.isEmpty(data.package_name) && PackageUtils.isPackageInstalled(context, data.package_name)) {
                listener.onDownloadInstalled();
            } else {
                listener.onDownloadIdle();
            }
        }
    }

    void onFailed(int code) {
        listener.onADError(code);
    }

    void onExposed() {
        ((NativeVideoAdData) data).mIsVideoStarted = true;
        listener.onVideoExposed();
    }

    void onClicked() {
        listener.onVideoClicked();
    }

    void clickToGo() {
        ((NativeVideoAdData) data).clickToGo();
    }

    /**
     * Shows the end card image (endcard_url, else the cover), which takes clicks like the video.
     */
    void onEnded() {
        ((NativeVideoAdData) data).mIsVideoEnd = true;
        // For example, with endcard_url empty and a cover_url set, the cover is shown.
        String url = TextUtils.isEmpty(data.endcard_url) ? data.cover_url : data.endcard_url;
        // mIsVideoEnd is set even when the card is not shown.
        if (endCardPolicy != NativeVideoAd.EndCardPolicy.SHOW || endCardView == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageView card = new ImageView(context);
        // Glide loads the image asynchronously, so the card may appear blank at first.
        Glide.with(context).load(url).into(card);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
        endCardView.removeAllViews();
        endCardView.addView(card, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        endCardView.setVisibility(View.VISIBLE);
    }

    void onDownloadProgress(int percent) {
        // 100 means finished, 0 to 99 is progress, and a negative value is idle; for example, -1
        // reports onDownloadIdle.
        if (percent == 100) {
            listener.onDownloadFinished();
        } else if (percent >= 0) {
            listener.onDownloadProgressUpdate(percent);
        } else {
            listener.onDownloadIdle();
        }
    }
}
