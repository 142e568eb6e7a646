package com.soldebex.pdf.widget.toolbar.component.view;

import android.widget.FrameLayout;

import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;

/**
 * Holds the annotation toolbar in its container frame at one toolbar position.
 */
public class ToolbarContainerLayout {

    private final FrameLayout container;
    private final ToolbarPosition position;
    private final boolean showStatusBar;
    private final boolean showBottomBar;

    public ToolbarContainerLayout(FrameLayout container, ToolbarPosition position, boolean showStatusBar,
            boolean showBottomBar) {
        this.container = container;
        this.position = position;
        this.showStatusBar = showStatusBar;
        this.showBottomBar = showBottomBar;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public FrameLayout getPresetContainer() {
        return container;
    }
}
