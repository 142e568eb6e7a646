package com.soldebex.pdf.widget.preset.component.view;

import android.widget.FrameLayout;

import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;

/**
 * Holds the preset bar in its container frame.
 */
public class PresetBarLayout {

    private final FrameLayout container;
    private final ToolbarPosition position;

    public PresetBarLayout(FrameLayout container, ToolbarPosition position) {
        this.container = container;
        this.position = position;
    }
}
