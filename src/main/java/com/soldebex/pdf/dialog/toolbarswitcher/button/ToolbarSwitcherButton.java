/*
 * Keeps the bare label apart from the shown text, so showArrow and hideArrow can redraw it through
 * setText without losing the label or adding a second arrow.
 */
package com.soldebex.pdf.dialog.toolbarswitcher.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the selected toolbar's name, with an arrow while another toolbar can be chosen.
 */
public class ToolbarSwitcherButton extends AppCompatTextView {

    private String label = "";
    private boolean arrow = true;

    public ToolbarSwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads setText for String arguments only; with the arrow on, "Draw" is shown as "Draw"
     * plus a space and the arrow.
     */
    public void setText(String text) {
        label = text;
        super.setText(arrow ? label + " \u25BE" : label);
    }

    public void showArrow() {
        arrow = true;
        setText(label);
    }

    public void hideArrow() {
        arrow = false;
        setText(label);
    }
}
