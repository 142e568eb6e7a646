package com.soldebex.pdf.widget.toolbar.component.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A toolbar action button that keeps the current tool when it is pressed.
 */
public class ActionButton extends AppCompatTextView {

    public ActionButton(Context context) {
        super(context);
    }
}
