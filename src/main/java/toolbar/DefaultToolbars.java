package toolbar;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.util.Arrays;

import toolbarbuilder.ToolbarBuilder;

/**
 * The built-in toolbars and the ids of their buttons.
 */
public class DefaultToolbars {

    /**
     * The built-in buttons; each value is also the button's item and view id.
     */
    public enum ButtonId {
        UNDO(ToolbarButtonType.UNDO, R.string.undo), REDO(ToolbarButtonType.REDO, R.string.toolbar_redo),
        CUSTOMIZE(ToolbarButtonType.CUSTOM, R.string.toolbar_customize),
        DRAG_HANDLE(ToolbarButtonType.DRAG_HANDLE, R.string.toolbar_drag_handle),
        MORE(ToolbarButtonType.CUSTOM_STICKY, R.string.more),
        NAVIGATION(ToolbarButtonType.CUSTOM, R.string.action_navigation),
        INK(ToolbarButtonType.INK, R.string.toolbar_ink), FORM_FILL(ToolbarButtonType.FORM_FILL, R.string.toolbar_form_fill),
        MULTI_SELECT(ToolbarButtonType.MULTI_SELECT, R.string.toolbar_multi_select),
        LASSO_SELECT(ToolbarButtonType.LASSO_SELECT, R.string.toolbar_lasso_select),
        ADD_PAGE(ToolbarButtonType.ADD_PAGE, R.string.toolbar_add_page),
        PAGE_REDACTION(ToolbarButtonType.PAGE_REDACTION, R.string.toolbar_page_redaction),
        SEARCH_REDACTION(ToolbarButtonType.SEARCH_REDACTION, R.string.toolbar_search_redaction);

        public final ToolbarButtonType type;
        public final int titleRes;

        ButtonId(ToolbarButtonType type, int titleRes) {
            this.type = type;
            this.titleRes = titleRes;
        }

        public int getValue() {
            return 1000 + ordinal();
        }

        /**
         * @return the button with this id, or null
         */
        public static ButtonId fromValue(int value) {
            return value >= 1000 && value < 1000 + values().length ? values()[value - 1000] : null;
        }

        /**
         * Adds this button to the builder.
         */
        public void addTo(ToolbarBuilder builder) {
            builder.addButton(type, titleRes, R.drawable.ic_toolbar_button, getValue());
        }
    }

    private static final String[] TAGS = {"SoldeBex_View", "SoldeBex_Annotate", "SoldeBex_Draw",
            "SoldeBex_Fill_and_Sign", "SoldeBex_Prepare_Form", "SoldeBex_Insert", "SoldeBex_Measure",
            "SoldeBex_Pens", "SoldeBex_Redact", "SoldeBex_Favorite"};
    private static final ButtonId[][] BUTTONS = {{}, {ButtonId.MULTI_SELECT, ButtonId.INK},
            {ButtonId.INK, ButtonId.LASSO_SELECT}, {ButtonId.FORM_FILL}, {ButtonId.MULTI_SELECT},
            {ButtonId.ADD_PAGE}, {}, {ButtonId.INK}, {ButtonId.PAGE_REDACTION, ButtonId.SEARCH_REDACTION}, {}};

    public static final ToolbarBuilder VIEW_TOOLBAR = ToolbarBuilder.withTag(TAGS[0]);

    /**
     * @return the tags of the built-in toolbars, in tab order
     */
    public static String[] getTags() {
        return TAGS.clone();
    }

    /**
     * The built-in buttons of the toolbar with this tag: the drag handle, the tab's own buttons,
     * undo, redo and customize. The view toolbar and unknown tags have none.
     */
    public static ToolbarBuilder createDefaultToolbar(String tag) {
        ToolbarBuilder builder = ToolbarBuilder.withTag(tag);
        int index = Arrays.asList(TAGS).indexOf(tag);
        if (index > 0) {
            ButtonId.DRAG_HANDLE.addTo(builder);
            for (ButtonId id : BUTTONS[index]) {
                id.addTo(builder);
            }
            ButtonId.UNDO.addTo(builder);
            ButtonId.REDO.addTo(builder);
            ButtonId.CUSTOMIZE.addTo(builder);
        }
        return builder;
    }
}
