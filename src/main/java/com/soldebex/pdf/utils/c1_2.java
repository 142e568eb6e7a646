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
public class c1_2 {

    /** The action mode's callback. */
    public interface e_2 {
        /** Creates the mode: inflates its menu; false cancels it. */
        boolean a(c1_2 mode, Menu menu);

        /** The mode finished. */
        void b(c1_2 mode);

        /** A menu item was clicked; returns whether it was handled. */
        boolean c(c1_2 mode, MenuItem item);

        /** Prepares the mode again (title, menu). */
        boolean d(c1_2 mode, Menu menu);
    }

    private final Toolbar editToolbar;
    private Toolbar mainToolbar;
    private e_2 callback;

    /** The edit toolbar themes the mode's views itself, so {@code context} isn't needed. */
    public c1_2(Context context, Toolbar editToolbar) {
        this.editToolbar = editToolbar;
    }

    /** The main toolbar, hidden while the mode runs. */
    public void n(Toolbar mainToolbar) {
        this.mainToolbar = mainToolbar;
    }

    /** Inflates a menu resource into the mode's menu. */
    public void f(int menuRes) {
        editToolbar.inflateMenu(menuRes);
    }

    public void o(CharSequence title) {
        editToolbar.setTitle(title);
    }

    /** Prepares the mode again. */
    public void i() {
        if (callback != null) {
            callback.d(this, editToolbar.getMenu());
        }
    }

    /** Starts the mode. */
    public void q(e_2 callback) {
        editToolbar.getMenu().clear();
        if (!callback.a(this, editToolbar.getMenu())) {
            return;
        }
        this.callback = callback;
        editToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return c1_2.this.callback != null && c1_2.this.callback.c(c1_2.this, item);
            }
        });
        editToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material);
        editToolbar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_mode_done);
        editToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d();
            }
        });
        i();
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.GONE);
        }
        editToolbar.setVisibility(View.VISIBLE);
    }

    /** Finishes the mode: the main toolbar comes back. */
    public void d() {
        if (callback == null) {
            return;
        }
        e_2 finished = callback;
        callback = null;
        editToolbar.setVisibility(View.GONE);
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
        }
        finished.b(this);
    }
}
