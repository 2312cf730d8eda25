/*
 * Relays native feed events from an ODInformationListener to an OSETInformationListener, moving
 * each one onto the activity's UI thread. Loaded views arrive as a list. Later show, click and
 * close events name the single View concerned, so the app can match each event to a view it
 * placed. Errors carry a String code here, and they go to logging and the SDKErrorListener instead
 * of the app listener.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.kc.openset.OSETInformationListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.od.util.ODInformationListener;

import java.util.List;

public class InformationAdapter implements ODInformationListener {

    public final Activity activity;
    public final OSETInformationListener listener;
    public final SDKErrorListener errorListener;

    /**
     * The adapterParent argument is discarded. The list, the views and the error values are made
     * final in the callbacks so the posted Runnables can capture them.
     */
    public InformationAdapter(AdapterParent adapterParent, Activity activity, OSETInformationListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener = listener;
        this.errorListener=errorListener;
    }

    /**
     * Hands the app the same List reference it received, posted to the UI thread; the list is not
     * filtered or checked for emptiness first.
     */
    @Override
    public void loadSuccess(final List<View> list) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.loadSuccess(list);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick(view);
            }
        });
    }

    @Override
    public void onClose(final View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose(view);
            }
        });

    }

    /**
     * This prefix uses a two-dash separator, while the other adapters use three, so log lines from
     * this adapter read slightly differently.
     */
    @Override
    public void onError(final String code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:S").append(code).append("--message:"), message, "showInformationError");
                errorListener.onerror();
            }
        });

    }

    @Override
    public void onShow(final View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow(view);
            }
        });
    }

    /**
     * The posted Runnable has an empty body, so view, s and s1 are discarded and neither listener
     * hears of the failure.
     */
    @Override
    public void onVideoPlayError(View view, String s, String s1) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
