package com.soldebex.pdf.controls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;

import vieweraction.ViewerAction;

/**
 * The legacy document tab: the viewer with a page number indicator, previous and next page
 * buttons and a bottom bar; a tap shows or hides them. Subclasses fill the bottom bar.
 */
public abstract class LegacyViewerTabBaseFragment extends ViewerTabBaseFragment implements ToolManager.ToolChangedListener {

    /**
     * The viewer configuration as this tab reads it.
     */
    public interface Config {
        /** @return whether the bottom bar (the thumbnail slider) shows */
        boolean isShowBottomBar();

        /** @return whether the thumbnails can be opened */
        boolean isShowThumbnailsButton();

        /** @return whether the navigation list can be opened */
        boolean isShowNavigationList();

        /** @return whether the navigation list holds the outline */
        boolean isShowOutlineList();

        /** @return whether the navigation list holds the annotations */
        boolean isShowAnnotationsList();

        /** @return whether the navigation list holds the user bookmarks */
        boolean isShowUserBookmarksList();
    }

    /**
     * The tab host as this tab calls it.
     */
    public interface Host {
        /** Shows the thumbnails. */
        void showThumbnails(boolean checkEditMode, Object unused);

        /** Shows the navigation list. */
        void showOutline();

        /** The user moved to another page. */
        void restartHideTimer();

        /** Shows or hides the host's toolbars. */
        void setToolbarsShown(boolean shown);
    }

    private static final long INDICATOR_DELAY_MS = 3000;

    protected View rootView;
    protected Config config;
    protected Host tabHost;
    /** the content frame: the viewer, its overlays and the bottom bar */
    protected ViewGroup tabContent;
    /** the bottom bar, shown by {@link #showBottomBar()} */
    protected View bottomBar;
    /** the page number indicator */
    protected TextView pageNumberIndicator;
    /** the previous and next page buttons */
    protected View pageBackButton;
    protected View pageForwardButton;
    /** whether the tab's views are shown */
    protected boolean tabViewsShown = true;
    protected int annotationPageNum;
    private int pageNum;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideIndicator = new Runnable() {
        @Override
        public void run() {
            setPageNumberIndicatorVisible(false);
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int page = pdfViewCtrl.getCurrentPage();
            onPagesScrolled(page, page != pageNum);
        }
    };

    /** @return the layout of the tab */
    protected abstract int getLayoutResId();

    /** @return whether the annotation toolbar shows */
    public abstract boolean isAnnotationToolbarVisible();

    /** @return whether the tab's views are shown */
    public abstract boolean isTabViewsShown();

    /** Shows or hides the thumbnail slider, with a snackbar when asked. */
    public abstract void setThumbSliderVisible(boolean visible, boolean showSnackbar);

    /** @return the views that hide with the tab's toolbars */
    protected abstract View[] getViewsHiddenWithToolbars();

    /** The slider reads the viewer again. */
    protected abstract void refreshThumbSlider();

    /** The slider runs right to left. */
    protected abstract void setThumbSliderReversed(boolean rightToLeft);

    protected abstract void setThumbSliderVisibility(int visibility);

