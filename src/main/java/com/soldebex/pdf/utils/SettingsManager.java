/*
 * Every setting lives in one private preferences file. Each getter supplies its own default when
 * the key is missing, and setToolbarPosition writes in the background through apply().
 */
package com.soldebex.pdf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;

/**
 * The viewer's settings, kept in SharedPreferences.
 */
public class SettingsManager {

    /**
     * Package-private so other utils in the package, such as LegacyTabUtils, read the same file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("soldebex_settings", Context.MODE_PRIVATE);
    }

    public static ToolbarPosition getToolbarPosition(Context context, ToolbarPosition defaultPosition) {
        // Reads back the stored enum name with valueOf. A saved name that matches no constant, for
        // example after a constant is renamed, throws IllegalArgumentException.
        return ToolbarPosition.valueOf(prefs(context).getString("toolbar_position", defaultPosition.name()));
    }

    public static void setToolbarPosition(Context context, ToolbarPosition position) {
        prefs(context).edit().putString("toolbar_position", position.name()).apply();
    }

    public static boolean isBookmarksEnabled(Context context) {
        // Bookmarks and the light theme default to on; the immersive and full-screen switches
        // default to off.
        return prefs(context).getBoolean("bookmarks_enabled", true);
    }

    public static boolean isImmersiveNavigationBar(Context context) {
        return prefs(context).getBoolean("immersive_navigation_bar", false);
    }

    public static boolean isImmersiveStatusBar(Context context) {
        return prefs(context).getBoolean("immersive_status_bar", false);
    }

    public static boolean isLightTheme(Context context) {
        return prefs(context).getBoolean("light_theme", true);
    }

    public static boolean isPhoneFullScreen(Context context) {
        return prefs(context).getBoolean("phone_full_screen", false);
    }

    public static boolean isTabletFullScreen(Context context) {
        return prefs(context).getBoolean("tablet_full_screen", false);
    }
}
