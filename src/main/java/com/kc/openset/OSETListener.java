package com.kc.openset;

/**
 * The caller's listener for splash and interstitial ads; every call comes on the UI thread.
 */
public interface OSETListener {
    void onShow();

    /**
     * ChuanshanjiaAdLoader also reports banner clicks and shows through this listener.
     */
    void onClick();

    void onClose();

    /**
     * code is "S70001" when the server can't be reached, "S70002" when no agency could show an
     * ad, or "S" and the server's code when the server refuses.
     */
    void onError(String code, String message);
}
