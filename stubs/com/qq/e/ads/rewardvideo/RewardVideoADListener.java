/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.ads.GdtStandIn;

/** What a RewardVideoAD reports, on the main thread. */
public interface RewardVideoADListener extends GdtStandIn.Listener {
    /** The video played to its end, which earns the reward. */
    void onVideoComplete();
}
