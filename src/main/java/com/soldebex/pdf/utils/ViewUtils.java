package com.soldebex.pdf.utils;

import android.os.Build;

/**
 * Static view helpers.
 */
public class ViewUtils {

    /**
     * The platform's own fitSystemWindows path is kept only where window insets can't be
     * dispatched (before Lollipop).
     */
    public static boolean shouldUseDefaultFitSystemWindows() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
