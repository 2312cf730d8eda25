/*
 * Dialog that shows one insert ad image at 80% of the screen width, keeping the image's aspect
 * ratio. The back icon closes it, and image taps go to InsertItemClickListener. After construction
 * it schedules a what 1 message one second later, and ShowMessageHandler reports the impression if
 * the dialog is still showing. onStart and onStop call the listener's onShow and onClose.
 */
package com.od.insert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.od.ads.AdUtils;
import com.od.util.ODData;
import com.od.util.ODListener;

public class InsertDialog extends Dialog {
    public Activity activity;
    public ImageView imageView;
    public ScrollView logoScroll;
    public TextView logoText;
    public ImageView closeImage;
    public ODData.Data data;
    public Handler handler = new ShowMessageHandler(this);
    public RelativeLayout areaLayout;
    public ODListener listener;
    public InsertDialog(Activity activity,ODListener listener, ODData.Data data) {
        // The theme is looked up through AdUtils.appContext before this activity is stored there.
        // On a first dialog with no context set yet, the theme id is 0.
        super(activity, AdUtils.appContext == null ? 0:AdUtils.appContext.getResources().getIdentifier("ODDialogStyle", "style", AdUtils.appContext.getPackageName()));
        this.activity=activity;
        this.listener=listener;
        this.data = data;
        if(activity!=null) {
            AdUtils.appContext = activity;
        }
        setContentView(AdUtils.getLayoutResource("od_view_insert"));
        DisplayMetrics dm = activity.getApplicationContext().getResources().getDisplayMetrics();
        int y = dm.heightPixels;
        double logoWidth= dm.widthPixels;

        areaLayout=(RelativeLayout)findViewById(AdUtils.getIdResource("rl_area_one"));

        imageView = (ImageView) findViewById(AdUtils.getIdResource("iv_one"));

        logoScroll = (ScrollView) findViewById(AdUtils.getIdResource("sv_logo"));
        logoText = (TextView) findViewById(AdUtils.getIdResource("tv_logo"));

        findViewById(AdUtils.getIdResource("v_border"));
        closeImage = (ImageView) findViewById(AdUtils.getIdResource("iv_back"));

        ViewGroup.LayoutParams layoutParams = areaLayout.getLayoutParams();
        // Width is the screen width minus a fifth; on a 1080-pixel-wide screen that is 864.
        layoutParams.width=(int)(logoWidth- logoWidth * 0.2);
        layoutParams.height=y;
        // This replaces the screen height set above and follows the image ratio. A 600 by 400
        // image at width 864 gives 400/600*864 = 576. The casts to double keep a ratio below 1
        // from truncating to 0.
        layoutParams.height= (int)(((double)this.data.getImage().getH()/(double)this.data.getImage().getW())*(double)layoutParams.width);
        areaLayout.setLayoutParams(layoutParams);

        closeImage.setOnClickListener(new DismissClickListener(this));

        imageView.setOnClickListener(new InsertItemClickListener(this,this.data));

        AdUtils.loadImage(activity, imageView,this.data.getImage().getUrl());
        logoScroll.setVisibility(View.GONE);
        Message message = new Message();
        message.what=1;
        message.obj=data;
        // The delay gives the dialog a second on screen before ShowMessageHandler checks isShowing
        // and reports.
        handler.sendMessageDelayed(message,1*1000);

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static Activity getActivity(InsertDialog dialog) {
        return dialog.activity;
    }

    public static ODListener getListener(InsertDialog dialog) {
        return dialog.listener;
    }

    public static ODData.Data getData(InsertDialog dialog) {
        return dialog.data;
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onShow();
        Message message = new Message();
        message.what=3;
        message.obj=data;
        handler.sendMessageDelayed(message,1*1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onClose();
        // Clearing data after onClose means getData returns null once the dialog has stopped.
        data=null;
    }
}
