package com.soldebex.pdf.model;

/**
 * Tells whether the current page is bookmarked.
 */
public class BookmarkEvent {

    private final boolean bookmarked;

    public BookmarkEvent(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
