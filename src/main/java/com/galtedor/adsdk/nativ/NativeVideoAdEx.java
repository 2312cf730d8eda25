/*
 * Builds a NativeExVideoAdController from the caller's context, ids, the media and end-card
 * containers and the listener, and forwards playback, click and policy calls to it. It offers the
 * same policy holders as the non-Ex wrapper plus DownloadPolicy. The listener here has UI-drawing
 * callbacks for download and end-card views in place of download-progress callbacks. The
 * controller does all the work, and this wrapper keeps no other state.
 */
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.view.ViewGroup;

public class NativeVideoAdEx {
    public static final String TAG = "NativeVideoAdEx";
    /**
     * Set once in the constructor and never cleared, so the null checks below find it set for the
     * object's whole life.
     */
    private NativeExVideoAdController mController;

    public static final class ScreenPolicy {
        public static final int LANDSCAPE = 1;
        public static final int PORTRAIT = 0;
    }

    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
        public static final int WIFI = 0;
    }

    public static final class ClickPolicy {
        public static final int DIRECT = 0;
        public static final int INDIRECT = 1;
    }

    /**
     * Values for setDownloadPolicy. SDK is 0, which is also an int field's default value.
     */
    public static final class DownloadPolicy {
        public static final int SDK = 0;
        public static final int SELF = 1;
    }

    public static final class EndCardPolicy {
        public static final int HIDE = 1;
        public static final int SHOW = 0;
    }

    /**
     * onADLoaded delivers a NativeVideoAdExData whose clickToGo performs the click.
     * onDrawDownloadUI and onDrawEndCardUI are invoked by the controller. Their timing is decided
     * there.
     */
    public interface NativeExVideoAdListener {
        void onADError(int i);

        void onADLoaded(NativeVideoAdExData nativeVideoAdExData);

        void onDrawDownloadUI();

        void onDrawEndCardUI();

        void onVideoClicked();

        void onVideoExposed();
    }

    public static final class LoopPolicy {
        public static final int LOOP = 1;
        public static final int NOLOOP = 0;
    }

    public static final class MutePolicy {
        public static final int MUTE = 0;
        public static final int UNMUTE = 1;
    }

    /**
     * Every argument is passed to the controller unchanged.
     */
    public NativeVideoAdEx(Context context, String appID, String posID, ViewGroup mediaView, ViewGroup endCardView, NativeExVideoAdListener listener) {
        this.mController = new NativeExVideoAdController(context, appID, posID, mediaView, endCardView, listener);
    }

    public void loadAd() {
        if (this.mController != null) {
            this.mController.loadAd();
        }
    }

    /**
     * Only the controller's release is called. The reference stays, so later calls reach the
     * released controller.
     */
    public void release() {
        if (this.mController != null) {
            this.mController.release();
        }
    }

    public void click() {
        if (this.mController != null) {
            this.mController.click();
        }
    }

    private void start() {
        if (this.mController != null) {
            this.mController.start();
        }
    }

    public void pause() {
        if (this.mController != null) {
            this.mController.pause();
        }
    }

    public void resume() {
        if (this.mController != null) {
            this.mController.resume();
        }
    }

    private void setScreenPolicy(int policy) {
    }

    public void setMutePolicy(int policy) {
        if (this.mController != null) {
            this.mController.setMutePolicy(policy);
        }
    }

    public void setLoopingPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setLoopingPolicy(policy);
        }
    }

    public void setAutoPlayPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setAutoPlayPolicy(policy);
        }
    }

    public void setClickPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setClickPolicy(policy);
        }
    }

    public void setEndCardPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setEndCardPolicy(policy);
        }
    }

    /**
     * Forwards a DownloadPolicy value such as SDK or SELF. How it changes click handling is
     * decided by the controller.
     */
    public void setDownloadPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setDownloadPolicy(policy);
        }
    }
}
