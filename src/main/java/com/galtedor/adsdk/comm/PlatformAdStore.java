package com.galtedor.adsdk.comm;

import android.content.Context;

import com.galtedor.adsdk.feed.PlatformAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last platform list a position received, as a copy, since the loader consumes its own.
 */
public class PlatformAdStore {
    private static PlatformAdStore instance;

    private List<PlatformAd> platformAds = new ArrayList<>();

    public static synchronized PlatformAdStore getInstance() {
        if (instance == null) {
            instance = new PlatformAdStore();
        }
        return instance;
    }

    public synchronized void setPlatformAds(Context context, List<PlatformAd> ads) {
        platformAds = new ArrayList<>(ads);
    }
}
