/*
 * Click handler that removes its stored view from that view's parent and reports the close with
 * that same view. The clicked view is not the one removed.
 */
package com.od.feed;

import android.view.View;
import android.view.ViewGroup;

import com.od.information.ODInformation;

public class CloseViewListener implements View.OnClickListener {
    public final ODInformation information;
    public final View view;

    public CloseViewListener(ODInformation information, View view) {
        this.information = information;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) view.getParent()).removeView(view);
        information.listener.onClose(view);
    }
}
