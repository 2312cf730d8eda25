package com.galtedor.adsdk.banner;

import android.content.Context;

import com.galtedor.adsdk.feed.BaseAdFeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * One API banner ad as BannerAdLoader parses it; its impression and click links are sent the way
 * a feed ad's are.
 */
public class AdItem extends BannerAd {
    private Context mContext;

    AdItem(Context context) {
        super(context);
        mContext = context;
    }

    public void onExposed(int count, String platformAppId, String platformPosId) {
        BaseAdFeedData links = links(platformAppId, platformPosId, click_link);
        links.setAdCount(count);
        links.onExposed();
    }

    /**
     * The size is the banner's and the points are the touch's, in its pixels; they fill the
     * __WIDTH__, __HEIGHT__, __DOWN_X__, __DOWN_Y__, __UP_X__ and __UP_Y__ placeholders.
     */
    public void onClicked(int width, int height, int downX, int downY, int upX, int upY, String platformAppId, String platformPosId) {
        List<String> clickLinks = new ArrayList<>();
        for (String link : click_link) {
            clickLinks.add(link
                    .replace("__WIDTH__", String.valueOf(width))
                    .replace("__HEIGHT__", String.valueOf(height))
                    .replace("__DOWN_X__", String.valueOf(downX))
                    .replace("__DOWN_Y__", String.valueOf(downY))
                    .replace("__UP_X__", String.valueOf(upX))
                    .replace("__UP_Y__", String.valueOf(upY)));
        }
        links(platformAppId, platformPosId, clickLinks).onClicked();
    }

    private BaseAdFeedData links(String platformAppId, String platformPosId, List<String> clickLinks) {
        BaseAdFeedData links = new BaseAdFeedData(mContext);
        links.setAppId(platformAppId);
        links.setPosId(platformPosId);
        links.setImpressionLink(impression_link);
        links.setClickLink(clickLinks);
        return links;
    }
}
