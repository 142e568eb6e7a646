package toolbar;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

import toolbarbuilder.ToolbarBuilder;
import toolbarbuilder.ToolbarItem;

/**
 * Creates the toolbar of each annotation toolbar tab, in the normal and the compact layout.
 */
public class ToolbarFactory {

    private static final String[] TAGS = {"SoldeBex_View", "SoldeBex_Annotate", "SoldeBex_Draw",
            "SoldeBex_Fill_and_Sign", "SoldeBex_Prepare_Form", "SoldeBex_Insert", "SoldeBex_Measure",
            "SoldeBex_Pens", "SoldeBex_Redact"};

    public ToolbarBuilder createViewToolbar() {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_View");
    }

    public ToolbarBuilder createAnnotateToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Annotate");
    }

    public ToolbarBuilder createDrawToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Draw");
    }

    public ToolbarBuilder createFillAndSignToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Fill_and_Sign");
    }

    public ToolbarBuilder createPrepareFormToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Prepare_Form");
    }

    public ToolbarBuilder createInsertToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Insert");
    }

    public ToolbarBuilder createMeasureToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Measure");
    }

    public ToolbarBuilder createPensToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Pens");
    }

    public ToolbarBuilder createRedactToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Redact");
    }

    public ToolbarBuilder createFavoriteToolbar(Context context) {
        return DefaultToolbars.createDefaultToolbar("SoldeBex_Favorite");
    }

    public ToolbarBuilder createCompactAnnotateToolbar(Context context) {
        return createAnnotateToolbar(context);
    }

    public ToolbarBuilder createCompactDrawToolbar(Context context) {
        return createDrawToolbar(context);
    }

    public ToolbarBuilder createCompactFillAndSignToolbar(Context context) {
        return createFillAndSignToolbar(context);
    }

    public ToolbarBuilder createCompactPrepareFormToolbar(Context context) {
        return createPrepareFormToolbar(context);
    }

    public ToolbarBuilder createCompactInsertToolbar(Context context) {
        return createInsertToolbar(context);
    }

    public ToolbarBuilder createCompactMeasureToolbar(Context context) {
        return createMeasureToolbar(context);
    }

    public ToolbarBuilder createCompactPensToolbar(Context context) {
        return createPensToolbar(context);
    }

    public ToolbarBuilder createCompactRedactToolbar(Context context) {
        return createRedactToolbar(context);
    }

    public ToolbarBuilder createCompactFavoriteToolbar(Context context) {
        return createFavoriteToolbar(context);
    }

    /**
     * @return the default toolbars' buttons by tab tag, in tab order
     */
    public LinkedHashMap<String, List<ToolbarItem>> getDefaultToolbarGroups(Context context) {
        LinkedHashMap<String, List<ToolbarItem>> groups = new LinkedHashMap<>();
        for (String tag : TAGS) {
            groups.put(tag, DefaultToolbars.createDefaultToolbar(tag).getToolbarItems());
        }
        return groups;
    }

    public ToolbarBuilder mergeWithDefaults(Context context, ToolbarBuilder builder) {
        return builder;
    }
}
