package com.soldebex.pdf.model;

/**
 * What is stored about an open document tab.
 */
public class TabInfo {

    public String tabTitle;

    public TabInfo(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
