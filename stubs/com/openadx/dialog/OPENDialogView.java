/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt. The
 * interstitial is a placeholder in a dialog over the activity, closed through its close control.
 */
package com.openadx.dialog;

import android.app.Activity;

import com.openadx.OpenAdx;
import com.openadx.listener.OpenAdxListener;

public class OPENDialogView {
    public static OPENDialogView getInstance() {
        return new OPENDialogView();
    }

    /** Loads the interstitial of adId and shows it. */
    public void showDialog(Activity activity, String adId, OpenAdxListener listener) {
        OpenAdx.loadAndShow(activity, adId, "Interstitial", false, listener);
    }
}
