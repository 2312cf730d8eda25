/*
 * Stand-in for the InMobi ad network SDK (com.inmobi): an ad service, not rebuilt. A native ad
 * is a placeholder tile the caller places (it has no close control of its own): a tap reports a
 * click, and being on screen an impression.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import standin.AdPlaceholder;

public class InMobiNative {
    private static final int COLOR = 0xFFD9531E;

    private final long placementId;
    private final NativeAdEventListener listener;
    private boolean loaded;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The placeholder has no assets to download. */
    public void setDownloaderEnabled(boolean enabled) {
    }

    public void load() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = AdPlaceholder.check(InMobiSdk.accountId, placementId > 0 ? String.valueOf(placementId) : null);
                if (code != 0) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus(code, AdPlaceholder.message(code)));
                } else {
                    loaded = true;
                    listener.onAdLoadSucceeded(InMobiNative.this);
                }
            }
        });
    }

    /** The loaded ad's view, as wide as asked; null before a load succeeded. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        if (!loaded) {
            return null;
        }
        AdPlaceholder.Events events = new AdPlaceholder.Events() {
            @Override
            public void shown() {
                listener.onAdImpressed(InMobiNative.this);
            }

            @Override
            public void clicked() {
                listener.onAdClicked(InMobiNative.this);
            }

            @Override
            public void closed() {
            }
        };
        View view = AdPlaceholder.tile(context, COLOR, "Native ad", events);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.showWhenAttached(view, events);
        return view;
    }
}
