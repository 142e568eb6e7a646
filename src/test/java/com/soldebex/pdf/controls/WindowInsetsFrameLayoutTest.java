/*
 * Checks that WindowInsetsFrameLayout turns system window insets into its own margins. Left, top
 * and right insets become margins and the bottom inset is dropped. A later dispatch that differs
 * only at the bottom requests no layout.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsFrameLayoutTest {

    private static WindowInsets insets(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    @Test
    public void insetsBecomeMarginsExceptBottomAndRepeatsLeaveLayoutAlone() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        // An empty anonymous subclass with a null attribute set, given fitsSystemWindows before it
        // is added with 100 by 100 params.
        WindowInsetsFrameLayout frame = new WindowInsetsFrameLayout(context, null) { };
        frame.setFitsSystemWindows(true);
        parent.addView(frame, new FrameLayout.LayoutParams(100, 100));
        // Measuring and laying out the parent clears pending layout requests, so isLayoutRequested
        // afterwards reflects only the inset dispatch.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        parent.layout(0, 0, 400, 400);

        frame.dispatchApplyWindowInsets(insets(10, 20, 30, 40));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        // Insets 10, 20, 30, 40 give margins of 10, 20, 30 and 0.
        assertEquals("10 20 30 0", lp.leftMargin + " " + lp.topMargin + " " + lp.rightMargin + " " + lp.bottomMargin);
        assertTrue(frame.isLayoutRequested());

        parent.measure(spec, spec);
        parent.layout(0, 0, 400, 400);
        // Only the bottom changes, from 40 to 50. Bottom is dropped, so the margins match and no
        // layout is requested.
        frame.dispatchApplyWindowInsets(insets(10, 20, 30, 50));
        assertFalse(frame.isLayoutRequested());
        assertEquals(0, lp.bottomMargin);
    }
}
