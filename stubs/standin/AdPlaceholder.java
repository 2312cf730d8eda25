/*
 * Stand-in helper shared by the stand-ins of the outside ad network SDKs in stubs/ (com.qq.e.ads,
 * com.openadx, com.bytedance.sdk.openadsdk, com.sigmob.windad, com.inmobi, com.mob68.ad). Those SDKs
 * are ad services and are not rebuilt: a filled ad is this plain placeholder, one solid colour and a
 * word, with a close control. Every event comes on the main thread. The fill rule they share is
 * here too.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    /** How long a stand-in video plays before it reports its end. */
    private static final long VIDEO_MILLIS = 3000;
    /** How long a stand-in splash stays before it times out and closes. */
    private static final long SPLASH_MILLIS = 5000;

    /** What a shown placeholder reports. */
    public interface Events {
        void shown();

        void clicked();

        void closed();

        /** A splash that stayed its time; closed unless told apart. */
        default void timedOut() {
            closed();
        }

        /** Only videos end. */
        default void videoEnded() {
        }
    }

    private AdPlaceholder() {
    }

    /**
     * The fill rule all the stand-ins share: 0 when a load fills, which needs the SDK's app key
     * (recorded by its init, or given with the ad) and a non-empty ad id; else the error code, 1
     * for no app key, 2 for no ad.
     */
    public static int check(String appKey, String adId) {
        if (TextUtils.isEmpty(appKey)) {
            return 1;
        }
        return TextUtils.isEmpty(adId) ? 2 : 0;
    }

    /** The message of a check code. */
    public static String message(int code) {
        return code == 1 ? "not initialised" : "no ad";
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void postDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** A solid colour tile with a word; a tap on it reports a click. */
    public static TextView tile(Context context, int color, String word, final Events events) {
        TextView tile = new TextView(context);
        tile.setBackgroundColor(color);
        tile.setTextColor(Color.WHITE);
        tile.setTextSize(20);
        tile.setGravity(Gravity.CENTER);
        tile.setMinHeight(dp(context, 120));
        tile.setText(word);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked();
            }
        });
        return tile;
    }

    /**
     * Fills frame with the tile and a close control at its top right, which takes frame out of
     * its parent and reports close.
     */
    public static <T extends FrameLayout> T fill(final T frame, int color, String word, final Events events) {
        Context context = frame.getContext();
        frame.addView(tile(context, color, word, events), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setBackgroundColor(0x99000000);
        close.setGravity(Gravity.CENTER);
        int size = dp(context, 32);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remove(frame)) {
                    events.closed();
                }
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** Reports show the first time view is attached to a window. */
    public static void showWhenAttached(View view, final Events events) {
        whenAttached(view, new Runnable() {
            @Override
            public void run() {
                events.shown();
            }
        });
    }

    /**
     * Posts task (so a listener set right after placing the view still hears what it reports) the
     * first time view is attached to a window.
     */
    private static void whenAttached(View view, final Runnable task) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * A splash view: once attached it reports show, its close control skips, and after
     * SPLASH_MILLIS it takes itself out of its parent and reports the time out.
     */
    public static FrameLayout splash(Context context, int color, final Events events) {
        final FrameLayout frame = fill(new FrameLayout(context), color, "Splash", events);
        whenAttached(frame, new Runnable() {
            @Override
            public void run() {
                events.shown();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (remove(frame)) {
                            events.timedOut();
                        }
                    }
                }, SPLASH_MILLIS);
            }
        });
        return frame;
    }

    /** Shows a splash that fills container. */
    public static void showSplash(ViewGroup container, int color, Events events) {
        container.addView(splash(container.getContext(), color, events),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows content in a dialog over activity that only its content closes; full screen for videos. */
    public static Dialog dialog(Activity activity, View content, boolean fullScreen) {
        Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the placeholder in a dialog over activity: show once it is on screen; a video fills
     * the screen and reports its end after VIDEO_MILLIS. The close control dismisses the dialog.
     */
    public static void showDialog(Activity activity, int color, String word, boolean video, final Events events) {
        final Dialog[] dialog = new Dialog[1];
        FrameLayout frame = fill(new FrameLayout(activity), color, word, new Events() {
            @Override
            public void shown() {
            }

            @Override
            public void clicked() {
                events.clicked();
            }

            @Override
            public void closed() {
                dialog[0].dismiss();
                events.closed();
            }
        });
        showWhenAttached(frame, events);
        dialog[0] = dialog(activity, frame, video);
        if (video) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog[0].isShowing()) {
                        events.videoEnded();
                    }
                }
            }, VIDEO_MILLIS);
        }
    }

    private static boolean remove(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
            return true;
        }
        return false;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
