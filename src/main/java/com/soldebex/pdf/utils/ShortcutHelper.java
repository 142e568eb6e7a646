package com.soldebex.pdf.utils;

import android.view.KeyEvent;

import com.soldebex.pdf.tools.ToolManager;

import toolbar.DefaultToolbars;

/**
 * Maps keyboard shortcuts, keys pressed without modifiers, to toolbar actions: V shows the view
 * toolbar, Escape deselects the tool, I, F, M and L select the ink, form fill, select and lasso
 * buttons.
 */
public class ShortcutHelper {

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isSwitchToViewToolbar(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_V && event.hasNoModifiers();
    }

    public static boolean isDeselectTool(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ESCAPE;
    }

    /**
     * @return the toolbar button the key selects, or null when it selects none or the button's
     * tool mode is disabled in the tool manager
     */
    public static DefaultToolbars.ButtonId getToolbarButton(ToolManager toolManager, int keyCode, KeyEvent event) {
        DefaultToolbars.ButtonId button = null;
        if (event.hasNoModifiers()) {
            if (keyCode == KeyEvent.KEYCODE_I) {
                button = DefaultToolbars.ButtonId.INK;
            } else if (keyCode == KeyEvent.KEYCODE_F) {
                button = DefaultToolbars.ButtonId.FORM_FILL;
            } else if (keyCode == KeyEvent.KEYCODE_M) {
                button = DefaultToolbars.ButtonId.MULTI_SELECT;
            } else if (keyCode == KeyEvent.KEYCODE_L) {
                button = DefaultToolbars.ButtonId.LASSO_SELECT;
            }
        }
        ToolManager.ToolMode mode = button == null ? null : button.type.toolMode;
        return mode != null && toolManager != null && toolManager.getDisabledToolModes().contains(mode) ? null : button;
    }
}
