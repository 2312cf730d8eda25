/*
 * Holds one loaded ad's fields from BaseAdData and runs its click action. A non-empty deep link is
 * opened first, but only when some activity resolves it. Otherwise the ad URL is handled by
 * interaction type. Type 0 opens the URL in WebViewActivity. Any other type derives a package name
 * and an apk file name, then either launches the installed app or passes a DownloadInfo to the
 * ApkDownloadManager singleton.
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

public class NativeVideoAdData extends BaseAdData {
    private static final String APK_SUFFIX = ".apk";
    public static final String TAG = "NativeVideoAdData";
    private Context mContext;
    /**
     * These public playback flags are neither read nor written in this class.
     */
    public boolean mIsVideoEnd = false;
    public boolean mIsVideoStarted = false;

    public NativeVideoAdData(Context context) {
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
     * Integer division rounds down: a duration of 30 gives 7 and a duration of 3 gives 0. The
     * result keeps whatever unit duration uses.
     */
    public int getSkipTime() {
        return this.duration / 4;
    }

    public void clickToGo() {
        Log.i(TAG, "click to go");
        // A null or empty deep link skips straight to the ad URL.
        if (this.deep_link != null && this.deep_link.length() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.deep_link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Counts activities that match the intent with MATCH_DEFAULT_ONLY. If the count is
                // zero, nothing starts and control falls through to handleClickLink.
                boolean isInstall = this.mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                Log.i(TAG, "isInstall: " + isInstall);
                if (isInstall) {
                    this.mContext.startActivity(intent);
                    return;
                }
            } catch (Throwable e) {
                // Any failure while parsing or starting the deep link is only logged, and the ad
                // URL is then used instead.
                Log.e(TAG, "e: " + e.toString());
            }
        }
        handleClickLink(this.ad_url);
    }

    // Opens the link in a web view, or launches the installed app / downloads its apk.
    private void handleClickLink(String url) {
        // Interaction type 0 means a web page. NEW_TASK is needed because mContext may not be an
        // Activity.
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
                // Uses the part of fsname before the first underscore: "com.example.app_v2.apk"
                // gives "com.example.app". With no underscore, the whole name is used, so
                // "game.apk" gives "game.apk".
                packageName = fsName.split("_")[0];
            } else {
                packageName = null;
            }
        }
        // The file name is chosen in this order: the fsname query value, then the package name
        // plus ".apk", then the name guessed from the URL.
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
            // Only the last path segment is kept: "a/b/c.apk" gives "c.apk".
            fsName = new File(fsName).getName();
        }
        if (TextUtils.isEmpty(fsName)) {
            fsName = "dl.apk";
        }
        // Adds the suffix when it is missing, so "setup" becomes "setup.apk".
        if (!fsName.endsWith(APK_SUFFIX)) {
            fsName = fsName + APK_SUFFIX;
        }
        Log.i(TAG, "fsname:" + packageName + ",fileName = " + fsName);
        DownloadInfo info = new DownloadInfo.Builder().setFileName(fsName).setIconUrl(iconUrl).setUrl(url).setTitle(title).build();
        // With no package name there is no install check, so the apk is always downloaded. If the
        // package is installed but has no launch intent, the click does nothing.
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
