package toolbar;

import toolbarbuilder.ToolbarBuilder;

/**
 * The built-in toolbars and the ids of their fixed buttons.
 */
public class DefaultToolbars {

    /**
     * Ids of fixed toolbar buttons; each value is also the button's item and view id.
     */
    public enum ButtonId {
        UNDO, REDO, CUSTOMIZE, DRAG_HANDLE, MORE, NAVIGATION;

        public int getValue() {
            return 1000 + ordinal();
        }
    }

    public static final ToolbarBuilder VIEW_TOOLBAR = ToolbarBuilder.withTag("SoldeBex_View");

    public static ToolbarBuilder createDefaultToolbar(String tag) {
        return ToolbarBuilder.withTag(tag);
    }
}
