/*
 * Holds one Ex ad's fields from BaseAdData and carries out its click. An installed handler for a
 * non-empty deep link takes priority. Otherwise the ad URL is used. Interaction type 0 shows the
 * URL in WebViewActivity. Other types work out a package name and apk file name, then launch the
 * app if it is installed or start an ApkDownloadManager download.
 */
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import com.galtedor.adsdk.WebViewActivity;
import com.galtedor.adsdk.comm.ApkDownloadManager;
import com.galtedor.adsdk.comm.PackageUtils;
import com.galtedor.adsdk.feed.BaseAdData;
import com.galtedor.adsdk.feed.DownloadInfo;
import com.galtedor.adsdk.feed.FileUtils;

public class NativeVideoAdExData extends BaseAdData {
    private static final String APK_SUFFIX = ".apk";
    public static final String TAG = "NativeVideoAdExData";
    private Context mContext;
    /**
     * These public flags are not used by any code in this class.
     */
    public boolean mIsVideoEnd = false;
    public boolean mIsVideoStarted = false;

    public NativeVideoAdExData(Context context) {
        super(context);
        this.mContext = context;
    }

    public int getInteractType() {
        return this.interact_type;
    }

    public String getIconUrl() {
        return this.icon_url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.description;
    }

    /**
     * Rounds down: a duration of 30 gives 7, and any duration below 4 gives 0.
     */
    public int getSkipTime() {
        return this.duration / 4;
    }

    public void clickToGo() {
        Log.i(TAG, "click to go");
        // An empty or null deep link means the ad URL is handled directly.
        if (this.deep_link != null && this.deep_link.length() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.deep_link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Zero matching activities means nothing handles the link, so the method falls
                // through to handleClickLink.
                boolean isInstall = this.mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                Log.i(TAG, "isInstall: " + isInstall);
                if (isInstall) {
                    this.mContext.startActivity(intent);
                    return;
                }
            } catch (Throwable e) {
                // Errors from Uri parsing or startActivity are swallowed here, and the ad URL path
                // runs next.
                Log.e(TAG, "e: " + e.toString());
            }
        }
        handleClickLink(this.ad_url);
    }

    // Opens the link in a web view, or launches the installed app / downloads its apk.
    private void handleClickLink(String url) {
        // Type 0 is treated as a web link. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
        // start the activity.
        if (this.interact_type == 0) {
            Intent intent = new Intent(this.mContext, WebViewActivity.class);
            intent.putExtra("click_url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(intent);
            return;
        }
        String fsName = Uri.parse(url).getQueryParameter("fsname");
        String guessedFileName = FileUtils.guessFileNameFromUrl(url);
        String packageName = this.package_name;
        String iconUrl = this.icon_url;
        String title = this.title;
        if (TextUtils.isEmpty(packageName)) {
            if (!TextUtils.isEmpty(fsName)) {
                // Takes the text before the first underscore: "com.example.app_v2.apk" yields
                // "com.example.app". Without an underscore, the full fsname, ".apk" included,
                // becomes the package name.
                packageName = fsName.split("_")[0];
            } else {
                packageName = null;
            }
        }
        // When fsname is absent, the file name falls back to the package name plus ".apk", then to
        // the name guessed from the URL.
        if (TextUtils.isEmpty(fsName)) {
            if (!TextUtils.isEmpty(packageName)) {
                fsName = packageName + APK_SUFFIX;
            } else if (!TextUtils.isEmpty(guessedFileName)) {
                fsName = guessedFileName;
            } else {
                fsName = null;
            }
        }
        if (fsName != null) {
            // Drops any directory part, so "x/y/z.apk" becomes "z.apk".
            fsName = new File(fsName).getName();
        }
        if (TextUtils.isEmpty(fsName)) {
            fsName = "dl.apk";
        }
        // Appends ".apk" when missing: "setup" becomes "setup.apk".
        if (!fsName.endsWith(APK_SUFFIX)) {
            fsName = fsName + APK_SUFFIX;
        }
        Log.i(TAG, "fsname:" + packageName + ",fileName = " + fsName);
        DownloadInfo info = new DownloadInfo.Builder().setFileName(fsName).setIconUrl(iconUrl).setUrl(url).setTitle(title).build();
        // An unknown package always downloads. A known installed package is launched, and nothing
        // happens if it has no launch intent. Otherwise the apk is downloaded.
        if (TextUtils.isEmpty(packageName)) {
            ApkDownloadManager.getInstance().startDownload(this.mContext, info);
        } else if (PackageUtils.isPackageInstalled(this.mContext, packageName)) {
            Intent intent = this.mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                this.mContext.startActivity(intent);
            }
        } else {
            ApkDownloadManager.getInstance().startDownload(this.mContext, info);
        }
    }
}
