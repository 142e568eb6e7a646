package com.soldebex.pdf.utils;

import android.content.Context;

import java.text.DecimalFormatSymbols;

/**
 * Static text and screen helpers.
 */
public class e1_2 {

    /** {@code number} with its digits 0-9 written in the default locale's digits. */
    public static String w0(String number) {
        char zero = DecimalFormatSymbols.getInstance().getZeroDigit();
        StringBuilder result = new StringBuilder(number);
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c >= '0' && c <= '9') {
                result.setCharAt(i, (char) (zero + c - '0'));
            }
        }
        return result.toString();
    }

    /** Whether the screen is large or extra large (a tablet). */
    public static boolean a2(Context context) {
        return ViewUtils.isLargeScreen(context);
    }
}
