package com.soldebex.pdf.controls;

import android.view.View;

/**
 * Viewer event notifications to the host. Every method returns void, so implementers observe
 * changes but cannot veto them.
 */
public interface ViewerActionListener {
    /**
     * Callback to notify that fullscreen has changed
     *
     * @param fullscreen true if entering fullscreen mode
     * @param toolbar the toolbar view
     */
    void onToolVisibilityChanged(boolean fullscreen, View toolbar);

    /**
     * Callback to notify that document view has been opened
     */
    void onOpen();

    /**
     * Callback to notify that document view has been closed
     */
    void onClose();

    /**
     * Callback to notify that document view page changed.
     *
     * @param currentPageNumber the currently shown page number
     * @param isUserAction true if the current page number changed due to a user action
     * @param bottomBar the bottom bar for the document
     */
    void onPageChanged(int currentPageNumber, boolean isUserAction, View bottomBar);

    /**
     * These take no arguments, unlike onToolVisibilityChanged, so implementers get no toolbar view
     * here.
     */
    void onShow();
    void onHide();

}
