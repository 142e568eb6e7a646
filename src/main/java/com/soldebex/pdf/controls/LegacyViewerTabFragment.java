/*
 * Adds an annotation toolbar and a thumbnail slider to the base viewer tab, and manages the page
 * number indicator around them. findViews binds the slider and its menu, and onDocumentLoaded
 * later ties the slider to the loaded PDFViewCtrl. The toolbar is created on first need by
 * initAnnotationToolbar, called from showAnnotationToolbar and handleKeyDown. Its show and close
 * callbacks first notify registered listeners, then scroll and animate the viewer around the
 * toolbar. Taps, scrolls, slider releases and document loads flash the page number indicator, and
 * saved state records whether the toolbar was showing and with which tool.
 */
package com.soldebex.pdf.controls;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.utils.LegacyTabUtils;
import com.soldebex.pdf.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Subclass of {@link LegacyViewerTabBaseFragment} that adds the annotation toolbar and the
 * thumbnail slider.
 */
@Deprecated
public class LegacyViewerTabFragment extends LegacyViewerTabBaseFragment implements
        ThumbnailSlider.ThumbSliderListener,
        AnnotationToolbarHost.Tab {
    private static final String TAG = LegacyViewerTabFragment.class.getName();

    // sub-views
    protected ThumbnailSlider thumbSlider;
    /**
     * Null until initAnnotationToolbar runs with an attached activity, so every other member
     * checks it before use.
     */
    protected AnnotationToolbar annotationToolbar;

    // views state
    protected ArrayList<AnnotationToolbar.AnnotationToolbarListener> annotationToolbarListeners;

    @Override
    protected void onTabResumed() {
        super.onTabResumed();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The page number shows for a while on resume only on tablets.
            if (ViewUtils.isTablet(activity)) {
                showPageNumberIndicatorBriefly();
            }
        }
    }

    @Override
    public boolean isAnnotationToolbarVisible() {
        // False before the toolbar exists, so callers need no separate null check.
        return annotationToolbar != null && annotationToolbar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onViewerTap() {
        // The indicator is flashed before the base class handles the tap.
        showPageNumberIndicatorBriefly();
        super.onViewerTap();
    }

    @Override
    public void onThumbSliderStartTracking() {
        // Keeps the indicator up for the whole drag; onThumbSliderStopTracking returns it to a
        // brief display.
        keepPageNumberIndicatorShown();
    }

    /**
     * The list is created on first add, and contains (equals) drops duplicates, so a listener
     * added twice is called once and one remove clears it.
     */
    public void addAnnotationToolbarListener(AnnotationToolbar.AnnotationToolbarListener listener) {
        if (annotationToolbarListeners == null) {
            annotationToolbarListeners = new ArrayList<>();
        }
        if (!annotationToolbarListeners.contains(listener)) {
            annotationToolbarListeners.add(listener);
        }
    }

    @Override
    public void onPagesScrolled(int position, boolean pagesScrolled) {
        showPageNumberIndicatorBriefly();
        super.onPagesScrolled(position, pagesScrolled);
    }

    public void initAnnotationToolbar() {
        FragmentActivity fragmentActivity = getActivity();
        // Without an activity nothing is created and annotationToolbar stays null.
        if (fragmentActivity == null) {
            return;
        }

        // Only the first call binds and configures the toolbar; later calls do nothing, so the
        // stay-down setting is read once per toolbar.
        if (annotationToolbar == null) {
            annotationToolbar = rootView.findViewById(R.id.annotation_toolbar);
            annotationToolbar.bind(toolManager, this);
            annotationToolbar.setButtonStayDown(LegacyTabUtils.isContinuousAnnotEdit(fragmentActivity));
            // Each callback fans out to registered listeners first. Closing then shifts the viewer
            // up and showing shifts it down; the view mode callback only forwards.
            annotationToolbar.setAnnotationToolbarListener(new AnnotationToolbar.AnnotationToolbarListener() {
                @Override
                public void onAnnotationToolbarClosed() {
                    if (annotationToolbarListeners != null) {
                        for (AnnotationToolbar.AnnotationToolbarListener listener : annotationToolbarListeners) {
                            listener.onAnnotationToolbarClosed();
                        }
                    }
                    shiftViewerForAnnotationToolbar(false);
                }

                @Override
                public void onAnnotationToolbarShown() {
                    if (annotationToolbarListeners != null) {
                        for (AnnotationToolbar.AnnotationToolbarListener listener : annotationToolbarListeners) {
                            listener.onAnnotationToolbarShown();
                        }
                    }
                    shiftViewerForAnnotationToolbar(true);
                }

                @Override
                public void onRestoreViewMode(int prevViewMode) {
                    if (annotationToolbarListeners != null) {
                        for (AnnotationToolbar.AnnotationToolbarListener listener : annotationToolbarListeners) {
                            listener.onRestoreViewMode(prevViewMode);
                        }
                    }
                }
            });
        }
    }

    /**
     * When the activity or pdfViewCtrl is missing, the whole method returns and the base
     * onDocumentLoaded is not called either.
     */
    @Override
    public void onDocumentLoaded() {
        if (getActivity() != null) {
            if (pdfViewCtrl == null) {
                return;
            }
            if (thumbSlider != null) {
                // The slider is bound to the PDFViewCtrl before super.onDocumentLoaded runs, and the
                // page number shows afterwards.
                thumbSlider.setPdfViewCtrl(pdfViewCtrl);
                thumbSlider.setThumbSliderListener(this);
                thumbSlider.refresh();
            }

            super.onDocumentLoaded();

            showPageNumberIndicatorBriefly();
        }
    }

    public void closeAnnotationToolbar() {
        if (annotationToolbar != null) {
            annotationToolbar.close();
        }
    }

    public boolean isThumbSliderVisible() {
        return thumbSlider != null && thumbSlider.getVisibility() == View.VISIBLE;
    }

    /**
     * A missing slider counts as not idle, just as it counts as not visible.
     */
    public boolean isThumbSliderIdle() {
        return thumbSlider != null && !thumbSlider.isTracking();
    }

    /**
     * Empty so the bottom bar keeps the visibility findViews gave it.
     */
    @Override
    protected void showBottomBar() {

    }

    @Override
    protected void hideBottomBar() {

    }

    /**
     * Acts only on a change of state; with no activity or slider the call is ignored.
     */
    @Override
    public void setThumbSliderVisible(boolean visible, boolean showSnackbar) {
        if (getActivity() == null) {
            return;
        }
        if (thumbSlider == null) {
            return;
        }

        boolean isVisible = thumbSlider.getVisibility() == View.VISIBLE;
        if (visible) {
            // Page buttons are shown only on a hidden-to-shown change, and the hide branch leaves
            // them as they are.
            if (!isVisible) {
                // The slider is shown only when there is no config or it shows the bottom bar, but
                // the page buttons show either way.
                if (config == null || config.isShowBottomBar()) {
                    thumbSlider.show(showSnackbar);
                }
                showPageButtons();
            }
        } else {
            if (isVisible) {
                thumbSlider.hide(showSnackbar);
            }
        }
    }

    public void removeAnnotationToolbarListener(AnnotationToolbar.AnnotationToolbarListener listener) {
        if (annotationToolbarListeners != null) {
            annotationToolbarListeners.remove(listener);
        }
    }

    /**
     * Only layout params that carry margins are changed; other params leave the viewer untouched.
     */
    public void setViewerTopMargin(int offset) {
        if (pdfViewCtrl == null) {
            return;
        }

        if (pdfViewCtrl.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pdfViewCtrl.getLayoutParams();
            lp.topMargin = offset;
            pdfViewCtrl.setLayoutParams(lp);
            pdfViewCtrl.requestLayout();
        }
    }

    /**
     * Scrolls the viewer by roughly the toolbar height, then starts the viewer partly offset and
     * animates it back to rest. isSelectionView true means the toolbar is appearing and false
     * means it is closing.
     */
    public void shiftViewerForAnnotationToolbar(boolean isSelectionView) {
        PDFViewCtrl view = pdfViewCtrl;
        View toolbar = annotationToolbar;
        if (view == null || toolbar == null) {
            return;
        }

        // Sizes and scroll are read before the page view mode changes to zoom.
        int pdfCanvasHeight = view.getViewCanvasHeight();
        int pdfViewHeight = view.getHeight();
        int pdfViewScrollY = view.getScrollY();
        view.setPageViewMode(PDFViewCtrl.PageViewMode.ZOOM);
        int toolbarHeight = toolbar.getHeight();

        if (isSelectionView) {
            // translate down
            int visibleHeight = pdfViewHeight - toolbarHeight;

            int[] pos = new int[2];
            if (pdfCanvasHeight > pdfViewHeight) {
                pos[1] = pdfCanvasHeight;
            } else {
                view.getLastPageBottomLeft(pos);
            }
            // Example with canvas 2000, view 1000, scroll 500 and toolbar 100: visibleHeight 900,
            // then max(2000-900, 0) = 1100, capped at 500+100 = 600.
            int scrollToY = Math.max(pos[1] - visibleHeight, 0);
            scrollToY = Math.min(scrollToY, pdfViewScrollY + toolbarHeight);
            // For that example, 100-(600-500) = 0, so the viewer scrolls 100 down and returns
            // below without animating. With canvas 800, scroll 0 and a last page bottom of 800,
            // scrollToY is 0 and the offset is 100/2 = 50.
            int translationY = toolbarHeight - (scrollToY - pdfViewScrollY);
            translationY /= 2;  // reduce the jumpiness
            view.scrollBy(0, scrollToY - pdfViewScrollY, true);
            if (translationY <= 0) {
                return;
            }
            // Negative so the viewer starts 50 pixels up in that example and slides down to 0.
            view.setTranslationY(-translationY);
        } else {
            // translate up
            int offsetPdfViewScrollY = Math.max(pdfViewHeight + toolbarHeight - pdfCanvasHeight, 0);
            int extraScrollY = 0;
            if (pdfCanvasHeight > pdfViewHeight) {
                int visibleHeight = pdfCanvasHeight - (pdfViewHeight + pdfViewScrollY);
                // Extra scroll is needed only when less than a toolbar height of canvas lies below
                // the visible area.
                extraScrollY = Math.max(0, toolbarHeight - visibleHeight);
            }
            int scrollToY = Math.max(pdfViewScrollY - toolbarHeight, 0);
            // With canvas 2000, view 1000, scroll 500 and toolbar 100: scrollToY 400, translation
            // 100-500+400-0 = 0, so it scrolls 100 up without animating. At scroll 0 the
            // translation is 100.
            int translationY = toolbarHeight - pdfViewScrollY + scrollToY - offsetPdfViewScrollY / 2;
            view.scrollBy(0, scrollToY - pdfViewScrollY + extraScrollY, true);
            if (translationY <= 0) {
                return;
            }
            view.setTranslationY(translationY);
        }
        // Reached only for a positive offset, which then eases back to 0 over 300 ms.
        view.animate().translationY(0).setDuration(300).start();
    }

    @Override
    public void onAnnotationToolbarOpened() {
        // The timer is stopped too, so a pending brief display cannot bring the indicator back
        // over the open toolbar.
        setPageNumberIndicatorVisible(false);
        hidePageButtons();
        stopPageNumberIndicatorTimer();
    }

    @Override
    public boolean isTabViewsShown() {
        return tabViewsShown;
    }

    public void showAnnotationToolbar(int annotPageNum, Annot annot, int pdfViewCtrlPaneId, ToolManager.ToolMode annotType, boolean selectFirstElement) {
        if (getActivity() == null) {
            return;
        }
        // Selection is cleared before the toolbar opens.
        toolManager.deselectAll();
        initAnnotationToolbar();
        // initAnnotationToolbar must run first so annotationToolbar exists before it is shown.
        annotationToolbar.show(annotPageNum, annot, pdfViewCtrlPaneId, annotType, selectFirstElement);
        // Set after showing; a nonzero page keeps onSaveInstanceState from saving the toolbar as
        // showing.
        annotationPageNum = annotPageNum;
    }

    @Override
    protected void applyConfig() {
        super.applyConfig();
        if (thumbSlider != null && config != null) {
            // Item 1 is hidden unless the navigation list shows with one of its lists; item 0 is
            // hidden unless the thumbnails button shows. Indices match those in the menu listener
            // in findViews.
            boolean pageLabelVisible = config.isShowNavigationList() && (config.isShowOutlineList() || config.isShowAnnotationsList() || config.isShowUserBookmarksList());
            if (!pageLabelVisible) {
                thumbSlider.setMenuItemVisibility(1, View.GONE);
            }
            if (!config.isShowThumbnailsButton()) {
                thumbSlider.setMenuItemVisibility(0, View.GONE);
            }
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // The toolbar is created here so it gets first chance at the key; the base handles only
        // keys it declines.
        if (annotationToolbar == null) {
            initAnnotationToolbar();
        }
        if (annotationToolbar.handleKey(keyCode, event)) {
            return true;
        }
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public void onPageChange(int oldPage, int newPage, PDFViewCtrl.PageChangeSource newSource) {
        FragmentActivity activity = getActivity();
        // Returns before the base is told of the change when there is no activity or viewer.
        if (activity == null || pdfViewCtrl == null) {
            return;
        }
        super.onPageChange(oldPage, newPage, newSource);

        // The page number shows for a while after a page change only on tablets, and only when an
        // activity and pdfViewCtrl exist.
        if (ViewUtils.isTablet(activity)) {
            showPageNumberIndicatorBriefly();
        }
    }

    /*
     * Description: Initialize thumbnail slider.
     */
    @Override
    protected void findViews() {
        // The base finds its views first; tabContent and bottomBar are read below.
        super.findViews();

        // thumbnail slider
        if (tabContent == null) {
            return;
        }
        // The slider exists only when tabContent was found, which is why the other slider members
        // check for null.
        thumbSlider = tabContent.findViewById(R.id.thumbseekbar);
        thumbSlider.setOnMenuItemClickedListener(new ThumbnailSlider.OnMenuItemClickedListener() {
            @Override
            public void onMenuItemClicked(int itemId) {
                // Item 0 shows the thumbnails; any other id shows the navigation list.
                if (itemId == 0) {
                    if (tabHost != null) {
                        tabHost.showThumbnails(false, null);
                    }
                } else {
                    if (tabHost != null) {
                        tabHost.showOutline();
                    }
                }
            }
        });

        // The bottom bar is made visible once here, since showBottomBar and hideBottomBar do
        // nothing in this class.
        bottomBar.setVisibility(View.VISIBLE);

        // The indicator starts hidden until an event flashes it.
        setPageNumberIndicatorVisible(false);
    }

    @Override
    protected void refreshThumbSlider() {
        thumbSlider.refreshPageCount();
    }

    @Override
    protected void setThumbSliderReversed(boolean rightToLeft) {
        if (thumbSlider != null) {
            thumbSlider.setReversed(rightToLeft);
        }
    }

    @Override
    protected void setThumbSliderVisibility(int visibility) {
        if (thumbSlider != null) {
            thumbSlider.setVisibility(visibility);
        }
    }

    @Override
    protected void setThumbSliderProgress(int progress) {
        if (thumbSlider != null) {
            thumbSlider.setProgress(progress);
        }
    }

    @Override
    public void onThumbSliderStopTracking(int pageNum) {
        if (tabHost != null) {
            // Releasing the slider restarts the host's hide timer, so the toolbars stay up a while
            // longer.
            tabHost.restartHideTimer();
        }
        showPageNumberIndicatorBriefly();
        // Navigation happens only on release; the page comes from the slider.
        gotoPage(pageNum, false);
    }

    /**
     * Returns the layout for this fragment
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.controls_fragment_tabbed_pdfviewctrl_tab_content;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a visible toolbar is told of the change.
        if (isAnnotationToolbarVisible()) {
            annotationToolbar.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Toolbar state is saved only while annotationPageNum is 0; showAnnotationToolbar sets it to
        // the annotation page, so a toolbar opened for an annotation is not restored.
        boolean isAnnotToolbarShowing = (annotationPageNum == 0 && isAnnotationToolbarVisible());
        // Saved on every call, with false when the toolbar is hidden or was opened for an
        // annotation.
        outState.putBoolean("bundle_annotation_toolbar_show", isAnnotToolbarShowing);

        if (isAnnotToolbarShowing) {
            // The tool mode is stored by name, only alongside a true flag.
            outState.putString("bundle_annotation_toolbar_tool_mode", toolManager.getTool().getToolMode().toString());
        }
    }

    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
        super.toolChanged(newTool, oldTool);
        if (newTool != null) {
            // Entering form-fill mode hides the host's toolbars.
            if (newTool.getToolMode().equals(ToolManager.ToolMode.FORM_FILL)) {
                if (tabHost != null) {
                    tabHost.setToolbarsShown(false);
                }
            }
        }
    }

    @Override
    protected View[] getViewsHiddenWithToolbars() {
        // The slider can be null here when tabContent was missing in findViews.
        return new View[]{
            thumbSlider,
            pageNumberIndicator,
            pageBackButton,
            pageForwardButton,
        };
    }
}
