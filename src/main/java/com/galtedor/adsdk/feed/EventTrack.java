/*
 * Pairs an event type code with the URLs BaseAdData requests when that event is reported; the
 * context is not kept.
 */
package com.galtedor.adsdk.feed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventTrack {
    public int type;
    public List<String> urls = new ArrayList<>();

    public EventTrack(Context context) {
        context = context.getApplicationContext();
    }
}
