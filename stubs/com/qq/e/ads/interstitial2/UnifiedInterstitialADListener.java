/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.interstitial2;

/** What a UnifiedInterstitialAD reports, on the main thread. */
public interface UnifiedInterstitialADListener {
    void onADLoad();

    void onADShow();

    void onADClick();

    void onADClose();

    void onError(int code, String message);
}
