package com.soldebex.pdf.controls;

/**
 * The host side of the legacy {@link AnnotationToolbar}.
 */
public interface AnnotationToolbarHost {

    /**
     * The tab the annotation toolbar opens in.
     */
    interface Tab {
        /** The toolbar opened: the tab hides its page overlays. */
        void onAnnotationToolbarOpened();
    }
}
