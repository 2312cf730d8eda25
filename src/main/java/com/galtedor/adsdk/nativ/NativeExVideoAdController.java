/*
 * Adapts the base video controller to NativeExVideoAdListener. It supplies NativeVideoAdExData,
 * forwards load, error, exposure and click events to the Ex listener, and replaces the base end
 * card with calls asking the caller to draw its own. The base class still drives loading, playback
 * and tracking; this class only answers its hooks.
 */
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.view.ViewGroup;

import com.galtedor.adsdk.feed.BaseAdData;

/**
 * NativeVideoAdController for NativeVideoAdEx: the caller draws the end card and the download bar
 * (onDrawEndCardUI, onDrawDownloadUI), and under DownloadPolicy.SELF does its own downloads.
 */
public class NativeExVideoAdController extends NativeVideoAdController {
    private final NativeVideoAdEx.NativeExVideoAdListener listener;
    /**
     * Zero until setDownloadPolicy is called, and read only by clickToGo.
     */
    private int downloadPolicy;

    public NativeExVideoAdController(Context context, String appId, String posId, ViewGroup mediaView, ViewGroup endCardView, NativeVideoAdEx.NativeExVideoAdListener listener) {
        // The base listener is null, so every base hook that calls it (onLoaded, onFailed,
        // onExposed, onClicked, onDownloadProgress) is overridden here.
        super(context, appId, posId, mediaView, endCardView, null);
        this.listener = listener;
    }

    public void setDownloadPolicy(int policy) {
        downloadPolicy = policy;
    }

    @Override
    BaseAdData newData() {
        // The casts in the hooks below rely on this type.
        return new NativeVideoAdExData(context);
    }

    @Override
    void onLoaded() {
        listener.onADLoaded((NativeVideoAdExData) data);
    }

    @Override
    void onFailed(int code) {
        listener.onADError(code);
    }

    @Override
    void onExposed() {
        ((NativeVideoAdExData) data).mIsVideoStarted = true;
        listener.onVideoExposed();
    }

    @Override
    void onClicked() {
        listener.onVideoClicked();
    }

    @Override
    void clickToGo() {
        // Non-download ads (interact_type 0) always run the SDK's own click flow. Download ads run
        // it only under the SDK policy; otherwise the click is still reported and onVideoClicked
        // fires, and the caller does the rest.
        if (data.interact_type == 0 || downloadPolicy == NativeVideoAdEx.DownloadPolicy.SDK) {
            ((NativeVideoAdExData) data).clickToGo();
        }
    }

    @Override
    void onEnded() {
        ((NativeVideoAdExData) data).mIsVideoEnd = true;
        // The download bar is requested only for download ads.
        if (endCardPolicy == NativeVideoAdEx.EndCardPolicy.SHOW) {
            listener.onDrawEndCardUI();
            if (data.interact_type != 0) {
                listener.onDrawDownloadUI();
            }
        }
    }

    /**
     * Empty on purpose: the base onProgress still sends the download start and end tracks, but the
     * caller hears no progress.
     */
    @Override
    void onDownloadProgress(int percent) {
    }
}
