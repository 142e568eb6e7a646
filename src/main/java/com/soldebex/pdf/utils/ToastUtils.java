/*
 * Wraps Toast.makeText with a string resource id and a short duration, and shows the toast at
 * once.
 */
package com.soldebex.pdf.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public class ToastUtils {

    public static void showText(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
