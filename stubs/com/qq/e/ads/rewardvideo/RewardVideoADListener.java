/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.rewardvideo;

/** What a RewardVideoAD reports, on the main thread. */
public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onADClick();

    void onADClose();

    /** The video played to its end, which earns the reward. */
    void onVideoComplete();

    void onError(int code, String message);
}
