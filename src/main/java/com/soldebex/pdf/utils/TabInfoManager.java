package com.soldebex.pdf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldebex.pdf.model.TabInfo;

/**
 * Remembers the info of each open document tab, by tab tag, in SharedPreferences.
 */
public class TabInfoManager {

    private static final TabInfoManager INSTANCE = new TabInfoManager();

    public static TabInfoManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("soldebex_tab_infos", Context.MODE_PRIVATE);
    }

    /**
     * @return the tab's info, or null for a tag that has none
     */
    public TabInfo getTabInfo(Context context, String tag) {
        String title = prefs(context).getString(tag, null);
        return title == null ? null : new TabInfo(title);
    }

    public void addTabInfo(Context context, String tag, TabInfo info) {
        prefs(context).edit().putString(tag, info.tabTitle).apply();
    }

    public void removeTabInfo(Context context, String tag) {
        prefs(context).edit().remove(tag).apply();
    }
}
