package com.soldebex.pdf.controls;

/**
 * The host side of the legacy {@link AnnotationToolbar}.
 */
public interface m0_2 {

    /**
     * The tab the annotation toolbar opens in.
     */
    interface c_2 {
        /** The toolbar opened: the tab hides its page overlays. */
        void V0();
    }
}
