package com.soldebex.pdf.widget.toolbar.builder;

/**
 * The kinds of toolbar button. A config names hidden kinds by their int value.
 */
public enum ToolbarButtonType {
    CUSTOM, CUSTOM_SELECTABLE, CUSTOM_STICKY, UNDO, REDO, ADD_PAGE, PAGE_REDACTION, SEARCH_REDACTION,
    DRAG_HANDLE, MULTI_SELECT, LASSO_SELECT;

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