    protected abstract void setThumbSliderProgress(int progress);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHostFragment host = getTabHost();
        tabHost = host;
        config = host == null ? null : host.viewerConfig;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        findViews();
        tabContent.addView(super.onCreateView(inflater, tabContent, savedInstanceState), 0);
        applyConfig();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolManager.addToolChangedListener(this);
        pdfViewCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewerTap();
            }
        });
        pdfViewCtrl.setFocusable(true);
        pdfViewCtrl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && handleKeyDown(keyCode, event);
            }
        });
        pdfViewCtrl.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        onTabResumed();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideIndicator);
        pdfViewCtrl.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        toolManager.removeToolChangedListener(this);
        super.onDestroyView();
    }

    @Override
    protected void openDocument() {
        super.openDocument();
        if (documentLoaded) {
            onDocumentLoaded();
        }
    }

    /**
     * Finds the tab's views; the previous and next buttons turn the page.
     */
    protected void findViews() {
        tabContent = rootView.findViewById(R.id.pdfviewctrl_tab_content);
        bottomBar = rootView.findViewById(R.id.pdfviewctrl_tab_bottom_bar);
        pageNumberIndicator = rootView.findViewById(R.id.page_number_indicator);
        pageBackButton = rootView.findViewById(R.id.page_back_button);
        pageForwardButton = rootView.findViewById(R.id.page_forward_button);
        View.OnClickListener turn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPage(pageNum + (v == pageBackButton ? -1 : 1), true);
            }
        };
        pageBackButton.setOnClickListener(turn);
        pageForwardButton.setOnClickListener(turn);
    }

    /**
     * Applies the viewer configuration: the slider hides when the bottom bar is off.
     */
    protected void applyConfig() {
        if (config != null && !config.isShowBottomBar()) {
            setThumbSliderVisibility(View.GONE);
        }
    }

    /**
     * The document is open: the slider takes the page direction and the first page is shown.
     */
    public void onDocumentLoaded() {
        setThumbSliderReversed(pdfViewCtrl.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        int old = pageNum;
        pageNum = pdfViewCtrl.getCurrentPage();
        onPageChange(old, pageNum, PDFViewCtrl.PageChangeSource.JUMP);
    }

    /**
     * Called on resume: the slider reads the open document again.
     */
    protected void onTabResumed() {
        if (documentLoaded) {
            refreshThumbSlider();
        }
    }

    /**
     * The viewer scrolled; position is the page at the top, pagesScrolled whether it changed.
     */
    public void onPagesScrolled(int position, boolean pagesScrolled) {
        if (pagesScrolled) {
            int old = pageNum;
            pageNum = position;
            onPageChange(old, position, PDFViewCtrl.PageChangeSource.SCROLL);
        }
    }

    /**
     * The page changed: the indicator and the slider follow it.
     */
    public void onPageChange(int oldPage, int newPage, PDFViewCtrl.PageChangeSource newSource) {
        pageNumberIndicator.setText(getPageNumberText(newPage));
        setThumbSliderProgress(newPage);
    }

    /**
     * Goes to a page (from 1); out-of-range pages are ignored.
     *
     * @param showIndicator whether the page number indicator shows for a while
     */
    public void gotoPage(int page, boolean showIndicator) {
        if (page < 1 || page > pdfViewCtrl.getPageCount()) {
            return;
        }
        int old = pageNum;
        pageNum = page;
        pdfViewCtrl.setCurrentPage(page);
        onPageChange(old, page, PDFViewCtrl.PageChangeSource.JUMP);
        if (showIndicator) {
            showPageNumberIndicatorBriefly();
        }
    }

    /**
     * Goes to the action's page as the tab's own page buttons do, so the indicator and the slider
     * follow a page chosen in the host's lists.
     */
    @Override
    public void handleViewerAction(ViewerAction action) {
        super.handleViewerAction(action);
        gotoPage(action.pageNumber, true);
    }

    /**
     * A tap on the viewer shows or hides the tab's views and the host's toolbars.
     */
    public void onViewerTap() {
        showViews(!isTabViewsShown(), false);
        TabHostFragment host = getTabHost();
        if (host != null) {
            host.onToggleToolbars();
        }
    }

    private void showViews(boolean show, boolean showSnackbar) {
        tabViewsShown = show;
        setThumbSliderVisible(show, showSnackbar);
        if (show) {
            showBottomBar();
        } else {
            hideBottomBar();
            for (View view : getViewsHiddenWithToolbars()) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            stopPageNumberIndicatorTimer();
        }
    }

    /** Shows the bottom bar with the tab's views. */
    protected void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** Hides the bottom bar with the tab's views. */
    protected void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Page Up and Page Down turn the page; Escape hides the tab's views.
     *
     * @return whether the key was handled
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            gotoPage(pageNum + (keyCode == KeyEvent.KEYCODE_PAGE_UP ? -1 : 1), true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ESCAPE && isTabViewsShown()) {
            showViews(false, true);
            return true;
        }
        return false;
    }

    /** Shows or hides the page number indicator. */
    public void setPageNumberIndicatorVisible(boolean visible) {
        pageNumberIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the page number indicator for a few seconds. */
    public void showPageNumberIndicatorBriefly() {
        setPageNumberIndicatorVisible(true);
        handler.removeCallbacks(hideIndicator);
        handler.postDelayed(hideIndicator, INDICATOR_DELAY_MS);
    }

    /** Keeps the page number indicator shown. */
    public void keepPageNumberIndicatorShown() {
        setPageNumberIndicatorVisible(true);
        stopPageNumberIndicatorTimer();
    }

    /** Stops the timer that hides the page number indicator. */
    public void stopPageNumberIndicatorTimer() {
        handler.removeCallbacks(hideIndicator);
    }

    /** Shows the previous and next page buttons. */
    public void showPageButtons() {
        pageBackButton.setVisibility(View.VISIBLE);
        pageForwardButton.setVisibility(View.VISIBLE);
    }

    /** Hides the previous and next page buttons. */
    public void hidePageButtons() {
        pageBackButton.setVisibility(View.GONE);
        pageForwardButton.setVisibility(View.GONE);
    }

    /**
     * The tool manager's tool changed; the base tab has nothing to follow.
     */
    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
    }
}
