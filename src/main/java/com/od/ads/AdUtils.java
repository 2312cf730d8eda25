/*
 * Shared helpers for the ad views: resource lookup by name, Glide image loading and handing off
 * app-download ads. appContext is static, and each show call in ODSplash, ODInformation,
 * ODRewardVideo and ODFullScreenVideo overwrites it with its activity before its request, so
 * lookups use the most recent caller's package.
 */
package com.od.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.od.R;
import com.od.util.ODData;
import com.od.util.ODDownloadListener;

public class AdUtils {
    /** 展示广告的context，布局与id按它的包名查找 */
    public static Context appContext;

    public static int getLayoutResource(String name) {
        // getIdentifier returns 0 when the package has no layout of that name.
        return appContext.getResources().getIdentifier(name, "layout", appContext.getPackageName());
    }

    public static int getIdResource(String name) {
        return appContext.getResources().getIdentifier(name, "id", appContext.getPackageName());
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        // A failed load shows the SDK's own error image instead of leaving the view blank.
        RequestOptions options = new RequestOptions().error(R.mipmap.od_image_load_error);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 下载类广告：应用已安装时交给starIntent打开，否则下载安装包（地址为落地页）并回调startDownload
     */
    public static void downloadApp(Context context, ODData.Data data, ODDownloadListener listener) {
        // A launch intent exists only when the package is installed, so null means the app must be
        // downloaded.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(data.getLink().getPackageName());
        if (intent != null) {
            listener.starIntent(intent);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getLink().getLanding()));
        request.setTitle(data.getTitle());
        // The APK MIME type lets the system offer to install the finished download.
        request.setMimeType("application/vnd.android.package-archive");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        listener.startDownload();
    }
}
