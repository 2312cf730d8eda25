/*
 * Adds video end and skip events to the ODListener callbacks.
 */
package com.od.util;

/**
 * 激励视频、全屏视频广告的事件监听
 */
public interface ODVideoListener extends ODListener {
    void onVideoEnd();

    void onVideoSkip();
}
