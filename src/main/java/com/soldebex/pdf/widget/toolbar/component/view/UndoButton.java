/*
 * Builds a centred white-text undo label; enableIcon and disableIcon switch its enabled state and
 * its opacity together.
 */
package com.soldebex.pdf.widget.toolbar.component.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.pdf.tools.R;

/**
 * The toolbar's undo button; a long press opens the undo/redo list.
 */
public class UndoButton extends AppCompatTextView {

    public UndoButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setText(R.string.undo);
    }

    public void enableIcon() {
        setEnabled(true);
        setAlpha(1f);
    }

    public void disableIcon() {
        setEnabled(false);
        // At 40% opacity the disabled button stays visible but looks unavailable; enableIcon
        // restores full opacity.
        setAlpha(0.4f);
    }
}
