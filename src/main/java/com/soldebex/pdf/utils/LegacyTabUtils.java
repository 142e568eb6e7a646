package com.soldebex.pdf.utils;

import android.content.Context;

/**
 * Settings answers for the legacy viewer tab.
 */
public class LegacyTabUtils {

    /**
     * @return whether annotation tools stay selected after use (the continuous edit setting, on
     * by default)
     */
    public static boolean isContinuousAnnotEdit(Context context) {
        return SettingsManager.prefs(context).getBoolean("continuous_annot_edit", true);
    }
}
