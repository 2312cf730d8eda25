/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt. init records
 * the app key; its ads fill only after it, for a non-empty ad id. This class also holds what its
 * ads share.
 */
package com.openadx;

import android.app.Activity;
import android.content.Context;

import com.openadx.listener.OpenAdxListener;
import com.openadx.listener.OpenAdxVideoListener;

import standin.AdPlaceholder;

public class OpenAdx {
    private static String appKey;

    public static final int COLOR = 0xFF7B3FB5;

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** Loads adId, then reports load and shows it in a dialog (full screen for a video), or reports the error. */
    public static void loadAndShow(final Activity activity, final String adId, final String word, final boolean video, final OpenAdxListener listener) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (fails(adId, listener)) {
                    return;
                }
                AdPlaceholder.showDialog(activity, COLOR, word, video, events(listener));
            }
        });
    }

    /** Reports the error when adId doesn't fill, else reports load. */
    public static boolean fails(String adId, OpenAdxListener listener) {
        int code = AdPlaceholder.check(appKey, adId);
        if (code != 0) {
            listener.onError(code, AdPlaceholder.message(code));
            return true;
        }
        listener.onLoad();
        return false;
    }

    /** The placeholder's events as this SDK's callbacks. */
    public static AdPlaceholder.Events events(final OpenAdxListener listener) {
        return new AdPlaceholder.Events() {
            @Override
            public void shown() {
                listener.onShow();
            }

            @Override
            public void clicked() {
                listener.onClick();
            }

            @Override
            public void closed() {
                listener.onClose();
            }

            @Override
            public void videoEnded() {
                ((OpenAdxVideoListener) listener).onVideoComplete();
            }
        };
    }
}
