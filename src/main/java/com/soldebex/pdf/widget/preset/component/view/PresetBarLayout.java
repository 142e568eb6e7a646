package com.soldebex.pdf.widget.preset.component.view;

import android.widget.FrameLayout;

import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;

/**
 * The presets bar inside the annotation toolbar, used in bottom-nav mode.
 */
public class PresetBarLayout extends PresetContainerLayout {

    public PresetBarLayout(FrameLayout container, ToolbarPosition position) {
        super(container, position);
    }
}
