package com.soldebex.pdf.utils;

import android.view.KeyEvent;

import com.soldebex.pdf.tools.ToolManager;

import toolbar.DefaultToolbars;

/**
 * Maps keyboard shortcuts to toolbar actions.
 */
public class ShortcutHelper {

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isSwitchToViewToolbar(int keyCode, KeyEvent event) {
        return false;
    }

    public static boolean isDeselectTool(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ESCAPE;
    }

    /**
     * @return the toolbar button the key selects, or null when the key selects none
     */
    public static DefaultToolbars.ButtonId getToolbarButton(ToolManager toolManager, int keyCode, KeyEvent event) {
        return null;
    }
}
