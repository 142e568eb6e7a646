package com.soldebex.pdf.controls;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.model.TabInfo;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.TabInfoManager;
import com.soldebex.pdf.utils.ToastUtils;
import com.soldebex.pdf.utils.ThemeProvider;
import com.soldebex.pdf.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ViewerConfig;
import io.reactivex.disposables.CompositeDisposable;
import toolbar.DefaultToolbars;
import toolbar.ToolbarFactory;
import vieweraction.ViewerAction;

/**
 * Hosts document tabs: one tab, with its own viewer tab fragment, per document path in the
 * arguments ({@link #createArguments}). Builds the toolbar menu and passes tab, toolbar and system
 * UI events to the hooks its subclass fills.
 */
public abstract class TabHostFragment extends Fragment
        implements TabLayout.OnTabSelectedListener, View.OnSystemUiVisibilityChangeListener, LegacyViewerTabBaseFragment.Host {

    public static final String BUNDLE_TAB_FILE_PATHS = "tab_file_paths";
    public static final String BUNDLE_VIEWER_CONFIG = "viewer_config";

    protected static boolean DEBUG = false;

    private static final int HIDE_DELAY_MS = 5000;

    protected View rootView;
    protected Toolbar toolbar;
    protected Toolbar searchToolbar;
    protected CustomFragmentTabLayout tabLayout;
    protected AppBarLayout appBarLayout;
    protected ViewGroup viewerContainer;
    protected View tabContent;

    protected ViewerConfig viewerConfig;
    protected ThemeProvider themeProvider = new ThemeProvider();
    protected ToolbarFactory toolbarFactory = new ToolbarFactory();
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected ToolbarVisibilityListener toolbarVisibilityListener;

    protected int[] overflowMenuResources;
    protected PopupMenu overflowPopup;
    protected DialogFragment bookmarksDialog;

    protected int currentTabPosition = TabLayout.Tab.INVALID_POSITION;
    protected int noteCreateMode;
    protected boolean animateToolbarsOnHide = true;
    protected boolean fullScreenSupported = true;
    protected boolean presetBarHidden;
    protected boolean toolbarsLocked;

    private boolean toolbarEventsEnabled;
    private String currentTabTag;
    private int topInset;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFullScreenMode()) {
                hideUi();
            }
        }
    };

    /**
     * @param filePaths the documents to open, one tab each
     * @param config    the viewer config, or null for the defaults
     */
    public static Bundle createArguments(String[] filePaths, ViewerConfig config) {
        Bundle args = new Bundle();
        args.putStringArray(BUNDLE_TAB_FILE_PATHS, filePaths);
        args.putSerializable(BUNDLE_VIEWER_CONFIG, config);
        return args;
    }

    protected abstract Class<? extends ViewerTabBaseFragment> getTabFragmentClass();

    protected abstract int getThemeResId();

    protected abstract int getLayoutResId();

    protected abstract int getTabLayoutResId();

    protected abstract int getTabContentId();

    protected abstract int[] getToolbarMenuResIds();

    /**
     * @return the menus shown in the toolbar; when they differ from {@link #getToolbarMenuResIds},
     * the full menus go to the overflow popup
     */
    protected int[] getDisplayedMenuResIds() {
        return getToolbarMenuResIds();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            viewerConfig = (ViewerConfig) args.getSerializable(BUNDLE_VIEWER_CONFIG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = new ContextThemeWrapper(requireActivity(), getThemeResId());
        rootView = inflater.cloneInContext(context).inflate(getLayoutResId(), container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        searchToolbar = rootView.findViewById(R.id.search_toolbar);
        tabLayout = rootView.findViewById(R.id.doc_tabs);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        viewerContainer = rootView.findViewById(R.id.viewer_container);
        tabContent = rootView.findViewById(getTabContentId());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabHostViews();
        updateFitsSystemWindows();
        String[] paths = getArguments() == null ? null : getArguments().getStringArray(BUNDLE_TAB_FILE_PATHS);
        if (paths != null) {
            for (String path : paths) {
                addTab(path);
            }
        }
        TabLayout.Tab first = tabLayout.getTabAt(0);
        if (first != null) {
            first.select();
        }
    }

    /**
     * Wires the tab layout, the toolbar and the window's system UI and inset events to the hooks.
     */
    protected void initTabHostViews() {
        tabLayout.addOnTabSelectedListener(this);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return toolbarEventsEnabled && onOptionsItemSelected(item);
            }
        });
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                onSystemWindowInsetsChanged(insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom());
                return insets;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSystemBarAppearance();
        if (isFullScreenMode()) {
            applyFullScreenFlags();
            applyStickyImmersive();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideRunnable);
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Opens a tab for a document: its tab view, its title in {@link TabInfoManager} and its viewer
     * tab fragment in the tab content. A path that already has a tab is skipped.
     */
    protected void addTab(String path) {
        if (tabLayout.getTabByTag(path) != null) {
            return;
        }
        String title = new File(path).getName();
        TabInfoManager.getInstance().addTabInfo(requireContext(), path, new TabInfo(title));
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(path);
        boolean created = fragment == null;
        if (created) {
            fragment = fragmentManager.getFragmentFactory().instantiate(
                    requireContext().getClassLoader(), getTabFragmentClass().getName());
            Bundle args = new Bundle();
            args.putString(ViewerTabBaseFragment.BUNDLE_FILE_PATH, path);
            fragment.setArguments(args);
        }
        onTabFragmentCreated(fragment);
        if (created) {
            fragmentManager.beginTransaction().add(getTabContentId(), fragment, path).hide(fragment).commitNow();
        }
        tabLayout.addTab(tabLayout.newTab().setTag(path).setCustomView(getTabLayoutResId()).setText(title), false);
    }

    /**
     * Closes the tab with this tag; {@link #onTabHostReset} follows when it was the last one.
     */
    public void closeTab(String tag) {
        removeTab(tag);
        if (tabLayout.getTabCount() == 0) {
            onTabHostReset();
        }
    }

    /**
     * Closes every tab.
     *
     * @param resetHost whether {@link #onTabHostReset} follows
     */
    public void closeAllTabs(boolean resetHost) {
        while (tabLayout.getTabCount() > 0) {
            removeTab((String) tabLayout.getTabAt(tabLayout.getTabCount() - 1).getTag());
        }
        if (resetHost) {
            onTabHostReset();
        }
    }

    private void removeTab(String tag) {
        TabLayout.Tab tab = tabLayout.getTabByTag(tag);
        if (tab == null) {
            return;
        }
        tabLayout.removeTab(tab);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        TabInfoManager.getInstance().removeTabInfo(requireContext(), tag);
    }

    /**
     * @return the viewer tab fragment of the selected tab, or null
     */
    public ViewerTabBaseFragment getCurrentViewerFragment() {
        return getCurrentTabFragment();
    }

    /**
     * @return the viewer tab fragment of the selected tab, of any tab class, or null
     */
    protected final ViewerTabBaseFragment getCurrentTabFragment() {
        String tag = tabLayout == null || !isAdded() ? null : tabLayout.getCurrentTabTag();
        Fragment fragment = tag == null ? null : getChildFragmentManager().findFragmentByTag(tag);
        return fragment instanceof ViewerTabBaseFragment ? (ViewerTabBaseFragment) fragment : null;
    }

    /**
     * Shows the selected tab's fragment, hides the others and reports the switch.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String tag = (String) tab.getTag();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ViewerTabBaseFragment) {
                if (fragment.getTag().equals(tag)) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitNow();
        currentTabPosition = tab.getPosition();
        String previousTag = currentTabTag;
        currentTabTag = tag;
        refreshSearchButton();
        onTabSwitched(previousTag, tag);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Called after the selected tab changed from previousTag (null at first) to tabTag.
     */
    public void onTabSwitched(String previousTag, String tabTag) {
    }

    /**
     * Called once the last tab has closed.
     */
    public void onTabHostReset() {
        currentTabPosition = TabLayout.Tab.INVALID_POSITION;
        currentTabTag = null;
    }

    /**
     * Called when the viewer of the tab with this tag has opened its document.
     */
    public void onTabDocumentOpened(String tag) {
    }

    /**
     * Called when a tab's viewer has loaded its document; refreshes the buttons for it.
     */
    public void onTabDocumentLoaded() {
        updateButtonVisibility(true);
        refreshSearchButton();
    }

    /**
     * Called for each new viewer tab fragment before it is added.
     */
    protected void onTabFragmentCreated(Fragment fragment) {
    }

    /**
     * Builds the toolbar menu from the displayed menus; the full menus go to the overflow popup
     * when the displayed ones differ from them.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        int[] displayed = getDisplayedMenuResIds();
        for (int menuRes : displayed) {
            inflater.inflate(menuRes, menu);
        }
        overflowMenuResources = Arrays.equals(displayed, getToolbarMenuResIds()) ? null : getToolbarMenuResIds();
        overflowPopup = null;
        onToolbarMenuCreated(menu);
    }

    /**
     * Called when the toolbar menu has been built.
     */
    protected void onToolbarMenuCreated(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        ViewerTabBaseFragment viewer = getCurrentViewerFragment();
        if (id == R.id.action_search) {
            onSearchRequested();
        } else if (id == R.id.action_reflow_mode) {
            if (viewer != null && viewer.isDocumentLoaded()) {
                viewer.setReflowMode(!viewer.isReflowMode());
                updateReflowState();
                updateUndoRedoState();
            }
        } else if (id == R.id.undo || id == DefaultToolbars.ButtonId.UNDO.getValue()
                || id == DefaultToolbars.ButtonId.REDO.getValue()) {
            if (viewer != null && viewer.getToolManager() != null) {
                if (id == DefaultToolbars.ButtonId.REDO.getValue()) {
                    viewer.getToolManager().getUndoRedoManger().redo();
                } else {
                    viewer.getToolManager().getUndoRedoManger().undo();
                }
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public MenuItem getToolbarMenuItem(int id) {
        return toolbar == null ? null : toolbar.getMenu().findItem(id);
    }

    public MenuItem getOverflowMenuItem(int id) {
        return overflowPopup == null ? null : overflowPopup.getMenu().findItem(id);
    }

    protected void updateMenuItemIcon(MenuItem menuItem, Activity activity) {
        if (menuItem != null && menuItem.getIcon() != null) {
            menuItem.setIcon(ViewUtils.tintDrawable(activity, menuItem.getIcon()));
        }
    }

    /**
     * @param startFromView whether the view toolbar tab is the one showing
     */
    protected void updateButtonVisibility(boolean startFromView) {
    }

    /**
     * Refreshes the toolbar buttons as a toolbar refresh that keeps the layout.
     */
    protected void refreshToolbarButtons() {
        onToolbarRefreshRequested(false);
    }

    protected void refreshViewModeButton() {
    }

    /**
     * Enables search once the current tab's document is loaded, outside reflow mode.
     */
    protected void refreshSearchButton() {
        ViewerTabBaseFragment viewer = getCurrentViewerFragment();
        boolean enabled = viewer != null && viewer.isDocumentLoaded() && !viewer.isReflowMode();
        for (MenuItem search : new MenuItem[]{getToolbarMenuItem(R.id.action_search), getOverflowMenuItem(R.id.action_search)}) {
            if (search != null) {
                search.setEnabled(enabled);
            }
        }
    }

    public void onToolbarRefreshRequested(boolean refreshLayout) {
        updateButtonVisibility(true);
    }

    protected void setToolbarEventsEnabled(boolean enabled) {
        toolbarEventsEnabled = enabled;
    }

    /**
     * Shows or hides the toolbars; shown toolbars hide again after a while.
     */
    public void setToolbarsShown(boolean shown) {
        updateToolbarsVisibility(shown, true);
    }

    protected void updateTabBarVisibility(boolean show, boolean animate) {
        tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setToolbarVisibilityListener(ToolbarVisibilityListener listener) {
        toolbarVisibilityListener = listener;
    }

    /**
     * In full screen mode, shown toolbars hide again after a while.
     */
    public void restartHideTimer() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    protected void cancelHideTimer() {
        handler.removeCallbacks(hideRunnable);
    }

    public boolean isFullScreenMode() {
        return isFullScreenModePreferred();
    }

    /**
     * Hears the system bars change; bars coming back while hidden by full screen mode are a
     * request to show the system UI.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && isFullScreenMode()) {
            onShowSystemUiRequested();
            restartHideTimer();
        }
    }

    protected void onSystemWindowInsetsChanged(int offsetTop, int offsetBottom) {
        topInset = offsetTop;
        updateTopInset();
    }

    /**
     * Pads the app bar by the top inset while the window lays out behind a shown status bar and the
     * app bar does not fit system windows itself.
     */
    protected void updateTopInset() {
        if (appBarLayout == null || getActivity() == null) {
            return;
        }
        int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        boolean behindStatusBar = (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                && (flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && !appBarLayout.getFitsSystemWindows();
        appBarLayout.setPadding(0, behindStatusBar ? topInset : 0, 0, 0);
    }

    protected void updateFitsSystemWindows() {
        ViewCompat.requestApplyInsets(rootView);
    }

    protected void applyFullScreenFlags() {
        hideSystemUi();
    }

    /**
     * Shows the search toolbar and puts the current tab in search mode: a query goes to the next
     * page holding it, the navigation button ends the search.
     */
    public void startSearch() {
        final ViewerTabBaseFragment viewer = getCurrentViewerFragment();
        if (viewer == null) {
            return;
        }
        searchToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearchToolbar(new TransitionListenerAdapter());
                viewer.setSearchMode(false);
            }
        });
        ((TextView) searchToolbar.findViewById(R.id.search_query)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v.length() > 0 && !viewer.search(v.getText().toString())) {
                    ToastUtils.showText(requireActivity(), R.string.search_not_found);
                }
                return true;
            }
        });
        showSearchToolbar(new TransitionListenerAdapter());
        viewer.setSearchMode(true);
    }

    /**
     * Lists the current document's pages; a tap goes to the page.
     */
    public void showThumbnails(boolean checkEditMode, Object unused) {
        ViewerTabBaseFragment viewer = getCurrentTabFragment();
        if (viewer == null || !viewer.isDocumentLoaded()) {
            return;
        }
        String[] pages = new String[viewer.getPdfViewCtrl().getPageCount()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = getString(R.string.page_number, i + 1);
        }
        ItemListDialogFragment dialog = ItemListDialogFragment.newInstance(R.string.action_thumbnails, pages);
        dialog.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                handleViewerAction(new ViewerAction(which + 1));
            }
        });
        dialog.show(getChildFragmentManager(), "thumbnails_dialog");
    }

    /**
     * Shows the navigation list (the outline, annotations and user bookmarks the config allows; a
     * tap goes to the entry's page), or closes it when it shows as the tab's side panel.
     */
    public void showOutline() {
        ViewerTabBaseFragment viewer = getCurrentTabFragment();
        if (viewer == null) {
            return;
        }
        if (viewer.isNavigationListShown()) {
            FragmentManager manager = viewer.getChildFragmentManager();
            manager.beginTransaction().remove(manager.findFragmentByTag(ViewerTabBaseFragment.NAVIGATION_PANEL)).commitNow();
            return;
        }
        List<String> items = new ArrayList<>();
        final List<Integer> pages = new ArrayList<>();
        PDFViewCtrl pdfViewCtrl = viewer.getPdfViewCtrl();
        if (viewerConfig == null || viewerConfig.isShowOutlineList()) {
            for (PDFViewCtrl.Entry item : pdfViewCtrl.getOutline()) {
                items.add(getString(R.string.navigation_outline, item.name, item.getPage()));
                pages.add(item.getPage());
            }
            if (pdfViewCtrl.getOutline().isEmpty()) {
                items.add(getString(R.string.navigation_no_outline));
                pages.add(0);
            }
        }
        if (viewerConfig == null || viewerConfig.isShowAnnotationsList()) {
            List<PDFViewCtrl.Entry> annotations = pdfViewCtrl.getAnnotations();
            for (PDFViewCtrl.Entry annotation : annotations) {
                int page = annotation.getPage();
                items.add(annotation.contents == null ? getString(R.string.navigation_annotation, annotation.name, page)
                        : getString(R.string.navigation_annotation_contents, annotation.name, page, annotation.contents));
                pages.add(page);
            }
            if (annotations.isEmpty()) {
                items.add(getString(R.string.navigation_no_annotations));
                pages.add(0);
            }
        }
        if (viewerConfig == null || viewerConfig.isShowUserBookmarksList()) {
            for (int page : viewer.getBookmarkedPages()) {
                items.add(getString(R.string.navigation_bookmark, page));
                pages.add(page);
            }
            if (viewer.getBookmarkedPages().isEmpty()) {
                items.add(getString(R.string.navigation_no_bookmarks));
                pages.add(0);
            }
        }
        ItemListDialogFragment dialog = ItemListDialogFragment.newInstance(R.string.action_outline, items.toArray(new String[0]));
        dialog.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (pages.get(which) > 0) {
                    handleViewerAction(new ViewerAction(pages.get(which)));
                }
            }
        });
        dialog.setOnClosedListener(new ToolbarDialogFragment.OnClosedListener() {
            @Override
            public void onClosed() {
                onNavigationListClosed(R.string.action_outline);
            }
        });
        bookmarksDialog = dialog;
        showBookmarksDialog();
    }

    /**
     * The navigation button: a back press, which the host or a child may take.
     */
    protected void onNavigationClicked() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Called when the navigation list has closed.
     */
    public void onNavigationListClosed(int titleRes) {
    }

    /**
     * Offers where to add a blank page to the current document: after or before the current page,
     * or at the end.
     */
    protected void showAddPageDialog() {
        final ViewerTabBaseFragment viewer = getCurrentViewerFragment();
        if (viewer == null || !viewer.isDocumentLoaded()) {
            return;
        }
        final int current = viewer.getPdfViewCtrl().getCurrentPage();
        final int count = viewer.getPdfViewCtrl().getPageCount();
        ItemListDialogFragment dialog = ItemListDialogFragment.newInstance(R.string.add_page_title, new String[]{
                getString(R.string.add_page_after, current), getString(R.string.add_page_before, current),
                getString(R.string.add_page_at_end)});
        dialog.setOnItemClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                viewer.addBlankPage(which == 0 ? current + 1 : which == 1 ? current : count + 1);
            }
        });
        dialog.show(getChildFragmentManager(), "add_page_dialog");
    }

    /**
     * Toolbars shown with the mouse stay until the user hides them.
     */
    protected void onToolbarsToggledWithMouse(boolean shown) {
        if (shown) {
            cancelHideTimer();
        }
    }

    /**
     * @return whether a conversion is running, with the warning shown; none runs here
     */
    protected boolean showConversionWarning(int messageRes, boolean search) {
        return false;
    }

    public void showSnackbar(String message, String actionText, View.OnClickListener onClickListener, int duration) {
        Snackbar.make(rootView, message, duration).setAction(actionText, onClickListener).show();
    }

    protected boolean useSidePanel() {
        return getContext() != null && ViewUtils.isLargeScreen(getContext());
    }

    protected boolean shouldCheckActivity() {
        return true;
    }

    /**
     * @return true when the activity is finishing, so the fragment should not set itself up
     */
    protected boolean finishIfInvalid(Activity activity) {
        return activity.isFinishing();
    }

    protected abstract boolean isFullScreenModePreferred();

    protected abstract void showSystemUi();

    protected abstract void hideSystemUi();

    protected abstract void applyStickyImmersive();

    protected abstract void updateSystemBarAppearance();

    protected abstract void onHideSystemUiRequested();

    protected abstract void onShowSystemUiRequested();

    public abstract void showUi();

    public abstract void hideUi();

    public abstract void onToggleToolbars();

    public abstract void updateToolbarsVisibility(boolean show, boolean animate);

    protected abstract void showSearchToolbar(Transition.TransitionListener listener);

    protected abstract void hideSearchToolbar(Transition.TransitionListener listener);

    public abstract void onSearchRequested();

    protected abstract void showBookmarksDialog();

    protected abstract void handleViewerAction(ViewerAction action);

    protected abstract void updateUndoRedoState();

    protected abstract void updateReflowState();
}
