package com.soldebex.pdf.controls;

/**
 * Listener for document viewer readiness.
 */
public interface ReadyListener {
    /**
     * Callback to notify that the document viewer is ready to use.
     */
    void onReady();
}
