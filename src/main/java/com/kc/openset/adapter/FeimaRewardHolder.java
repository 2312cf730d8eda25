package com.kc.openset.adapter;

import com.mob68.ad.RewardVideoAd;

/**
 * Holds the feima reward video that FeimaRewardListener shows once it has loaded.
 */
public class FeimaRewardHolder {

    /**
     * Null until a reward video is stored here.
     */
    public RewardVideoAd rewardVideoAd = null;
}
