/*
 * Keeps the single full-screen video ad in play for reward and full-screen videos. load fetches an
 * ad through AdManager. prepare releases any earlier player and stores the new data and listener,
 * so the latest load is the one show presents. MHFullVideoActivity then drives the shared player
 * through setSurface, play, pause and mute, and calls the report methods. Each report sends the
 * ad's tracks and tells the listener from the latest prepare.
 */
package com.galtedor.adsdk.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Surface;

import com.galtedor.adsdk.MHFullVideoActivity;
import com.galtedor.adsdk.feed.AdManager;
import com.galtedor.adsdk.feed.BaseAdData;
import com.galtedor.adsdk.feed.PlatformAd;

import org.json.JSONArray;

/**
 * The full-screen video ad being shown: its data, its prepared player, and the reports that
 * MHFullVideoActivity makes, each of which sends the ad's tracks and tells the ad's listener.
 */
public class VideoManager {
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static VideoManager instance;

    private BaseAdData adData;
    private VideoListener listener;
    private MediaPlayer player;
    /**
     * True once the current player is prepared; it gates play, pause and the size and duration
     * getters.
     */
    private boolean prepared = false;

    /**
     * What the reward and full-screen video listeners have in common.
     */
    public interface VideoListener {
        void onADCached();

        void onADShow();

        void onADClick();

        void onADClose();

        void onVideoComplete();

        void onADError(int code);
    }

    public static synchronized VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    /**
     * Fetches the position's first ad and prepares its video, which then becomes the one shown;
     * the listener hears onADCached once it can play, or onADError.
     */
    void load(final Context context, String appId, String posId, int adType, final VideoListener listener) {
        AdManager.getInstance().requestAds(context, appId, posId, adType, new AdManager.AdCallback() {
            @Override
            public void onAds(JSONArray ads, PlatformAd platform) {
                // A plain BaseAdData from the first ad only.
                BaseAdData data = new BaseAdData(context);
                AdManager.fill(context, data, ads.optJSONObject(0), platform);
                prepare(data, listener);
            }

            @Override
            public void onError(int code) {
                listener.onADError(code);
            }
        });
    }

    private void prepare(BaseAdData data, final VideoListener listener) {
        // Frees the previous player first, so only one is held at a time.
        release();
        this.adData = data;
        this.listener = listener;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                // Only the current player counts; a player replaced by a later prepare never marks
                // this one prepared.
                if (player == mp) {
                    prepared = true;
                    listener.onADCached();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                // Returning true keeps MediaPlayer from calling a completion callback after the
                // error.
                listener.onADError(what);
                return true;
            }
        });
        try {
            mp.setDataSource(data.video_url);
            mp.prepareAsync();
        } catch (Exception e) {
            // Frees the new player and resets prepared; adData and listener stay set to the new
            // ad.
            release();
            listener.onADError(-1);
        }
    }

    /**
     * Starts MHFullVideoActivity for the prepared ad; orientation is a Configuration value.
     */
    void show(Activity activity, int orientation, boolean skip30s) {
        Intent intent = new Intent(activity, MHFullVideoActivity.class);
        // The activity reads these two extras.
        intent.putExtra("orientation", orientation);
        intent.putExtra("isSkip30s", skip30s);
        activity.startActivity(intent);
    }

    public BaseAdData getAdData() {
        return adData;
    }

    public void setSurface(Surface surface) {
        // Ignored when there is no player, for example after release.
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void play() {
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    public void mute() {
        if (player != null) {
            player.setVolume(0f, 0f);
        }
    }

    public void unmute() {
        if (player != null) {
            player.setVolume(1f, 1f);
        }
    }

    public int getDuration() {
        // Zero before preparation or after release; otherwise the length in milliseconds.
        return prepared ? player.getDuration() : 0;
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    public void reportStart() {
        // Sends the exposure and start tracks before onADShow.
        adData.onVideoExposed();
        adData.onTrackVideoStart();
        listener.onADShow();
    }

    public void reportFirstQuartile() {
        adData.onTrackVideo25Per();
    }

    public void reportMidpoint() {
        adData.onTrackVideo50Per();
    }

    public void reportThirdQuartile() {
        adData.onTrackVideo75Per();
    }

    /**
     * Also reached by a skip; a reward video rewards here.
     */
    public void reportComplete() {
        adData.onTrackVideoEnd();
        listener.onVideoComplete();
        // Only a reward listener gets onReward; a full-screen listener gets onVideoComplete alone.
        if (listener instanceof RewardVideoAd.RewardVideoListener) {
            ((RewardVideoAd.RewardVideoListener) listener).onReward();
        }
    }

    public void reportSkip() {
        // Only a full-screen video listener hears of the skip.
        if (listener instanceof FullVideoAd.FullVideoListener) {
            ((FullVideoAd.FullVideoListener) listener).onSkipped();
        }
    }

    public void reportClose() {
        adData.onTrackVideoClose();
        listener.onADClose();
    }

    public void reportClick() {
        adData.onVideoClicked();
        listener.onADClick();
    }
}
