package com.soldebex.pdf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that only shows a state: it ignores touches, so a tap goes to the list row holding it.
 */
public class InertSwitch extends SwitchCompat {

    public InertSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
