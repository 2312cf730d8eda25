/*
 * Builds a NativeVideoAdController from the caller's context, app and position ids, the media and
 * end-card containers and the listener, and forwards each playback, click and policy call to it.
 * Policy values are plain ints taken from the nested holder classes and passed through unchanged.
 * The controller does the loading, playback and event reporting. This wrapper keeps no other
 * state.
 */
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.view.ViewGroup;

public class NativeVideoAd {
    public static final String TAG = "NativeVideoAd";
    /**
     * Assigned once in the constructor and never replaced or cleared, so every delegating method
     * below reaches the same controller, even after release.
     */
    private NativeVideoAdController mController;

    /**
     * Holds int constants for setAutoPlayPolicy. WIFI is 0, so it is the value an unset int field
     * would hold.
     */
    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
        public static final int WIFI = 0;
    }

    public static final class ClickPolicy {
        public static final int DIRECT = 0;
        public static final int INDIRECT = 1;
    }

    public static final class EndCardPolicy {
        public static final int HIDE = 1;
        public static final int SHOW = 0;
    }

    /**
     * Callbacks from the controller. onADLoaded hands over the loaded NativeVideoAdData, whose
     * clickToGo performs the click action. onADError carries an int code, and
     * onDownloadProgressUpdate an int progress value, whose meanings are defined by the
     * controller.
     */
    public interface NativeVideoAdListener {
        void onADError(int i);

        void onADLoaded(NativeVideoAdData nativeVideoAdData);

        void onDownloadFinished();

        void onDownloadIdle();

        void onDownloadInstalled();

        void onDownloadProgressUpdate(int i);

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

    public static final class ScreenPolicy {
        public static final int LANDSCAPE = 1;
        public static final int PORTRAIT = 0;
    }

    /**
     * All arguments go straight to the controller. Each public method below just forwards to it.
     */
    public NativeVideoAd(Context context, String appId, String posId, ViewGroup mediaView, ViewGroup endCardView, NativeVideoAdListener listener) {
        this.mController = new NativeVideoAdController(context, appId, posId, mediaView, endCardView, listener);
    }

    public void loadAd() {
        if (this.mController != null) {
            this.mController.loadAd();
        }
    }

    /**
     * Only the controller's release is called. The reference is kept, so later calls such as
     * loadAd still go to the released controller.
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
        if (this.mController != null) {
            this.mController.setScreenPolicy(policy);
        }
    }

    public void setMutePolicy(int policy) {
        if (this.mController != null) {
            this.mController.setMutePolicy(policy);
        }
    }

    private void setLoopingPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setLoopingPolicy(policy);
        }
    }

    private void setAutoPlayPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setAutoPlayPolicy(policy);
        }
    }

    private void setClickPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setClickPolicy(policy);
        }
    }

    private void setEndCardPolicy(int policy) {
        if (this.mController != null) {
            this.mController.setEndCardPolicy(policy);
        }
    }
}
