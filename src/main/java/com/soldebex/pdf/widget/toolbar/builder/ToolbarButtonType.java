package com.soldebex.pdf.widget.toolbar.builder;

import com.soldebex.pdf.tools.ToolManager;

/**
 * The kinds of toolbar button. A config names hidden kinds by their int value.
 */
public enum ToolbarButtonType {
    CUSTOM, CUSTOM_SELECTABLE, CUSTOM_STICKY, UNDO, REDO, ADD_PAGE, PAGE_REDACTION, SEARCH_REDACTION,
    DRAG_HANDLE, MULTI_SELECT, LASSO_SELECT, INK(ToolManager.ToolMode.INK_CREATE),
    FORM_FILL(ToolManager.ToolMode.FORM_FILL);

    /**
     * The mode of the tool a button of this kind selects, or null.
     */
    public final ToolManager.ToolMode toolMode;

    ToolbarButtonType() {
        this(null);
    }

    ToolbarButtonType(ToolManager.ToolMode toolMode) {
        this.toolMode = toolMode;
    }

    /**
     * @return whether a button of this kind stays selected once clicked
     */
    public boolean isSelectable() {
        return toolMode != null || this == CUSTOM_SELECTABLE || this == MULTI_SELECT || this == LASSO_SELECT;
    }

    public int getValue() {
        return ordinal();
    }

    /**
     * @return the kind with this value, or null for an unknown value
     */
    public static ToolbarButtonType valueOf(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
