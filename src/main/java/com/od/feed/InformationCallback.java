/*
 * Turns the HTTP reply for feed ads into messages on the information's handler. A reply that
 * parses with code 1 and data sends what 1 with the ad data; anything else sends what 2 with an
 * error code in arg1 and text in obj. Handing the result to the handler moves view creation onto
 * the handler's thread.
 */
package com.od.feed;

import android.os.Message;

import com.od.ads.Logger;
import com.od.information.ODInformation;
import com.od.util.ODData;
import com.od.util.ODJSONHelper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class InformationCallback implements Callback {
    public final ODInformation information;

    public InformationCallback(ODInformation information) {
        this.information = information;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = 70002;
        // String.valueOf keeps obj non-null, so a null exception message becomes the text "null".
        message.obj = String.valueOf(e.getMessage());
        information.handler.sendMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A body that can't be read fails as the request does.
        String string;
        try {
            string = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Logger.getInstance().debug("", string);
        ODData odData = null;
        try {
            odData = ODJSONHelper.parseObject(string, ODData.class);
            if (odData.getCode() == 1 && odData.getData() != null) {
                // The view list is replaced before what 1 is sent, because the handler appends one
                // new view per requested ad to it.
                information.views = new ArrayList();
                Message message = new Message();
                message.what = 1;
                message.obj = odData.getData();
                information.handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 2;
                // A reply with code 1 but no data also lands here, passing 1 as the error code.
                message.arg1 = odData.getCode();
                message.obj = odData.getMessage();
                information.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 2;
            message.arg1 = 70003;
            message.obj = String.valueOf(e.getMessage());
            information.handler.sendMessage(message);
        }
    }
}
