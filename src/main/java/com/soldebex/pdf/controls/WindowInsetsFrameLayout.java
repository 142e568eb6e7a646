/*
 * Keeps this frame layout clear of the system bars by turning the left, top and right window
 * insets into its own margins, with the bottom margin always set to 0. Both the legacy
 * fitSystemWindows path and the newer onApplyWindowInsets path do this, but only when the view
 * fits system windows and has MarginLayoutParams. Both paths record the last insets, so
 * onAttachedToWindow can request a dispatch if none has arrived yet.
 */
package com.soldebex.pdf.controls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.soldebex.pdf.utils.ViewUtils;

public abstract class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The helper decides whether to keep the framework's default padding behaviour instead of
        // applying margins.
        if (ViewUtils.shouldUseDefaultFitSystemWindows()) {
            return super.fitSystemWindows(insets);
        }
        // apply the inset paddings as margins
        if (ViewCompat.getFitsSystemWindows(this) && getLayoutParams() instanceof MarginLayoutParams) {
            final MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            // Margins change only when they differ from the insets; for example, insets (0, 63, 0,
            // 126) give margins (0, 63, 0, 0). When they already match, no relayout is requested.
            if (insets != null && (lp.leftMargin != insets.left || lp.topMargin != insets.top || lp.rightMargin != insets.right)) {
                lp.setMargins(insets.left, insets.top, insets.right, 0);
                // The layout request is posted to run on a later message rather than inline.
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                });
            }
            if (mLastInsets == null) {
                mLastInsets = new Rect();
            }
            ((Rect) mLastInsets).set(insets);
            // Returning true marks the insets as consumed.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (getFitsSystemWindows() && getLayoutParams() instanceof MarginLayoutParams) {
            final MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
            if (insets != null && (lp.leftMargin != insets.getSystemWindowInsetLeft() || lp.topMargin != insets.getSystemWindowInsetTop() || lp.rightMargin != insets.getSystemWindowInsetRight())) {
                // The bottom inset is intentionally not applied.
                lp.setMargins(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
                requestLayout();
            }
        }
        mLastInsets = insets;
        // Returned unconsumed so child views still receive them.
        return insets;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ViewCompat.getFitsSystemWindows(this) && mLastInsets == null) {
            ViewCompat.requestApplyInsets(this);
        }
    }

    /**
     * Holds a Rect from the legacy path or a WindowInsets from the newer one, hence the Object
     * type; outside the methods that set it, it is only checked for null.
     */
    private Object mLastInsets;
}
