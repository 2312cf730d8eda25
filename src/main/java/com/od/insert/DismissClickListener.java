/*
 * Click handler that dismisses the insert dialog it was built with. Dismissing runs the dialog's
 * onStop.
 */
package com.od.insert;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final InsertDialog dialog;

    public DismissClickListener(InsertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
