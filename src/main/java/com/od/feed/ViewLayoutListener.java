/*
 * Watches one feed view's layouts until getLocalVisibleRect reports part of it visible. It then
 * calls onShow and schedules a what 3 message one second later, carrying the ad data and the
 * view's index.
 */
package com.od.feed;

import android.graphics.Rect;
import android.os.Message;
import android.view.ViewTreeObserver;

import com.od.util.ODData;

public class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InformationMessageHandler handler;
    public final int index;
    public final ODData.Data data;

    public ViewLayoutListener(InformationMessageHandler handler, int index, ODData.Data data) {
        this.handler = handler;
        this.index = index;
        this.data = data;
    }

    @Override
    public void onGlobalLayout() {
        if (handler.information.views.get(index).getLocalVisibleRect((new Rect()))) {
            Message message = new Message();
            message.what = 3;
            message.obj = data;
            message.arg1 = index;
            handler.information.handler.sendMessageDelayed(message, 1000);
            handler.information.listener.onShow(handler.information.views.get(index));
            // Removing itself after the first visible layout keeps onShow and the delayed message
            // to one per view.
            handler.information.views.get(index).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
