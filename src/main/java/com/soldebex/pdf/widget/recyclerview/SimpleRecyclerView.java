/*
 * A RecyclerView with only the two-argument constructor that layout inflation calls; the XML
 * attributes pass straight to RecyclerView.
 */
package com.soldebex.pdf.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView to use from layouts.
 */
public class SimpleRecyclerView extends RecyclerView {

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
