package com.soldebex.pdf.controls;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows a document's pages as reflowed text.
 */
public class ReflowControl extends FrameLayout {

    public ReflowControl(Context context) {
        super(context);
    }

    public void scrollContentBy(int dx, int dy) {
        scrollBy(dx, dy);
    }
}
