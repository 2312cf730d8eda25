/*
 * Defers a splash load as a Runnable. Each run creates a fresh ChuanshanjiaAdLoader, so adType is
 * never shared with another load. It passes splash.listener and splash.errorListener as read at
 * run time, together with the stored activity, code id and container.
 */
package com.kc.openset.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETSplash;
import com.kc.openset.adapter.ChuanshanjiaAdLoader;

public class SplashAdHolder implements Runnable {
    public final OSETSplash splash;
    public final Activity activity;
    public final String codeId;
    public final ViewGroup container;

    @Override
    public void run() {
        ChuanshanjiaAdLoader loader = new ChuanshanjiaAdLoader();
        loader.loadSplash(activity, codeId, container, splash.listener, splash.errorListener);
    }

    public SplashAdHolder(OSETSplash splash, Activity activity, String codeId, ViewGroup container) {
        this.splash = splash;
        this.activity = activity;
        this.codeId = codeId;
        this.container = container;
    }
}
