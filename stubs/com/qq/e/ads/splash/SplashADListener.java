/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.splash;

import com.qq.e.ads.GdtStandIn;

/** What a SplashAD reports, on the main thread; onADClose when skipped or timed out. */
public interface SplashADListener extends GdtStandIn.Listener {
}
