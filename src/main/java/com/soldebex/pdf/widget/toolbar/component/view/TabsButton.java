/*
 * Builds a centred white-text count badge on a drawable background, at least 28 dp square;
 * setTabCount replaces its text with the number.
 */
package com.soldebex.pdf.widget.toolbar.component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.pdf.tools.R;

/**
 * The toolbar button that shows how many document tabs are open.
 */
public class TabsButton extends AppCompatTextView {

    public TabsButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.tabs_button_background);
        // 28 dp is converted to pixels by the screen density, e.g. 56 px at density 2, and the
        // cast truncates any fraction.
        setMinWidth((int) (28 * getResources().getDisplayMetrics().density));
        // Copies the width just set, so at its minimum the badge is square.
        setMinHeight(getMinWidth());
    }

    public void setTabCount(int count) {
        setText(String.valueOf(count));
    }
}
