/*
 * Acts on three message kinds from the feed flow. what 1 builds the requested number of ad views
 * from one ad, wires each view to layout and click listeners, and hands the list to loadSuccess.
 * what 2 passes an error to onError. what 3 comes from ViewLayoutListener a second after a view
 * first shows, and reports the impression once if the view is still attached.
 */
package com.od.feed;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.ads.Logger;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.information.ODInformation;
import com.od.util.ODData;

public class InformationMessageHandler extends Handler {
    public final ODInformation information;

    public InformationMessageHandler(ODInformation information) {
        super();
        this.information = information;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1://创建广告视图
                View view;
                // Each pass builds a separate view from the same ad data. With count 3 you get
                // three views for one impression id, and their show and click reports share one
                // cache key.
                for (int i = 0; i < information.count; ++i) {
                    ODData.Data data = (ODData.Data) msg.obj;
                    // Native styles 1 and 2 share one builder, as do 3 and 4, and the style number
                    // is passed on. Any other value inflates the single-image layout with its own
                    // close icon.
                    switch (data.getStyle().getNativeStyle()) {
                        case 1:
                            view = ODInformation.createStyleOneTwoView(information, data, information.width, 1);
                            break;
                        case 2:
                            view = ODInformation.createStyleOneTwoView(information, data, information.width, 2);
                            break;
                        case 3:
                            view = ODInformation.createStyleThreeFourView(information, data, information.width, 3);
                            break;
                        case 4:
                            view = ODInformation.createStyleThreeFourView(information, data, information.width, 4);
                            break;
                        default:
                            view = LayoutInflater.from(information.activity).inflate(AdUtils.getLayoutResource("od_view_information_five"), null);
                            ImageView image = (ImageView) view.findViewById(AdUtils.getIdResource("iv_image"));
                            image.setLayoutParams(information.scaleLayoutParams(image, information.width, 0, data.getImage().getW(), data.getImage().getH(), 0));
                            AdUtils.loadImage(information.activity, image, data.getImage().getUrl());

                            ImageView closeImage = (ImageView) view.findViewById(AdUtils.getIdResource("iv_close"));
                            closeImage.setOnClickListener(new CloseAdListener(information, view));
                            break;
                    }
                    // The view is added before its listeners are set, so its list position equals
                    // i. Both listeners use i to look the view up again.
                    information.views.add(view);
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, i, data));
                    view.setOnClickListener(new InformationItemClickListener(this, data, i));
                }
                information.listener.loadSuccess(information.views);
                break;
            case 2:
                // arg1 holds the error code and is passed as a string, so 70002 becomes "70002".
                information.listener.onError(String.valueOf(msg.arg1), (String) msg.obj);
                break;
            case 3:
                // A view removed from its parent during the one-second delay, for example by a
                // close click, is not reported.
                if (information.views.get(msg.arg1).getParent() != null) {
                    //流量模式广告曝光
                    ODData.Data data = (ODData.Data) msg.obj;
                    if (SdkState.eventCache.get(data.getImpId() + "show") == null) {
                        //bannerView展示上报
                        HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/show", data);
                        StatsReporter.getInstance().report(data, "");
                        }
                        SdkState.eventCache.put(data.getImpId() + "show", "111");
                } else {
                    Logger.getInstance().debug("dddddd", "bannerView的父view为null");
                }
                break;
            default:
                break;
        }
    }

}
