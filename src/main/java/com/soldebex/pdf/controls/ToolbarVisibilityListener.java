package com.soldebex.pdf.controls;

/**
 * Hears the viewer's toolbars being shown or hidden.
 */
public interface ToolbarVisibilityListener {
    void onToolbarVisibilityChanged(boolean visible);
}
