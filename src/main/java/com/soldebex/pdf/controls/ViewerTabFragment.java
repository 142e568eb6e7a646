package com.soldebex.pdf.controls;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.model.PageState;
import com.soldebex.pdf.tools.R;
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
    protected TextView pageIndicator;

    public void setToolbarHostListener(ToolbarHostListener listener) {
        toolbarHostListener = listener;
    }

    public void setToolbarEditListener(ToolbarEditListener listener) {
        toolbarEditListener = listener;
    }

    public void setSnackbarListener(ToolManager.SnackbarListener listener) {
        snackbarListener = listener;
    }

    /**
     * Adds the page number indicator over the document; it shows the published page.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageIndicator = (TextView) getLayoutInflater().inflate(R.layout.view_page_number_indicator, (ViewGroup) view, false);
        ((ViewGroup) view).addView(pageIndicator);
        pageStateData.observe(getViewLifecycleOwner(), new Observer<PageState>() {
            @Override
            public void onChanged(PageState state) {
                pageIndicator.setText(getPageNumberText(state.pageNumber));
            }
        });
    }

    public View getContentView() {
        return getView();
    }

    /**
     * @return whether the window shows its status bar: neither the window nor its decor view asks
     * for full screen
     */
    public boolean isStatusBarShown() {
        Window window = requireActivity().getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
                && (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    }

    public boolean isToolbarHidingSupported() {
        return true;
    }

    /**
     * @return whether the navigation list shows beside the document, which keeps the toolbars
     */
    public boolean isToolbarToggleBlocked() {
        return isNavigationListShown();
    }

    /**
     * Shows or hides the page number indicator, fading it when animate is set.
     */
    public void setPageIndicatorVisible(boolean visible, boolean animate) {
        if (animate) {
            TransitionManager.beginDelayedTransition((ViewGroup) pageIndicator.getParent(), new Fade());
        }
        pageIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the navigation list in the tab's side panel, in place of one shown before.
     */
    public void showBookmarksPanel(DialogFragment dialog) {
        FrameLayout root = (FrameLayout) requireView();
        if (root.findViewById(R.id.navigation_panel) == null) {
            FrameLayout panel = new FrameLayout(requireContext());
            panel.setId(R.id.navigation_panel);
            root.addView(panel, new FrameLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.navigation_panel_width),
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        dialog.setShowsDialog(false);
        getChildFragmentManager().beginTransaction().replace(R.id.navigation_panel, dialog, NAVIGATION_PANEL).commitNow();
        // the list, not the panel, is white, so nothing is left over the document once it closes
        dialog.requireView().setBackgroundColor(Color.WHITE);
    }

    /**
     * Offers to undo the edit in a snackbar.
     */
    @Override
    protected void onEditRecorded(String label) {
        if (snackbarListener != null) {
            snackbarListener.onShowSnackbar(label, Snackbar.LENGTH_LONG, getString(R.string.undo), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolManager.getUndoRedoManger().undo();
                }
            });
        }
    }
}
