/*
 * Sets up the reward screen when the video's MediaPlayer is ready. A one-time setup runs while the
 * activity holds no player yet: it takes the duration, shows the controls, loads the app icon with
 * Glide, makes the text backgrounds translucent, and fires onShow and the play report. Every
 * prepare then stores the player in the activity. Unless the video is marked skipped, it also
 * posts the countdown task at once.
 */
package com.od.reward.callbacks;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.od.R;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.reward.ODRewardVideoActivity;

/**
 * 媒体播放准备好的监听器
 */

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ODRewardVideoActivity rewardActivity;

    public VideoPreparedListener(ODRewardVideoActivity rewardActivity) {
        this.rewardActivity = rewardActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A null stored player marks the first prepare. The player is stored on every call, so
        // later prepares skip this block and its callbacks.
        if (ODRewardVideoActivity.getMediaPlayer(rewardActivity) == null) {
            // Duration in milliseconds. The progress ticker divides it by 1000 to get the
            // remaining-seconds text.
            ODRewardVideoActivity.setDuration(rewardActivity, mp.getDuration());

            ODRewardVideoActivity.getVoiceIcon(rewardActivity).setVisibility(View.VISIBLE);
            ODRewardVideoActivity.getTimeText(rewardActivity).setVisibility(View.VISIBLE);
            ODRewardVideoActivity.getDownloadLayout(rewardActivity).setVisibility(View.VISIBLE);
            Activity activity = ODRewardVideoActivity.getActivity(rewardActivity);
            ImageView iconView = ODRewardVideoActivity.getIconView(rewardActivity);
            String imageUrl = ODRewardVideoActivity.getData(rewardActivity).getVideo().getAppImageUrl();
            // FIT_XY stretches the icon to fill the view regardless of the image's aspect ratio.
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.od_image_load_error);
            // RoundedCorners takes a radius of 10 pixels.
            options.transform(new RoundedCorners(10));
            Glide.with((Context) activity).load(imageUrl).apply(options).into(iconView);
            // An alpha of 125 out of 255 leaves the skip background about half transparent. The
            // time background below gets the same.
            ODRewardVideoActivity.getJumpText(rewardActivity).getBackground().setAlpha(125);
            ODRewardVideoActivity.getTimeText(rewardActivity).getBackground().setAlpha(125);
            SdkState.videoListener.onShow();
            StatsReporter.getInstance().report(ODRewardVideoActivity.getData(rewardActivity), "视频播放");
        }
        //将mediaPlayer赋值到视频全局的mediaPlayer，开启倒计时
        ODRewardVideoActivity.setMediaPlayer(rewardActivity, mp);
        // Once the completion listener has set skipped, a new prepare stores the player but does
        // not restart the countdown.
        if (!ODRewardVideoActivity.isSkipped(rewardActivity)) {
            // A delay of 0 runs the first tick as soon as the handler reaches it, without waiting
            // a second.
            ODRewardVideoActivity.getHandler(rewardActivity).postDelayed(ODRewardVideoActivity.getCountdownTask(rewardActivity), 0);
        }
    }
}
