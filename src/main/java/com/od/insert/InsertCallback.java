/*
 * Turns the HTTP reply for an insert ad into messages on the view's handler. what 1 carries the ad
 * data; what 2 carries a map with "code" and "message" keys, which InsertMessageHandler passes to
 * onNo. Request failures give code 70001, unparsable bodies give 70003, and replies without both
 * code 1 and data pass on the server's own code and message.
 */
package com.od.insert;

import android.os.Message;

import com.od.ads.Logger;
import com.od.dialog.ODInsertView;
import com.od.util.ODData;
import com.od.util.ODJSONHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertCallback implements Callback {
    public final ODInsertView insertView;
    @Override
    public void onFailure(Call call, IOException e) {
        Logger.getInstance().debug("", e.getMessage());
        Message message = new Message();
        message.what=2;
        // Here the code travels in the map rather than in arg1, unlike the feed callback.
        // InsertMessageHandler casts it back to Integer.
        Map errorInfo = new HashMap();
        errorInfo.put("code",70001);
        errorInfo.put("message",e.getMessage());
        message.obj= errorInfo;
        insertView.handler.sendMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String string = response.body().string();
            Logger.getInstance().debug("httpresponse", string);
            ODData odData = null;
            try {
                // The body is first parsed into a JSONObject, so malformed text throws
                // JSONException and takes the 70003 path.
                odData = ODJSONHelper.parseObject(new JSONObject(string), ODData.class);
                if(odData.getCode()==1&&odData.getData()!=null) {
                    Message message = new Message();
                    message.obj = odData.getData();
                    message.what=1;
                    insertView.handler.sendMessage(message);
                }else {
                    Message message = new Message();
                    message.what=2;
                    Map errorInfo = new HashMap();
                    // A reply with code 1 but null data also ends here, reporting code 1.
                    errorInfo.put("code",odData.getCode());
                    errorInfo.put("message",odData.getMessage());
                    message.obj= errorInfo;
                    insertView.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that can't be parsed gives 70003, as in the feed.
                Message message = new Message();
                message.what=2;
                Map errorInfo = new HashMap();
                errorInfo.put("code",70003);
                errorInfo.put("message",e.getMessage());
                message.obj= errorInfo;
                insertView.handler.sendMessage(message);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A body that can't be read fails as the request does.
            onFailure(call, e);
        }
    }

    public InsertCallback(ODInsertView insertView) {
        this.insertView = insertView;
    }
}
