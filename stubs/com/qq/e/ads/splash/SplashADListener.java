/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.splash;

/** What a SplashAD reports, on the main thread. */
public interface SplashADListener {
    void onADLoad();

    void onADShow();

    void onADClick();

    /** Skipped or timed out. */
    void onADClose();

    void onError(int code, String message);
}
