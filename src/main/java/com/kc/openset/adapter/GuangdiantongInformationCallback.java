/*
 * Adapts NativeExpressADListener to OSETInformationListener. On load it renders each express view,
 * collects them, and passes the list to loadSuccess on the UI thread. Later events pass the same
 * view objects through on the UI thread. Errors are logged and go to SDKErrorListener, not to the
 * caller's onError.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.util.LogBuilder;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

/**
 * Guangdiantong express ads for information feeds: every ad returned is rendered and handed out as
 * a view, and its events name that view. The holder argument is not kept.
 */
public class GuangdiantongInformationCallback implements NativeExpressADListener {
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETInformationListener informationListener;

    public GuangdiantongInformationCallback(GuangdiantongRewardHolder holder, Activity activity, SDKErrorListener errorListener, OSETInformationListener listener) {
        this.activity = activity;
        this.errorListener = errorListener;
        this.informationListener = listener;
    }

    @Override
    public void onADLoad(List<NativeExpressADView> list) {
        // An empty or null result is only logged, as in the other feed adapters.
        if (list == null || list.size() == 0) {
            // Neither the caller nor the error listener hears of it.
            HttpLogger.log("showInformationError", "code:T数量为0");
            return;
        }
        final List<View> views = new ArrayList<>();
        for (NativeExpressADView view : list) {
            // Rendering is requested before the views are handed out; its result comes later
            // through onRenderSuccess.
            view.render();
            // NativeExpressADView is a View, so it goes into the caller's list as it stands.
            views.add(view);
        }
        // The list is final and complete before it is posted, so the caller gets every rendered
        // view at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.loadSuccess(views);
            }
        });
    }

    @Override
    public void onRenderSuccess(final NativeExpressADView view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.onRenderSuess(view);
            }
        });
    }

    @Override
    public void onADShow(final NativeExpressADView view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.onShow(view);
            }
        });
    }

    @Override
    public void onADClick(final NativeExpressADView view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.onClick(view);
            }
        });
    }

    @Override
    public void onADClose(final NativeExpressADView view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                informationListener.onClose(view);
            }
        });
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logs the code and message under showInformationError, then hands over to the
                // error listener.
                LogBuilder.logMessage(LogBuilder.startLog("code:T").append(code).append("--message:T"), message, "showInformationError");
                errorListener.onerror();
            }
        });
    }
}
