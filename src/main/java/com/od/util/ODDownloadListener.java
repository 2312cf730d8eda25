/*
 * Two callbacks: one receives an Intent, the other takes nothing.
 */
package com.od.util;

import android.content.Intent;

/**
 * 下载类广告点击后的回调：已安装时打开应用，否则开始下载
 */
public interface ODDownloadListener {
    void starIntent(Intent intent);

    void startDownload();
}
