/*
 * Subclass of FileUtils that adds nothing beyond passing the context to its constructor.
 */
package com.galtedor.adsdk.banner;

import android.content.Context;

import com.galtedor.adsdk.feed.FileUtils;

public class BannerAd extends FileUtils {

    BannerAd(Context context) {
        super(context);
    }
}
