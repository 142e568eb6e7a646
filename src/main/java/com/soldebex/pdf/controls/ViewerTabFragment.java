package com.soldebex.pdf.controls;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.tools.ToolManager;

import presets.PresetBarPresenter;

/**
 * The document tab of the tabbed viewer; it asks its host for toolbar work.
 */
public class ViewerTabFragment extends ViewerTabBaseFragment {

    /**
     * The host of the tab's annotation toolbar.
     */
    public interface ToolbarHostListener {
        TabbedViewerFragment.ToolbarPosition getToolbarPosition();

        void onInkEditRequested(Annot annot, int pageNum);

        void onToolSelected(ToolManager.ToolMode toolMode);

        void onToolModeRequested(ToolManager.ToolMode toolMode);

        PresetBarPresenter getPresetPresenter();
    }

    /**
     * Opens the toolbar editor.
     */
    public interface ToolbarEditListener {
        void onEditToolbarRequested();
    }

    protected ToolbarHostListener toolbarHostListener;
    protected ToolbarEditListener toolbarEditListener;
    protected ToolManager.SnackbarListener snackbarListener;

    public void setToolbarHostListener(ToolbarHostListener listener) {
        toolbarHostListener = listener;
    }

    public void setToolbarEditListener(ToolbarEditListener listener) {
        toolbarEditListener = listener;
    }

    public void setSnackbarListener(ToolManager.SnackbarListener listener) {
        snackbarListener = listener;
    }

    public View getContentView() {
        return getView();
    }

    public boolean isStatusBarShown() {
        return true;
    }

    public boolean isToolbarHidingSupported() {
        return true;
    }

    public boolean isToolbarToggleBlocked() {
        return false;
    }

    public void setPageIndicatorVisible(boolean visible, boolean animate) {
    }

    public void showBookmarksPanel(DialogFragment dialog) {
    }
}
