/*
 * Stand-in for the Feima ad network SDK (com.mob68.ad): an ad service, not rebuilt.
 */
package com.mob68.ad.listener;

import java.util.HashMap;

/** What a RewardVideoAd reports, on the main thread; codes are strings. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdPreSuccess();

    void onAdFailed(String code);

    /** The time of the click. */
    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayError(String code);

    /** How long the video played, in milliseconds. */
    void onVideoPlayClose(long playedMillis);

    void onVideoPlayComplete();

    void onReward(HashMap<String, String> reward);

    void onLandingPageOpen();

    void onLandingPageClose();
}
