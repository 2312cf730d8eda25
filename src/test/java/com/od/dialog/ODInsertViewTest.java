/*
 * Shows an insert dialog for spot "od-insert" and checks three things: the show callback and its
 * report each happen once, two clicks on the image open the web view activity but count and report
 * only one click, and the back button dismisses the dialog with one close.
 */
package com.od.dialog;

import android.app.Dialog;

import com.od.DspTestBase;
import com.od.R;
import com.od.banner.ODWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ODInsertViewTest extends DspTestBase {

    @Test
    public void insertShowsClicksOnceAndCloses() throws Exception {
        ODInsertView.getInstance().showInsert(activity, "od-insert", listener);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, count("show"));
        // One second of clock lets the delayed show report go out before the hit is counted.
        idleFor(1);
        assertEquals(1, reported("GET /event/show"));

        dialog.findViewById(R.id.iv_one).performClick();
        // The second click checks that a repeat click adds neither a callback nor a report.
        dialog.findViewById(R.id.iv_one).performClick();
        assertEquals(ODWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, count("click"));
        assertEquals(1, reported("GET /event/click"));

        dialog.findViewById(R.id.iv_back).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, count("close"));
    }
}
