/*
 * Shows splash ads in the container and checks the countdown text, image loading and its error
 * image, closing after the countdown or a skip, and click handling. It also checks download ads,
 * which either add a DownloadManager request or launch the app once it is installed. show() waits
 * for splashView on the ODSplash singleton, so the tests read its views directly; showing twice
 * reuses the same instance.
 */
package com.od.splash;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.od.DspTestBase;
import com.od.R;
import com.od.banner.ODWebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class ODSplashTest extends DspTestBase {

    private ODSplash show(String adSpotId) throws InterruptedException {
        ODSplash splash = ODSplash.getInstance();
        splash.showSplash(activity, container, adSpotId, listener);
        // A non-null splashView shows that the splash view has been built.
        waitFor(() -> splash.splashView != null);
        return splash;
    }

    @Test
    public void splashShowsImageCountsDownAndClosesOnce() throws Exception {
        ODSplash splash = show("od-splash");
        assertSame(container, splash.splashView.getParent());
        // The countdown text starts at 5, followed by the skip label.
        assertEquals("5跳过广告", splash.timeText.getText().toString());
        waitFor(() -> splash.logoImage.getDrawable() != null);
        idleFor(1);
        assertEquals(1, reported("GET /event/show"));
        assertEquals(1, count("show"));
        // Ten seconds is more than the 5 s countdown, so exactly one close is expected.
        idleFor(10);
        assertEquals(1, count("close"));
    }

    @Test
    public void clickOpensLandingPageAndIsReportedOnce() throws Exception {
        ODSplash splash = show("od-splash");
        splash.logoImage.performClick();
        splash.logoImage.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ODWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/media/landing.html", page.getStringExtra("url"));
        assertEquals(1, reported("GET /event/click"));
        assertEquals(1, count("click"));
        // After a click, the countdown no longer closes the splash: there is still no close 10 s
        // later.
        idleFor(10);
        assertEquals(0, count("close"));
    }

    @Test
    public void imageThatFailsToLoadShowsTheErrorImage() throws Exception {
        ODSplash splash = show("od-splash-broken");
        waitFor(() -> splash.logoImage.getDrawable() != null);
        // An image URL that fails to load leaves a drawable created from the error mipmap.
        assertEquals(R.mipmap.od_image_load_error, shadowOf(splash.logoImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void skipClosesOnce() throws Exception {
        ODSplash splash = show("od-splash");
        // A skip followed by the rest of the countdown still gives a single close.
        splash.timeText.performClick();
        idleFor(10);
        assertEquals(1, count("close"));
    }

    @Test
    public void downloadAdDownloadsAppOrOpensItWhenInstalled() throws Exception {
        show("od-splash-app").logoImage.performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app is not installed yet, so the first click adds one download request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(1, count("click"));
        assertEquals(1, reported("GET /event/click"));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.advertised");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.advertised";
        app.activityInfo.name = "com.example.advertised.Main";
        // A launcher match for the package makes the package manager report the app as installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, app);
        show("od-splash-app").logoImage.performClick();
        // The second click adds no download request; it closes the splash and starts the app's
        // launcher activity instead.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(1, count("close"));
        assertEquals("com.example.advertised", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
