/*
 * Collects ToolbarItems in add order for one tag. Each add stamps the item with the tag and its
 * index. The list is handed out as is, so callers that change it change the builder.
 */
package toolbarbuilder;

import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the buttons of one toolbar, known by its tag.
 */
public class ToolbarBuilder implements Serializable {

    private final String toolbarTag;
    private final ArrayList<ToolbarItem> items = new ArrayList<>();

    private ToolbarBuilder(String toolbarTag) {
        this.toolbarTag = toolbarTag;
    }

    public static ToolbarBuilder withTag(String toolbarTag) {
        return new ToolbarBuilder(toolbarTag);
    }

    public String getToolbarTag() {
        return toolbarTag;
    }

    public List<ToolbarItem> getToolbarItems() {
        // Returns the live list, not a copy; ToolbarPreferences.getToolbarItems is the copying
        // variant.
        return items;
    }

    /**
     * @return the button with this id, or null
     */
    public ToolbarItem getItem(int id) {
        // A linear scan that returns the first match. addButton does not check ids, so duplicates
        // can exist, and only the earliest of them is found.
        for (ToolbarItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * The three custom helpers differ only in the button type they pass.
     */
    public ToolbarBuilder addCustomButton(int titleRes, int iconRes, int id) {
        return addButton(ToolbarButtonType.CUSTOM, titleRes, iconRes, id);
    }

    public ToolbarBuilder addCustomSelectableButton(int titleRes, int iconRes, int id) {
        return addButton(ToolbarButtonType.CUSTOM_SELECTABLE, titleRes, iconRes, id);
    }

    public ToolbarBuilder addCustomStickyButton(int titleRes, int iconRes, int id) {
        return addButton(ToolbarButtonType.CUSTOM_STICKY, titleRes, iconRes, id);
    }

    /**
     * Adds a button of this kind after the others.
     */
    public ToolbarBuilder addButton(ToolbarButtonType type, int titleRes, int iconRes, int id) {
        ToolbarItem item = new ToolbarItem();
        item.toolbarId = toolbarTag;
        item.buttonType = type;
        item.titleRes = titleRes;
        item.iconRes = iconRes;
        item.id = id;
        // order is the index at insertion time: the third button added gets 2. It is not
        // renumbered when items are later removed from the list.
        item.order = items.size();
        items.add(item);
        return this;
    }

    /**
     * Removes the buttons whose tool mode is disabled.
     */
    public static void removeDisabledToolModes(List<ToolbarItem> items, Set<ToolManager.ToolMode> disabledModes) {
        Iterator<ToolbarItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            // Buttons whose type has no tool mode are always kept. The list passed in must support
            // removal through its iterator.
            ToolManager.ToolMode mode = iterator.next().buttonType.toolMode;
            if (mode != null && disabledModes.contains(mode)) {
                iterator.remove();
            }
        }
    }
}
