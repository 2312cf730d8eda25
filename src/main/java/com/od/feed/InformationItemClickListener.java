/*
 * Click handler for one feed ad view. It passes the ad data and the view stored at its index in
 * the information's view list to handleClick.
 */
package com.od.feed;

import android.view.View;

import com.od.util.ODData;

public class InformationItemClickListener implements View.OnClickListener {
    public final InformationMessageHandler handler;
    public final ODData.Data data;
    public final int index;

    public InformationItemClickListener(InformationMessageHandler handler, ODData.Data data, int index) {
        this.handler = handler;
        this.data = data;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        handler.information.handleClick(handler.information.activity, data, handler.information.views.get(index));
    }
}
