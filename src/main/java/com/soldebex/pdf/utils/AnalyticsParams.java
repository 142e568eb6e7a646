/*
 * Each toolbar builder starts from toolbarParam's new map, which holds the tab's tag under
 * "toolbar", and then adds its own string entry. cropModeParam builds its map alone. Every call
 * returns a fresh mutable HashMap.
 */
package com.soldebex.pdf.utils;

import java.util.HashMap;

import tabmodel.ToolbarTab;

/**
 * Builds the params of the analytics events from their arguments.
 */
public class AnalyticsParams {

    public static HashMap<String, String> cropModeParam(int cropMode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("crop_mode", String.valueOf(cropMode));
        return params;
    }

    public static HashMap<String, String> favoritesEditorParams(ToolbarTab tab) {
        // Holds only the toolbar tag, with no extra entry.
        return toolbarParam(tab);
    }

    public static HashMap<String, String> favoritesSavedParams(ToolbarTab tab) {
        HashMap<String, String> params = toolbarParam(tab);
        // Counts the items when called, so a toolbar with five items gives "buttons" = "5".
        params.put("buttons", String.valueOf(tab.toolbarBuilder.getToolbarItems().size()));
        return params;
    }

    public static HashMap<String, String> toolbarEditorParams(ToolbarTab tab, boolean saved) {
        HashMap<String, String> params = toolbarParam(tab);
        // String.valueOf turns the flag into "true" or "false".
        params.put("saved", String.valueOf(saved));
        return params;
    }

    public static HashMap<String, String> toolbarSavedParams(ToolbarTab tab) {
        HashMap<String, String> params = toolbarParam(tab);
        params.put("buttons", String.valueOf(tab.toolbarBuilder.getToolbarItems().size()));
        return params;
    }

    private static HashMap<String, String> toolbarParam(ToolbarTab tab) {
        HashMap<String, String> params = new HashMap<>();
        params.put("toolbar", tab.getTag());
        return params;
    }
}
