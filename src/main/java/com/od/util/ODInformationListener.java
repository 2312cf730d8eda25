/*
 * Feed ad callbacks: loadSuccess passes every view, later events name one view.
 */
package com.od.util;

import android.view.View;

import java.util.List;

/**
 * 信息流广告的事件监听，每条广告一个view
 */
public interface ODInformationListener {
    void loadSuccess(List<View> views);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onError(String code, String message);

    void onVideoPlayError(View view, String code, String message);
}
