package com.soldebex.pdf.model;

/**
 * The page a viewer tab shows.
 */
public class PageState {

    public final int pageNumber;

    public PageState(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
