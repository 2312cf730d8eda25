/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.ads.GdtStandIn;

/** What a UnifiedInterstitialAD reports, on the main thread. */
public interface UnifiedInterstitialADListener extends GdtStandIn.Listener {
}
