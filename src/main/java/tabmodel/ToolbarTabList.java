package tabmodel;

import java.util.List;

/**
 * The annotation toolbar tabs in switcher order; one of them is selected.
 */
public class ToolbarTabList {

    private final List<ToolbarTab> tabs;

    public ToolbarTabList(List<ToolbarTab> tabs) {
        this.tabs = tabs;
    }

    public int size() {
        return tabs.size();
    }

    public ToolbarTab getTab(int index) {
        return tabs.get(index);
    }

    /**
     * @return the selected tab, else the first one
     */
    public ToolbarTab getSelectedTab() {
        for (ToolbarTab tab : tabs) {
            if (tab.isSelected()) {
                return tab;
            }
        }
        return tabs.get(0);
    }

    /**
     * Selects the tab with this tag; an unknown tag changes nothing.
     */
    public void select(String tag) {
        for (ToolbarTab tab : tabs) {
            if (tab.getTag().equals(tag)) {
                for (ToolbarTab other : tabs) {
                    other.setSelected(other == tab);
                }
                return;
            }
        }
    }

    public boolean isSwitchingEnabled() {
        return tabs.size() > 1;
    }

    /**
     * @return the tag of the first tab holding a button with this id, or null
     */
    public String findTagForButton(int buttonId) {
        for (ToolbarTab tab : tabs) {
            if (tab.toolbarBuilder.getItem(buttonId) != null) {
                return tab.getTag();
            }
        }
        return null;
    }
}
