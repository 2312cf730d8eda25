/*
 * Requests one ad for an ad spot and passes the reply to InsertCallback, which posts its results
 * to the handler field. InsertMessageHandler then reads activity and listener, so showInsert
 * stores both before posting the request.
 */
package com.od.dialog;

import android.app.Activity;
import android.os.Handler;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.insert.InsertCallback;
import com.od.insert.InsertMessageHandler;
import com.od.util.ODListener;

public class ODInsertView {
    /**
     * The implicit no-arg Handler constructor needs a Looper, so the instance must be created on a
     * thread that has one. That thread then handles the messages.
     */
    public Handler handler = new InsertMessageHandler(this);
    public Activity activity;
    public ODListener listener;

    public static synchronized ODInsertView getInstance() {
        // Returns a new instance on each call, so no state is shared between calls.
        return new ODInsertView();
    }

    /**
     * @param activity    activity
     * @param adSpotId    广告位ID
     * @param listener    事件监听
     */
    public void showInsert(Activity activity, String adSpotId, ODListener listener) {
        this.activity = activity;
        this.listener = listener;
        //将activity传给静态变量
        if(activity!=null) {
            AdUtils.appContext = activity;
        }
        HttpClient.getInstance().postAdSpot(OpenDsp.serverUrl + "/adplan/search_plan", adSpotId,2, new InsertCallback(this));
    }
}
