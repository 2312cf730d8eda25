/*
 * Receives draw feed ad events: the loaded views, then each view's render result, display, click
 * and close, and the start, pause, progress and end of its video.
 */
package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * The caller's listener for draw feed (full-screen video feed) ads.
 */
public interface OSETDrawInformationListener {
    void loadSuccess(List<View> views);

    void onRenderSuccess(View view);

    void onRenderFail(View view, String message, int code);

    void onAdShow(View view);

    void onAdClicked(View view);

    void onClose(View view);

    void onVideoLoad();

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onProgressUpdate(long current, long duration);

    void onVideoAdComplete();
}
