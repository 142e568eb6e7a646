package com.soldebex.pdf.utils;

import android.content.Context;

/**
 * Device and settings answers for the legacy viewer tab.
 */
public class LegacyTabUtils {

    /**
     * @return whether the device is a tablet (smallest width 600dp or more)
     */
    public static boolean isTablet(Context context) {
        return ViewUtils.isTablet(context);
    }

    /**
     * @return whether annotation tools stay selected after use (the continuous edit setting, on
     * by default)
     */
    public static boolean isContinuousAnnotEdit(Context context) {
        return SettingsManager.prefs(context).getBoolean("continuous_annot_edit", true);
    }
}
