package com.galtedor.adsdk.feed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One feed ad: its view (title, image or looping video, description) reports the exposure once
 * it is first attached to a window, and each click.
 */
public class FeedAdData extends BaseAdFeedData {
    private final String title;
    private final String description;
    private final String imgUrl;
    private final String videoUrl;
    private boolean soundEnable = false;
    private boolean exposed = false;
    private FeedAdDataListener listener;

    public interface FeedAdDataListener {
        void onClicked();

        void onExposed();
    }

    FeedAdData(Context context, JSONObject ad, PlatformAd platform, int count) {
        super(context);
        title = ad.optString("title");
        description = ad.optString("description");
        JSONObject img = ad.optJSONArray("imgs") == null ? null : ad.optJSONArray("imgs").optJSONObject(0);
        imgUrl = img == null ? "" : img.optString("url");
        videoUrl = ad.optString("video_url");
        setImpressionLink(AdManager.strings(ad.optJSONArray("impression_link"), new ArrayList<String>()));
        setClickLink(AdManager.strings(ad.optJSONArray("click_link"), new ArrayList<String>()));
        setAppId(platform.getPlatformAppId());
        setPosId(platform.getPlatformPosId());
        setAdCount(count);
    }

    public void setVideoSoundEnable(boolean enable) {
        soundEnable = enable;
    }

    public void setListener(FeedAdDataListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        view.addView(titleView);
        if (!TextUtils.isEmpty(videoUrl)) {
            final VideoView video = new VideoView(context);
            video.setVideoURI(Uri.parse(videoUrl));
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    float volume = soundEnable ? 1f : 0f;
                    mp.setLooping(true);
                    mp.setVolume(volume, volume);
                    video.start();
                }
            });
            view.addView(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            Glide.with(context).load(imgUrl).into(image);
            view.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView descView = new TextView(context);
        descView.setText(description);
        view.addView(descView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed) {
                    exposed = true;
                    onExposed();
                    if (listener != null) {
                        listener.onExposed();
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
