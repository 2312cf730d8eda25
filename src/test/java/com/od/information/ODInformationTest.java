/*
 * For each of five feed styles, loads two ads at width 150 and checks the image size for that
 * style. It also checks that attaching both views gives two show calls, that clicks on both views
 * count as one click, and that a view's close button removes that view from its parent.
 */
package com.od.information;

import android.view.View;

import com.od.DspTestBase;
import com.od.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ODInformationTest extends DspTestBase {

    @Test
    public void feedMakesOneViewPerAdOfEachStyle() throws Exception {
        // Expected image widths by style: 150 for styles 1, 2 and 5, and 30 for styles 3 and 4.
        int[] imageWidths = {150, 150, 30, 30, 150};
        for (int style = 1; style <= 5; style++) {
            // The shared lists and the container are reset for each style, so every count below
            // covers one style only.
            calls.clear();
            views.clear();
            container.removeAllViews();
            ODInformation.getInstance().showInformation(activity, 150, "od-feed-" + style, 2, listener);
            waitFor(() -> calls.contains("load 2"));
            for (View view : views) {
                container.addView(view);
            }
            idleFor(1);
            assertEquals(2, count("show"));
            View image = views.get(0).findViewById(R.id.iv_image);
            assertEquals(imageWidths[style - 1], image.getLayoutParams().width);
            // The height is 60/90 of the width: 150 gives 100 and 30 gives 20, using integer
            // division.
            assertEquals(imageWidths[style - 1] * 60 / 90, image.getLayoutParams().height);

            views.get(0).performClick();
            views.get(1).performClick();
            // Two views from one load were clicked, yet only one click is expected.
            assertEquals(1, count("click"));

            views.get(1).findViewById(R.id.iv_close).performClick();
            assertNull(views.get(1).getParent());
            assertEquals(1, count("close"));
        }
        // Hits add up across styles: five show reports and five click reports, one of each per
        // style.
        waitFor(() -> hits("GET /event/show") == 5 && hits("GET /event/click") == 5);
    }
}
