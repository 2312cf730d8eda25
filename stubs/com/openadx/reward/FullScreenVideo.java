/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt. The video is a
 * full-screen placeholder that ends on a timer and closes through its close control.
 */
package com.openadx.reward;

import android.app.Activity;

import com.openadx.OpenAdx;
import com.openadx.listener.OpenAdxVideoListener;

public class FullScreenVideo {
    public static FullScreenVideo getInstance() {
        return new FullScreenVideo();
    }

    /** Loads the full-screen video of adId and shows it. */
    public void showFullScreenVideo(Activity activity, String adId, OpenAdxVideoListener listener) {
        OpenAdx.loadAndShow(activity, adId, "Full-screen video", true, listener);
    }
}
