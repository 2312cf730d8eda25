/*
 * Checks where clickToGo sends the user for hand-built NativeVideoAdData. A resolvable deep link
 * is opened first; otherwise interact_type 0 opens WebViewActivity with ad_url as click_url, and
 * interact_type 1 launches the package if installed or else enqueues a DownloadManager request.
 * Started activities are read from the host's shadow, and downloads through lastDownload.
 */
package com.galtedor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.galtedor.adsdk.nativ.NativeVideoAdData;

import org.junit.Test;

public class ClickToGoTest extends AdServerTestBase {

    private NativeVideoAdData ad(int interactType, String adUrl, String packageName) {
        NativeVideoAdData ad = new NativeVideoAdData(host);
        ad.interact_type = interactType;
        ad.ad_url = adUrl;
        ad.package_name = packageName;
        ad.deep_link = "gtd://open";
        ad.title = "Game";
        return ad;
    }

    /**
     * For example, "com.game" gives activity "com.game.Main" in package "com.game".
     */
    private ResolveInfo activity(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    /**
     * interact_type 1 with no installed package takes the download path; the name is the
     * destination after its last '/'.
     */
    private String downloadedAs(String adUrl, String packageName) {
        ad(1, adUrl, packageName).clickToGo();
        String destination = lastDownload().getDestination().toString();
        return destination.substring(destination.lastIndexOf('/') + 1);
    }

    @Test
    public void clickTakesTheDeepLinkElseThePageOrDownloadAsTheAdSays() {
        ad(0, "http://127.0.0.1/page", "").clickToGo();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", page.getStringExtra("click_url"));

        // With the deep link now resolvable, the same page ad opens it instead of the web page.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("gtd://open")), activity("com.deep"));
        ad(0, "http://127.0.0.1/page", "").clickToGo();
        assertEquals("gtd://open", shadowOf(host).getNextStartedActivity().getDataString());

        // Removed again so the download ad below is not taken over by the deep link.
        shadowOf(host.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("gtd://open")), "com.deep");
        // Installing com.game and giving it a launcher activity makes the download ad launch the
        // app, and no download is enqueued.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.game";
        shadowOf(host.getPackageManager()).installPackage(installed);
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.game"), activity("com.game"));
        ad(1, "http://127.0.0.1/dl/game.apk", "com.game").clickToGo();
        assertEquals("com.game", shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
        assertNull(lastDownload());
    }

    @Test
    public void downloadFileNameComesFromFsnameThenPackageThenUrl() {
        // fsname wins when present and keeps its own .apk suffix.
        assertEquals("com.a.b_12.apk", downloadedAs("http://127.0.0.1/dl?fsname=com.a.b_12.apk", ""));
        // fsname without .apk gets it appended and still beats the package name com.c.
        assertEquals("com.a.b.apk", downloadedAs("http://127.0.0.1/dl?fsname=com.a.b", "com.c"));
        // No fsname, so the package name plus .apk is used; title and URI come from the ad
        // unchanged.
        assertEquals("com.c.apk", downloadedAs("http://127.0.0.1/dl/x.apk", "com.c"));
        assertEquals("Game", lastDownload().getTitle());
        assertEquals("http://127.0.0.1/dl/x.apk", lastDownload().getUri().toString());
        // Neither fsname nor package: the last path segment without its query, game, plus .apk.
        assertEquals("game.apk", downloadedAs("http://127.0.0.1/dl/game?v=1", ""));
        // With an empty path, the expected name is dl.apk.
        assertEquals("dl.apk", downloadedAs("http://127.0.0.1/", ""));
    }
}
