/*
 * Four ad event callbacks; onNo carries a failure code and message.
 */
package com.od.util;

/**
 * 开屏、插屏广告的事件监听
 */
public interface ODListener {
    void onShow();

    void onClick();

    void onClose();

    void onNo(int code, String message);
}
