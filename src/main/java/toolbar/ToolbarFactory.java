/*
 * Builds each tab's toolbar by taking the built-in buttons from DefaultToolbars and passing them
 * through ToolbarPreferences.applySavedItems. A toolbar with saved ids therefore shows exactly
 * those ids, plus customize, instead of its built-ins. getDefaultToolbarGroups runs the same path
 * for every tag, and mergeWithDefaults appends any built-in ids a builder lacks.
 */
package toolbar;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

import toolbarbuilder.ToolbarBuilder;
import toolbarbuilder.ToolbarItem;

/**
 * Creates the toolbar of each annotation toolbar tab from its built-in buttons and the user's
 * saved edits, in the normal and the compact layout.
 */
public class ToolbarFactory {

    /**
     * Each call builds new builders and reads the preferences again. For Draw with "[1006]" saved,
     * it gives INK then CUSTOMIZE in place of the six built-in buttons.
     */
    private static ToolbarBuilder create(Context context, String tag) {
        return ToolbarPreferences.applySavedItems(context, DefaultToolbars.createDefaultToolbar(tag));
    }

    /**
     * Returns the one static builder and skips saved items, so every caller shares the same button
     * list.
     */
    public ToolbarBuilder createViewToolbar() {
        return DefaultToolbars.VIEW_TOOLBAR;
    }

    public ToolbarBuilder createAnnotateToolbar(Context context) {
        return create(context, "SoldeBex_Annotate");
    }

    public ToolbarBuilder createDrawToolbar(Context context) {
        return create(context, "SoldeBex_Draw");
    }

    public ToolbarBuilder createFillAndSignToolbar(Context context) {
        return create(context, "SoldeBex_Fill_and_Sign");
    }

    public ToolbarBuilder createPrepareFormToolbar(Context context) {
        return create(context, "SoldeBex_Prepare_Form");
    }

    public ToolbarBuilder createInsertToolbar(Context context) {
        return create(context, "SoldeBex_Insert");
    }

    public ToolbarBuilder createMeasureToolbar(Context context) {
        return create(context, "SoldeBex_Measure");
    }

    public ToolbarBuilder createPensToolbar(Context context) {
        return create(context, "SoldeBex_Pens");
    }

    public ToolbarBuilder createRedactToolbar(Context context) {
        return create(context, "SoldeBex_Redact");
    }

    public ToolbarBuilder createFavoriteToolbar(Context context) {
        return create(context, "SoldeBex_Favorite");
    }

    /**
     * Each compact method gives the same buttons as the normal one it calls, in a new builder each
     * time.
     */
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
     * @return the toolbars' buttons by tab tag, in tab order
     */
    public LinkedHashMap<String, List<ToolbarItem>> getDefaultToolbarGroups(Context context) {
        // The LinkedHashMap keeps the tags in DefaultToolbars order. The view tag maps to an empty
        // list unless ids were saved under it. Each list is the builder's own list, not a copy.
        LinkedHashMap<String, List<ToolbarItem>> groups = new LinkedHashMap<>();
        for (String tag : DefaultToolbars.getTags()) {
            groups.put(tag, create(context, tag).getToolbarItems());
        }
        return groups;
    }

    /**
     * Adds the built-in buttons of the builder's tag that it lacks, after its own.
     */
    public ToolbarBuilder mergeWithDefaults(Context context, ToolbarBuilder builder) {
        // Matches by id only. For Draw holding [INK, CUSTOMIZE], it appends DRAG_HANDLE,
        // LASSO_SELECT, UNDO and REDO in built-in order after the saved ones. The builder passed
        // in is changed and returned.
        for (ToolbarItem item : DefaultToolbars.createDefaultToolbar(builder.getToolbarTag()).getToolbarItems()) {
            if (builder.getItem(item.id) == null) {
                // Every built-in item is made through ButtonId.addTo, so fromValue finds a
                // ButtonId for each of its ids.
                DefaultToolbars.ButtonId.fromValue(item.id).addTo(builder);
            }
        }
        return builder;
    }
}
