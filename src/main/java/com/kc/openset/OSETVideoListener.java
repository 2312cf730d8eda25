package com.kc.openset;

/**
 * The caller's listener for reward and full-screen videos; the codes of onError are those of
 * OSETListener.
 */
public interface OSETVideoListener {
    void onShow();

    void onClick();

    void onClose();

    void onVideoEnd();

    void onError(String code, String message);
}
