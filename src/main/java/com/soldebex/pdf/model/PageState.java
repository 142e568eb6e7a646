package com.soldebex.pdf.model;

/**
 * The page a viewer tab shows, and whether the user bookmarked it.
 */
public class PageState {

    public final int pageNumber;
    public final boolean bookmarked;

    public PageState(int pageNumber) {
        this(pageNumber, false);
    }

    public PageState(int pageNumber, boolean bookmarked) {
        this.pageNumber = pageNumber;
        this.bookmarked = bookmarked;
    }
}
