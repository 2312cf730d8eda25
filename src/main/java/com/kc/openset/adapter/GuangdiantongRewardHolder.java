package com.kc.openset.adapter;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * Holds the guangdiantong reward video or interstitial that its listener shows once loaded; both
 * start as null.
 */
public class GuangdiantongRewardHolder {

    /**
     * Read by GuangdiantongRewardListener.onADLoad. Set it before loading.
     */
    public RewardVideoAD rewardVideoAD = null;
    /**
     * Read by GuangdiantongInsertCallback.onADLoad.
     */
    public UnifiedInterstitialAD ad = null;
}
