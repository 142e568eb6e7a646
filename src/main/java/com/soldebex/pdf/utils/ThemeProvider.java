package com.soldebex.pdf.utils;

import com.soldebex.pdf.tools.R;

/**
 * The themes the viewer's dialogs use.
 */
public class ThemeProvider {

    public int getDialogTheme() {
        return R.style.SoldeBexDialogTheme;
    }
}
