package com.soldebex.pdf.utils;

import java.text.DecimalFormatSymbols;

/**
 * Text in the default locale.
 */
public class LocaleUtils {

    /** {@code number} with its digits 0-9 written in the default locale's digits. */
    public static String toLocaleDigits(String number) {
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
}
