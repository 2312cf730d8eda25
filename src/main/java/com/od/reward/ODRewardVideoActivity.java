package com.od.reward;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.od.R;
import com.od.ads.SdkState;
import com.od.reward.callbacks.RewardClickListener;
import com.od.reward.callbacks.RewardProgressTicker;
import com.od.reward.callbacks.VideoCompletionListener;
import com.od.reward.callbacks.VideoPreparedListener;
import com.od.util.ODData;

/**
 * 激励视频与全屏视频的播放页：extra "data"为广告，"isFull"为true时是全屏视频（倒计时后可跳过）
 */
public class ODRewardVideoActivity extends Activity implements View.OnClickListener {
    private ODData.Data data;
    private boolean isFull;
    private VideoView videoView;
    private ImageView voiceIcon;
    private ImageView iconView;
    private TextView timeText;
    private TextView jumpText;
    private TextView closeText;
    private View downloadLayout;
    private final Handler handler = new Handler();
    /**
     * Created once with this activity; handler posts this same reference, so removeCallbacks with
     * it stops the countdown.
     */
    private final Runnable countdownTask = new RewardProgressTicker(this);
    /**
     * Stays null until setMediaPlayer runs, and the mute toggle uses it.
     */
    private MediaPlayer mediaPlayer;
    /** 视频时长（毫秒） */
    private int duration;
    /** 全屏视频播放这些秒数后显示跳过 */
    private int skipSeconds = 5;
    /**
     * Set by a skip; other code reads it through isSkipped.
     */
    private boolean skipped;
    private boolean muted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.od_activity_reward_video);
        // The ad arrives serialized in the intent, which is why ODData's classes implement
        // Serializable.
        data = (ODData.Data) getIntent().getSerializableExtra("data");
        // Without the extra, the page plays a reward video.
        isFull = getIntent().getBooleanExtra("isFull", false);
        videoView = (VideoView) findViewById(R.id.vv_video);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        timeText = (TextView) findViewById(R.id.tv_time);
        jumpText = (TextView) findViewById(R.id.tv_jump);
        closeText = (TextView) findViewById(R.id.tv_close);
        downloadLayout = findViewById(R.id.ll_download);
        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());

        // The video and the download area share one listener, so a tap on either counts as an ad
        // click.
        RewardClickListener clickListener = new RewardClickListener(this);
        videoView.setOnClickListener(clickListener);
        downloadLayout.setOnClickListener(clickListener);
        voiceIcon.setOnClickListener(this);
        jumpText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        // Both listeners are set before the path and start, so the prepare and completion events
        // reach them.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setVideoPath(data.getVideo().getUrl());
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v == voiceIcon) {
            //静音与取消静音
            muted = !muted;
            // The flag flips first, so the new state picks both the volume (0 or 1 on both
            // channels) and the icon.
            mediaPlayer.setVolume(muted ? 0 : 1, muted ? 0 : 1);
            voiceIcon.setImageResource(muted ? R.drawable.od_voice_off : R.drawable.od_voice_on);
        } else if (v == jumpText) {
            //跳过视频，停止倒计时，显示关闭
            handler.removeCallbacks(countdownTask);
            // Playback stops before the video completes, and skipped records that it was skipped
            // and did not finish.
            videoView.stopPlayback();
            skipped = true;
            voiceIcon.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            jumpText.setVisibility(View.GONE);
            closeText.setVisibility(View.VISIBLE);
            // jumpText is already hidden at this point, so a second tap cannot report the skip
            // again.
            SdkState.videoListener.onVideoSkip();
        } else if (v == closeText) {
            // The listener hears onClose before the activity finishes.
            SdkState.videoListener.onClose();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so that it does not run after the activity is destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    /**
     * Returns the argument typed as Activity for the classes outside this one.
     */
    public static Activity getActivity(ODRewardVideoActivity activity) {
        return activity;
    }

    public static ODData.Data getData(ODRewardVideoActivity activity) {
        return activity.data;
    }

    public static boolean isFullScreen(ODRewardVideoActivity activity) {
        return activity.isFull;
    }

    public static VideoView getVideoView(ODRewardVideoActivity activity) {
        return activity.videoView;
    }

    public static ImageView getVoiceIcon(ODRewardVideoActivity activity) {
        return activity.voiceIcon;
    }

    public static ImageView getIconView(ODRewardVideoActivity activity) {
        return activity.iconView;
    }

    public static TextView getTimeText(ODRewardVideoActivity activity) {
        return activity.timeText;
    }

    public static TextView getJumpText(ODRewardVideoActivity activity) {
        return activity.jumpText;
    }

    public static TextView getCloseText(ODRewardVideoActivity activity) {
        return activity.closeText;
    }

    public static View getDownloadLayout(ODRewardVideoActivity activity) {
        return activity.downloadLayout;
    }

    public static Handler getHandler(ODRewardVideoActivity activity) {
        return activity.handler;
    }

    public static Runnable getCountdownTask(ODRewardVideoActivity activity) {
        return activity.countdownTask;
    }

    public static MediaPlayer getMediaPlayer(ODRewardVideoActivity activity) {
        return activity.mediaPlayer;
    }

    public static void setMediaPlayer(ODRewardVideoActivity activity, MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
    }

    public static int getDuration(ODRewardVideoActivity activity) {
        return activity.duration;
    }

    public static void setDuration(ODRewardVideoActivity activity, int duration) {
        activity.duration = duration;
    }

    public static int getSkipSeconds(ODRewardVideoActivity activity) {
        return activity.skipSeconds;
    }

    /**
     * Lowers the skip countdown by one per call, starting from 5.
     */
    public static void decrementSkipSeconds(ODRewardVideoActivity activity) {
        activity.skipSeconds--;
    }

    public static boolean isSkipped(ODRewardVideoActivity activity) {
        return activity.skipped;
    }

    public static void setSkipped(ODRewardVideoActivity activity, boolean skipped) {
        activity.skipped = skipped;
    }
}
