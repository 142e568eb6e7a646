package toolbar;

import android.view.MenuItem;

import toolbarbuilder.ToolbarItem;

/**
 * The listener types of a toolbar controller.
 */
public interface ToolbarController {

    /**
     * Hears the toolbar's buttons.
     */
    interface ButtonListener {
    }

    /**
     * Hears the toolbar's actions.
     */
    interface ActionListener {
    }

    /**
     * Hears clicks on toolbar items, before, during and after the controller handles them.
     */
    interface OnItemClickListener {
        boolean onPreItemClick(ToolbarItem item, MenuItem menuItem);

        void onItemClick(ToolbarItem item, MenuItem menuItem);

        void onPostItemClick(ToolbarItem item, MenuItem menuItem);
    }
}
