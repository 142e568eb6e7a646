/*
 * Builds a LinearLayout root that holds the button bar and then a preset frame, puts the root
 * inside a FrameLayout, and orients both along one edge. The constructor creates the views and
 * calls attach. attach can run again to move the same root into another container, while
 * setPosition only re-orients the views. The getters return the same view instances across moves.
 */
package com.soldebex.pdf.widget.toolbar.component.view;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;

/**
 * The annotation toolbar's views in a container frame: the button bar and, beside it, a preset
 * container; both lie along the container's edge.
 */
public class ToolbarContainerLayout {

    private final LinearLayout root;
    private final LinearLayout toolbarView;
    private final FrameLayout presetContainer;

    public ToolbarContainerLayout(FrameLayout container, ToolbarPosition position, boolean showStatusBar,
            boolean showBottomBar) {
        root = new LinearLayout(container.getContext());
        toolbarView = new LinearLayout(container.getContext());
        toolbarView.setBackgroundColor(Color.rgb(0xE3, 0xEA, 0xF3));
        presetContainer = new FrameLayout(container.getContext());
        // The button bar is added before the preset container, so it comes first along the root's
        // orientation.
        root.addView(toolbarView);
        root.addView(presetContainer);
        attach(container, position);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public LinearLayout getToolbarView() {
        return toolbarView;
    }

    public FrameLayout getPresetContainer() {
        return presetContainer;
    }

    /**
     * Moves the views into this container, laid along the position's edge.
     */
    public void attach(FrameLayout container, ToolbarPosition position) {
        // A view can have only one parent, so the root is removed from any earlier container
        // first; adding it while still attached would throw.
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        container.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPosition(position);
    }

    public void setPosition(ToolbarPosition position) {
        boolean vertical = ToolbarPosition.isVertical(position);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        // Root and bar take opposite orientations. For a vertical position the root sets bar and
        // presets side by side and the bar stacks its buttons top to bottom; horizontal positions
        // swap both.
        root.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        toolbarView.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // The bar wraps its thickness and fills its length, e.g. a vertical position gives width
        // WRAP_CONTENT and height MATCH_PARENT.
        toolbarView.setLayoutParams(new LinearLayout.LayoutParams(vertical ? wrap : match, vertical ? match : wrap));
    }
}
