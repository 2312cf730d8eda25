/*
 * Handles results of the insert ad request on the handler's thread. what 1 builds and shows an
 * InsertDialog for the ad unless the activity is destroyed. what 2 passes the code and message
 * from the map to onNo. what 3 and all other values do nothing.
 */
package com.od.insert;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.od.dialog.ODInsertView;
import com.od.util.ODData;

import java.util.Map;

public class InsertMessageHandler extends Handler {
    public final ODInsertView insertView;

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                //Activity已销毁时弹出对话框会崩溃
                if (!insertView.activity.isDestroyed()) {
                    new InsertDialog(insertView.activity, insertView.listener, (ODData.Data) msg.obj).show();
                }
                break;
            case 2:
                Map errorInfo = (Map) msg.obj;
                insertView.listener.onNo((Integer) errorInfo.get("code"), (String) errorInfo.get("message"));
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    public InsertMessageHandler(ODInsertView view) {
        this.insertView = view;
    }
}
