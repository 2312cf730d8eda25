package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.sdk.SDKErrorListener;

/**
 * Posted to a container that has not been laid out yet; loads the InMobi splash once it has a
 * size.
 */
public class InmobiSplashLoader implements Runnable {
    public final InmobiSplashHolder holder;
    public final Activity activity;
    public final String adId;
    public final View closeView;
    public final ViewGroup container;
    public final SDKErrorListener errorListener;

    /**
     * Every argument is kept as given and passed unchanged to showSplash when the runnable runs.
     */
    public InmobiSplashLoader(InmobiSplashHolder holder, Activity activity, String adId, View closeView, ViewGroup container, SDKErrorListener errorListener) {
        this.holder = holder;
        this.activity = activity;
        this.adId = adId;
        this.closeView = closeView;
        this.container = container;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        // Runs on the thread that handles the container's post queue, after layout has given the
        // container a size.
        holder.showSplash(activity, adId, closeView, container, errorListener);
    }
}
