package com.galtedor.adsdk.feed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * type selects which download moment sends urls (codes listed in BaseAdData).
 */
public class ConvTrack {
    public int type;
    public List<String> urls = new ArrayList<>();

    public ConvTrack(Context context) {
    }
}
