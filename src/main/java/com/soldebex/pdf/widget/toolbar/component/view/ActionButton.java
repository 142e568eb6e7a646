package com.soldebex.pdf.widget.toolbar.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A toolbar action button that keeps the current tool when it is pressed. It shows its title,
 * on an orange ground while selected and in grey while disabled.
 */
public class ActionButton extends AppCompatTextView {

    public ActionButton(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.rgb(0xFF, 0xCC, 0x80)));
        setBackground(background);
        setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{Color.rgb(0x9E, 0x9E, 0x9E), Color.rgb(0x21, 0x21, 0x21)}));
    }
}
