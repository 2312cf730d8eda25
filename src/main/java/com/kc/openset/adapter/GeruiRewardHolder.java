/*
 * Holds the current reward and full-screen video ads as mutable fields, both null until assigned.
 */
package com.kc.openset.adapter;

import com.galtedor.adsdk.video.FullVideoAd;
import com.galtedor.adsdk.video.RewardVideoAd;

public class GeruiRewardHolder {

    public RewardVideoAd rewardVideoAd = null;
    public FullVideoAd fullVideoAd = null;
}
