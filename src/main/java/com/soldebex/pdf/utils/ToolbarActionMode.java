package com.soldebex.pdf.utils;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * An action mode shown on an edit toolbar: while it runs, the edit toolbar holds its title and
 * menu and the main toolbar is hidden; the edit toolbar's close button finishes it.
 */
public class ToolbarActionMode {

    /** The action mode's callback. */
    public interface Callback {
        /** Creates the mode: inflates its menu; false cancels it. */
        boolean onCreateActionMode(ToolbarActionMode mode, Menu menu);

        /** The mode finished. */
        void onDestroyActionMode(ToolbarActionMode mode);

        /** A menu item was clicked; returns whether it was handled. */
        boolean onActionItemClicked(ToolbarActionMode mode, MenuItem item);

        /** Prepares the mode again (title, menu). */
        boolean onPrepareActionMode(ToolbarActionMode mode, Menu menu);
    }

    private final Toolbar editToolbar;
    private Toolbar mainToolbar;
    private Callback callback;

    /** The edit toolbar themes the mode's views itself, so {@code context} isn't needed. */
    public ToolbarActionMode(Context context, Toolbar editToolbar) {
        this.editToolbar = editToolbar;
    }

    /** The main toolbar, hidden while the mode runs. */
    public void setMainToolbar(Toolbar mainToolbar) {
        this.mainToolbar = mainToolbar;
    }

    /** Inflates a menu resource into the mode's menu. */
    public void inflateMenu(int menuRes) {
        editToolbar.inflateMenu(menuRes);
    }

    public void setTitle(CharSequence title) {
        editToolbar.setTitle(title);
    }

    /** Prepares the mode again. */
    public void invalidate() {
        if (callback != null) {
            callback.onPrepareActionMode(this, editToolbar.getMenu());
        }
    }

    /** Starts the mode. */
    public void start(Callback callback) {
        editToolbar.getMenu().clear();
        if (!callback.onCreateActionMode(this, editToolbar.getMenu())) {
            return;
        }
        this.callback = callback;
        editToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return ToolbarActionMode.this.callback != null
                        && ToolbarActionMode.this.callback.onActionItemClicked(ToolbarActionMode.this, item);
            }
        });
        editToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material);
        editToolbar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_mode_done);
        editToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        invalidate();
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.GONE);
        }
        editToolbar.setVisibility(View.VISIBLE);
    }

    /** Finishes the mode: the main toolbar comes back. */
    public void finish() {
        if (callback == null) {
            return;
        }
        Callback finished = callback;
        callback = null;
        editToolbar.setVisibility(View.GONE);
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
        }
        finished.onDestroyActionMode(this);
    }
}
