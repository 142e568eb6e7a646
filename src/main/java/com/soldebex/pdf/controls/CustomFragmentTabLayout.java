package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * The document tabs; each tab's tag is its document's tab tag. Tells a listener of tabs added
 * and removed.
 */
public class CustomFragmentTabLayout extends TabLayout {

    /**
     * Hears tabs being added and removed.
     */
    public interface OnTabModificationListener {
        void onTabAdded(Tab tab);

        void onTabRemoved(Tab tab);
    }

    private OnTabModificationListener listener;

    public CustomFragmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabModificationListener(OnTabModificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (listener != null) {
            listener.onTabAdded(tab);
        }
    }

    @Override
    public void removeTabAt(int position) {
        Tab tab = getTabAt(position);
        super.removeTabAt(position);
        if (listener != null) {
            listener.onTabRemoved(tab);
        }
    }

    /**
     * @return the selected tab's tag, or null with no tab selected
     */
    public String getCurrentTabTag() {
        Tab tab = getTabAt(getSelectedTabPosition());
        return tab == null ? null : (String) tab.getTag();
    }

    /**
     * @return the tab with this tag, or null
     */
    public Tab getTabByTag(String tag) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }
}
