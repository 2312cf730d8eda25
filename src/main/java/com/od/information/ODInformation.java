package com.od.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.od.OpenDsp;
import com.od.ads.AdUtils;
import com.od.ads.HttpClient;
import com.od.ads.SdkState;
import com.od.ads.StatsReporter;
import com.od.banner.ODWebViewActivity;
import com.od.feed.CloseButtonListener;
import com.od.feed.CloseViewListener;
import com.od.feed.InformationCallback;
import com.od.feed.InformationDownloadListener;
import com.od.feed.InformationMessageHandler;
import com.od.util.ODData;
import com.od.util.ODInformationListener;

import java.util.List;

/**
 * Requests feed ads for a slot and builds their views. showInformation stores the activity, width,
 * count and listener on the instance and posts a type 3 request, and InformationCallback receives
 * the reply. The style builders inflate a layout by name, size the image from the ad's width and
 * height and attach a close handler. handleClick then opens the landing page or starts the
 * download. getInstance returns a new object on each call, so separate feed requests do not share
 * activity, listener or handler.
 */
public class ODInformation {
    public Activity activity;
    public ODInformationListener listener;
    public Handler handler = new InformationMessageHandler(this);
    public List<View> views;
    /** 广告view的宽度 */
    public int width;
    /** 要创建的广告view个数 */
    public int count;

    /**
     * Despite its name, this creates a new object on every call.
     */
    public static synchronized ODInformation getInstance() {
        return new ODInformation();
    }

    /**
     * @param activity activity
     * @param width    广告view的宽度（像素）
     * @param adSpotId 广告位ID
     * @param count    广告view个数
     * @param listener 事件监听
     */
    public void showInformation(Activity activity, int width, String adSpotId, int count, ODInformationListener listener) {
        this.activity = activity;
        this.width = width;
        this.count = count;
        this.listener = listener;
        // AdUtils finds layouts and ids through this activity's package, so it is set before the
        // request can answer.
        AdUtils.appContext = activity;
        HttpClient.getInstance().postAdSpot(OpenDsp.serverUrl + "/adplan/search_plan", adSpotId, 3, new InformationCallback(this));
    }

    /**
     * 样式1、2：整宽大图，1标题在图上方，2标题在图下方
     */
    public static View createStyleOneTwoView(ODInformation information, ODData.Data data, int width, int style) {
        // Any style other than 1 uses the style 2 layout; the image spans the full width with no
        // margin.
        View view = createView(information, data, style == 1 ? "od_view_information_one" : "od_view_information_two", width, 0);
        view.findViewById(AdUtils.getIdResource("iv_close")).setOnClickListener(new CloseButtonListener(information, view));
        return view;
    }

    /**
     * 样式3、4：三分之一宽的小图，3图在标题左边，4图在标题右边
     */
    public static View createStyleThreeFourView(ODInformation information, ODData.Data data, int width, int style) {
        // Any style other than 3 uses the style 4 layout. For example, width 900 gives a 300 px
        // column, and margins of 10 on each side leave a 280 px image.
        View view = createView(information, data, style == 3 ? "od_view_information_three" : "od_view_information_four", width / 3, 10);
        view.findViewById(AdUtils.getIdResource("iv_close")).setOnClickListener(new CloseViewListener(information, view));
        return view;
    }

    private static View createView(ODInformation information, ODData.Data data, String layout, int imageWidth, int margin) {
        // Inflated without a parent, so the caller must attach the view.
        View view = LayoutInflater.from(information.activity).inflate(AdUtils.getLayoutResource(layout), null);
        ImageView image = (ImageView) view.findViewById(AdUtils.getIdResource("iv_image"));
        image.setLayoutParams(information.scaleLayoutParams(image, imageWidth, margin, data.getImage().getW(), data.getImage().getH(), margin));
        AdUtils.loadImage(information.activity, image, data.getImage().getUrl());
        ((TextView) view.findViewById(AdUtils.getIdResource("tv_title"))).setText(data.getTitle());
        return view;
    }

    /**
     * 图片宽为width减去左右边距，高按广告图片的宽高比
     */
    public ViewGroup.LayoutParams scaleLayoutParams(ImageView image, int width, int leftMargin, int imageW, int imageH, int rightMargin) {
        // Changes the view's existing params in place and returns that same object.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        params.width = width - leftMargin - rightMargin;
        // Integer math keeps the ad's aspect ratio: width 280 with a 600x400 image gives
        // 280*400/600 = 186. imageW of 0 throws ArithmeticException.
        params.height = params.width * imageH / imageW;
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        return params;
    }

    /**
     * 信息流广告的点击：1打开落地页，2下载应用；点击每次曝光只上报一次
     */
    public void handleClick(Activity activity, ODData.Data data, View view) {
        // Any action other than 1 or 2 does nothing.
        if (data.getLink().getAction() == 1) {
            Intent intent = new Intent(activity, ODWebViewActivity.class);
            intent.putExtra("url", data.getLink().getLanding());
            activity.startActivity(intent);
            // The key is impId plus click, so repeated clicks on one exposure still open the page
            // each time, but report and notify the listener only once.
            if (SdkState.eventCache.get(data.getImpId() + "click") == null) {
                HttpClient.getInstance().reportEvent(OpenDsp.serverUrl + "/event/click", data);
                StatsReporter.getInstance().report(data, "");
                listener.onClick(view);
            }
            // Only the key's presence is checked, never the stored value; it is written on every
            // action 1 click.
            SdkState.eventCache.put(data.getImpId() + "click", "111");
        } else if (data.getLink().getAction() == 2) {
            // For download ads, the download listener is given this instance, the ad and the view
            // so it can report back.
            AdUtils.downloadApp(activity, data, new InformationDownloadListener(this, activity, data, view));
        }
    }
}
