/*
 * A FrameLayout banner container that hands each public call to a BannerAdLoader built in the
 * constructor, with this view as the loader's host. loadAd, destroy and setBannerBackground each
 * forward to exactly one loader method, and the listener goes straight to the loader.
 */
package com.galtedor.adsdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    /**
     * These equal ViewGroup.LayoutParams.WRAP_CONTENT (-2) and MATCH_PARENT (-1).
     */
    public static final int AUTO_HEIGHT = -2;
    public static final int FULL_WIDTH = -1;

    private BannerAdLoader mLoader;

    public BannerAdView(Context context,
                        String appId,
                        String posId,
                        int expectWidth,
                        int expectHeight,
                        BannerAdListener adListener) {
        super(context);
        mLoader = new BannerAdLoader(this, context, appId, posId, expectWidth, expectHeight, adListener);
    }

    public void destroy() {
        mLoader.checkCurrentAdType();
    }

    public void loadAd() {
        mLoader.requestAd();
    }

    public void setBannerBackground(boolean show) {
        mLoader.setShowBackground(show);
    }


    public interface BannerAdListener {

        void onADClicked();

        void onADReceive();

        void onADError(int reason);
    }
}
