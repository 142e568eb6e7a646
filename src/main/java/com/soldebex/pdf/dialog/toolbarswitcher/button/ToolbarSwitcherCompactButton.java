package com.soldebex.pdf.dialog.toolbarswitcher.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The toolbar switcher button of the compact layout.
 */
public class ToolbarSwitcherCompactButton extends ToolbarSwitcherButton {

    public ToolbarSwitcherCompactButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
