/*
 * Checks how class b measures itself and lays out a child under Robolectric at xhdpi density,
 * where one dp is two pixels. With no visible child the tests expect it to take its ad size, and
 * with a child it should centre that child.
 */
package com.google.android.gms.ads.d;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class bTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An UNSPECIFIED spec of size 0 lets the view choose its own size, so the result comes from
     * the ad size alone.
     */
    private final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    @Test
    public void withoutVisibleChildItMeasuresToItsAdSizeInPixels() {
        b adView = new b(context);
        adView.setAdSize(new AdSize(320, 50));
        adView.measure(unspecified, unspecified);
        // 320 by 50 dp at density 2 gives 640 by 100 pixels.
        assertEquals(640, adView.getMeasuredWidth());
        assertEquals(100, adView.getMeasuredHeight());
    }

    @Test
    public void itCentresItsChild() {
        b adView = new b(context);
        View child = new View(context);
        adView.addView(child, new ViewGroup.LayoutParams(100, 40));
        adView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        adView.layout(0, 0, 300, 200);
        // Centring 100 by 40 in 300 by 200: left is (300 - 100) / 2 = 100, top is (200 - 40) / 2 =
        // 80, and right is 100 + 100 = 200.
        assertEquals(100, child.getLeft());
        assertEquals(80, child.getTop());
        assertEquals(200, child.getRight());
    }
}
