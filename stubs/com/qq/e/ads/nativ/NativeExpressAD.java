/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. A load
 * gives the asked number of placeholder views.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** The placeholder views play no video. */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD(final int count) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                // Whether a load fills rests only on the count and the two ids, checked locally
                // through AdPlaceholder, while the real SDK asks its ad server over the network.
                int code = count < 1 ? 2 : AdPlaceholder.check(appId, posId);
                if (code != 0) {
                    listener.onError(code, AdPlaceholder.message(code));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, size, listener));
                }
                listener.onADLoad(views);
            }
        });
    }
}
