package tabmodel;

import android.content.Context;

import toolbarbuilder.ToolbarBuilder;

/**
 * One annotation toolbar tab: its toolbar and whether it is selected.
 */
public class ToolbarTab {

    public final ToolbarBuilder toolbarBuilder;
    private boolean selected;

    public ToolbarTab(ToolbarBuilder toolbarBuilder) {
        this.toolbarBuilder = toolbarBuilder;
    }

    public String getTag() {
        return toolbarBuilder.getToolbarTag();
    }

    /**
     * @return the tag without its prefix, e.g. "Fill and Sign" for SoldeBex_Fill_and_Sign
     */
    public String getName(Context context) {
        String tag = getTag();
        return tag.substring(tag.indexOf('_') + 1).replace('_', ' ');
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
