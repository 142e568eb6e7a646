/*
 * Hosts the document viewer tabs and adds a switchable set of annotation toolbars, a bottom
 * navigation bar, menus, toolbar editors and a document tab switcher around them. onCreate must
 * run first because it creates the view models; initTabHostViews then builds the toolbar
 * controller and preset presenter on top of them and wires the listeners. loadTabs builds the
 * toolbar tab list off the main thread and publishes it to tabViewModel, whose observer pushes the
 * selected tab's buttons into the controller. The annotation toolbar can sit at any of four edges
 * and is moved by drag and drop onto placeholders. Full-screen mode is kept by rewriting window
 * flags and system UI visibility flags as the toolbars show and hide.
 */
package com.soldebex.pdf.controls;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.soldebex.common.RecentlyUsedCache;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.dialog.toolbarswitcher.button.ToolbarSwitcherButton;
import com.soldebex.pdf.dialog.toolbarswitcher.button.ToolbarSwitcherCompactButton;
import com.soldebex.pdf.model.BookmarkEvent;
import com.soldebex.pdf.model.PageState;
import com.soldebex.pdf.model.TabInfo;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.tools.UndoRedoManager;
import com.soldebex.pdf.utils.AnalyticsManager;
import com.soldebex.pdf.utils.AnalyticsParams;
import com.soldebex.pdf.utils.SettingsManager;
import com.soldebex.pdf.utils.ShortcutHelper;
import com.soldebex.pdf.utils.TabInfoManager;
import com.soldebex.pdf.utils.ToastUtils;
import com.soldebex.pdf.utils.ToolbarEventInterceptor;
import com.soldebex.pdf.utils.ViewUtils;
import com.soldebex.pdf.widget.preset.component.view.PresetBarLayout;
import com.soldebex.pdf.widget.preset.component.view.PresetContainerLayout;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;
import com.soldebex.pdf.widget.toolbar.component.view.ActionButton;
import com.soldebex.pdf.widget.toolbar.component.view.TabsButton;
import com.soldebex.pdf.widget.toolbar.component.view.ToolbarContainerLayout;
import com.soldebex.pdf.widget.toolbar.component.view.UndoButton;

import bottomnav.BottomNavController;
import config.ViewerConfig;
import editoritem.EditorButtonItem;
import editoritem.EditorHeaderItem;
import editoritem.EditorItem;
import presets.PresetBarPresenter;
import presets.PresetBarViewModel;
import presetstate.PresetBarState;
import searchstate.SearchModeState;
import signature.SignatureViewModel;
import switcherdialog.ToolbarSwitcherDialog;
import tabmodel.ToolbarTab;
import tabmodel.ToolbarTabList;
import tabstate.ToolbarTabViewModel;
import tabswitcher.TabSwitcherDialog;
import tabswitcher.TabSwitcherEvent;
import tabswitcher.TabSwitcherViewModel;
import tabswitcheritem.TabSwitcherItem;
import toolbar.AnnotationToolbarController;
import toolbar.DefaultToolbars;
import toolbar.ToolbarController;
import toolbar.ToolbarPreferences;
import toolbar.ToolbarViewModel;
import toolbarbuilder.ToolbarBuilder;
import toolbarbuilder.ToolbarItem;
import toolbareditor.FavoritesEditorDialog;
import toolbareditor.ToolbarEditorDialog;
import toolbareditor.ToolbarEditorEvent;
import toolbareditor.ToolbarEditorViewModel;
import toolmanager.ToolManagerViewModel;
import vieweraction.ViewerAction;
import viewerstate.BookmarkStateViewModel;
import viewerstate.ShortcutViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A fragment that wraps the viewer tab fragments and provides support for tabs.
 */
public class TabbedViewerFragment extends TabHostFragment
        implements ToolManager.SnackbarListener,
        ViewerTabFragment.ToolbarHostListener,
        ViewerTabFragment.ToolbarEditListener,
        View.OnDragListener {

    /**
     * Log tag for the debug messages written when the system UI is shown or hidden.
     */
    private static final String TAG = TabbedViewerFragment.class.getName();

    /**
     * Action view of the tabs menu item, created in onToolbarMenuCreated. The tab modification
     * listener keeps its count equal to the tab layout's tab count.
     */
    protected TabsButton tabsButton;
    /**
     * Action view of the undo menu item. A click goes through onOptionsItemSelected, a long click
     * opens the controller's undo/redo popup, and updateUndoRedoState enables or disables its
     * icon.
     */
    protected UndoButton undoButton;
    /**
     * Inner frame that holds the horizontal annotation toolbar. It is inflated into the top or
     * bottom host in initTabHostViews and re-parented by updateToolbarLayout when the toolbar
     * moves.
     */
    protected FrameLayout toolbarContainer;
    /**
     * Inner frame that holds the vertical annotation toolbar. It sits in the start or end host,
     * and its parent's visibility is what animateToolbars toggles for the START and END positions.
     */
    protected FrameLayout verticalToolbarContainer;
    /**
     * Holds the bottom navigation and, when the app bar is off, the search toolbar. showUi, hideUi
     * and onToggleToolbars read its visibility together with the app bar's visibility.
     */
    protected ViewGroup bottomContainer;
    /**
     * Shadow above the bottom bar. It is shown and hidden together with the toolbars in
     * animateToolbars.
     */
    protected View bottomBarShadow;

    /**
     * Fragment-scoped view models are created in onCreate. initTabHostViews, loadTabs and the
     * listeners use them without null checks, so they must exist before any of those run.
     */
    protected ToolbarTabViewModel tabViewModel;
    protected ToolManagerViewModel toolManagerViewModel;
    /**
     * Activity-scoped model, obtained in onCreate after the activity check. It is passed to both
     * the annotation toolbar controller and the preset presenter.
     */
    protected SignatureViewModel toolbarCustomizeModel;
    protected PresetBarViewModel presetsViewModel;
    protected ToolbarViewModel toolbarViewModel;
    /**
     * Fed the current tab's search-mode and page-state sources in observeReflowState. Its bookmark
     * events drive updateBookmarkItem.
     */
    private BookmarkStateViewModel reflowViewModel;
    /**
     * Receives the tab items and the selected tag for the tab switcher dialog, and emits the
     * close, select and close-all events handled in showTabSwitcher.
     */
    protected TabSwitcherViewModel tabSwitcherModel;
    /**
     * The subscriptions to the tab switcher's and the toolbar editor's events, replaced each time
     * the dialog opens so an event is handled once.
     */
    private io.reactivex.disposables.Disposable tabSwitcherEvents = io.reactivex.disposables.Disposables.disposed();
    private io.reactivex.disposables.Disposable toolbarEditorEvents = io.reactivex.disposables.Disposables.disposed();

    /**
     * The round button to show the toolbar switcher.
     */
    protected ToolbarSwitcherButton switcherButton;
    /**
     * The compact round button to show the toolbar switcher.
     */
    protected ToolbarSwitcherCompactButton switcherCompactButton;

    // btm nav
    protected BottomNavController bottomNavController;
    // new annotate/preset editor
    protected AnnotationToolbarController toolbarController;
    /**
     * Drives the preset bar shown in presets_container. That bar is always laid out for the BOTTOM
     * position, whatever the toolbar position is.
     */
    protected PresetBarPresenter presetPresenter;

    /**
     * True when viewerConfig supplies at least one toolbar builder. loadTabs then builds the tabs
     * from the config, and onTabDocumentLoaded shows or hides the toolbar instead of switching
     * tabs.
     */
    private boolean hasTools;
    /**
     * Set by onToolbarMenuCreated when configured menu ids rebuild the menu. From then on menu
     * icons are left unchanged, and search, reflow, bookmark, thumbnails and outline items follow
     * the config even outside phone mode.
     */
    protected boolean menuCustomized = false;
    /**
     * True when the config has a bottom bar builder. buildBottomNavItems then uses that builder
     * instead of the built-in item set.
     */
    private boolean hasCustomBottomNav;
    /**
     * When false, loadTabs offers only the view toolbar, and the regular switcher button is
     * hidden.
     */
    private boolean showTabBar = true;
    /**
     * Chooses whether the visible switcher button variant (regular or compact) is shown at all.
     */
    private boolean showSwitcher = true;
    /**
     * Starts from the config but can turn false at runtime: updateButtonVisibility clears it once
     * the bottom nav has no visible items.
     */
    protected boolean bottomNavEnabled;
    /**
     * Whether the top inset has been found to be applied although the window is not in
     * the translucent status bar mode.
     */
    protected boolean insetsIgnored = false;
    /**
     * Holds the result of isFullScreenModePreferred after its first computation; null means not
     * computed yet. onConfigurationChanged resets it so the next call reads the settings again.
     */
    protected Boolean cachedTablet = null;
    /**
     * Position chosen by dragging the toolbar. While it is null, getToolbarPosition falls back to
     * the config, then to the saved setting, then to TOP.
     */
    protected ToolbarPosition toolbarPosition = null;
    /**
     * Menu item found in onToolbarMenuCreated. The tabs button click replays it through
     * onOptionsItemSelected, and updateButtonVisibility sets its visibility from the config.
     */
    protected MenuItem tabsMenuItem;
    /**
     * Menu item whose visibility updateUndoRedoVisibility computes. It is hidden whenever the view
     * tab is not selected or reflow mode is on.
     */
    protected MenuItem undoMenuItem;
    /**
     * Copy of the last item list handed to the tab switcher model. showTabSwitcher clears and
     * refills it each time the dialog opens.
     */
    protected final ArrayList<TabSwitcherItem> tabItems = new ArrayList<>();

    /**
     * Listeners collected before toolbarController exists. initTabHostViews hands each one to the
     * controller and then empties both lists.
     */
    private final List<ToolbarButtonListener> pendingButtonListeners = new ArrayList<>();
    private final List<ToolbarActionListener> pendingActionListeners = new ArrayList<>();

    /**
     * Registered on only one ToolManager at a time: updateToolManagerListener removes it from the
     * previous manager before adding it to the current tab's manager, and onTabUnselected removes
     * it.
     */
    private ToolManager.ToolManagerChangedListener toolManagerListener =
            new ToolManager.ToolManagerChangedListener() {
                @Override
                public void onDisabledToolModeChanged(Set<ToolManager.ToolMode> disabledModes) {
                    // Disabled tool modes have changed so update the toolbar.
                    ToolbarViewModel toolbarViewModel = TabbedViewerFragment.this.toolbarViewModel;
                    // The view model field is read into a local and checked, so a notification
                    // arriving before onCreate has run does nothing.
                    if (toolbarViewModel != null) {
                        toolbarViewModel.setDisabledToolModes(disabledModes);
                    }
                    // Disabled modes can include the undo/redo tools, so the enabled state of
                    // those buttons is recomputed here.
                    updateUndoRedoState();
                }

                @Override
                public void onUndoRedoShownChanged(Boolean enabled) {
                    // Undo and redo visibility always change together. The enabled state is
                    // recomputed right after.
                    TabbedViewerFragment.this.toolbarViewModel.setButtonTypeVisible(ToolbarButtonType.UNDO, enabled);
                    TabbedViewerFragment.this.toolbarViewModel.setButtonTypeVisible(ToolbarButtonType.REDO, enabled);
                    updateUndoRedoState();
                }
            };

    @Override
    protected Class<? extends ViewerTabFragment> getTabFragmentClass() {
        return ViewerTabFragment.class;
    }

    @Override
    protected int getThemeResId() {
        return R.style.SoldeBexAppTheme;
    }

    /**
     * Uses the compact phone menu when the layout is compact, phone mode is off and no custom menu
     * ids are configured. Example: with a null config on a portrait phone, compact is true and
     * isPhoneMode is false (neither tablet nor landscape), so R.menu.fragment_viewer_compact_phone
     * is chosen.
     */
    @Override
    protected int[] getDisplayedMenuResIds() {
        return isCompactLayout() && !isPhoneMode() && !hasCustomMenuItems() ?
                new int[]{R.menu.fragment_viewer_compact_phone} : super.getDisplayedMenuResIds();
    }

    @Override
    protected int[] getToolbarMenuResIds() {
        return new int[]{R.menu.fragment_viewer_new};
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabbed_pdfviewctrl_new;
    }

    @Override
    protected int getTabLayoutResId() {
        return R.layout.fragment_tabbed_pdfviewctrl_tab_new;
    }

    @Override
    protected int getTabContentId() {
        return R.id.realtabcontent;
    }

    /**
     * Resolves the position in this order: the dragged choice, then the config, then the stored
     * setting with TOP as its default, and finally TOP when there is no context.
     */
    @Override
    public ToolbarPosition getToolbarPosition() {
        if (toolbarPosition != null) {
            return toolbarPosition;
        }
        ViewerConfig config = viewerConfig;
        if (config != null) {
            return config.getToolbarPosition();
        }
        Context context = getContext();
        if (context != null) {
            return SettingsManager.getToolbarPosition(context, ToolbarPosition.TOP);
        }
        return ToolbarPosition.TOP;
    }

    public enum ToolbarPosition {
        TOP, BOTTOM, START, END;

        /**
         * Only START and END count as vertical. TOP, BOTTOM and null return false.
         */
        public static boolean isVertical(ToolbarPosition position) {
            return position == START || position == END;
        }
    }

    /**
     * Public listener types callers can register. They are queued in the pending lists until the
     * controller exists.
     */
    public interface ToolbarButtonListener extends ToolbarController.ButtonListener {
    }

    public interface ToolbarActionListener extends ToolbarController.ActionListener {
    }

    /**
     * Builds all toolbar views and controllers. It needs an activity and rootView and returns
     * early without them, which leaves toolbarController null; every later use checks for that.
     */
    @Override
    protected void initTabHostViews() {
        super.initTabHostViews();

        FragmentActivity activity = getActivity();
        if (activity == null || rootView == null) {
            return;
        }

        // Use the shortcuts component to retrieve key events
        ViewModelProviders.of(activity).get(ShortcutViewModel.class).observeKeyEvents(this, new Observer<ShortcutViewModel.KeyEventData>() {
            @Override
            public void onChanged(ShortcutViewModel.KeyEventData event) {
                // Key events come from the activity-scoped shortcut model. They are ignored while
                // shortcuts are disabled or no viewer tab is current.
                if (!ShortcutHelper.isEnabled()) {
                    return;
                }

                ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
                if (viewerFragment == null) {
                    return;
                }

                int keyCode = event.getKeyCode();
                KeyEvent keyEvent = event.getKeyEvent();

                // The switch-to-view and deselect shortcuts are tested before the button mapping.
                // selectToolbarButton(-1) closes the toolbar, which returns to pan mode.
                if (ShortcutHelper.isSwitchToViewToolbar(keyCode, keyEvent)) {
                    showUi();
                    switchTab("SoldeBex_View");
                    return;
                } else if (ShortcutHelper.isDeselectTool(keyCode, keyEvent)) {
                    showUi();
                    selectToolbarButton(-1);
                    return;
                }

                // Any other shortcut maps to a default toolbar button. selectTab finds the tab
                // that contains the button, switches to that tab if needed, and selects the
                // button.
                DefaultToolbars.ButtonId buttonId = ShortcutHelper.getToolbarButton(viewerFragment.getToolManager(), keyCode, keyEvent);
                if (buttonId != null) {
                    showUi();
                    selectTab(buttonId.getValue());
                }
            }
        });

        // The tab list is computed on an io thread and delivered on the main thread later. By then
        // this method has returned and has set switcherButton and toolbarController, which the tab
        // list observer uses.
        loadTabs(activity);

        // Keeps the count on the tabs button equal to the tab layout after every add or remove.
        // The button may not exist yet, so it is null-checked.
        tabLayout.setOnTabModificationListener(new CustomFragmentTabLayout.OnTabModificationListener() {
            @Override
            public void onTabAdded(TabLayout.Tab addedTab) {
                if (tabLayout != null) {
                    if (tabsButton != null) {
                        tabsButton.setTabCount(tabLayout.getTabCount());
                    }
                }
            }

            @Override
            public void onTabRemoved(TabLayout.Tab removedTab) {
                if (tabLayout != null) {
                    if (tabsButton != null) {
                        tabsButton.setTabCount(tabLayout.getTabCount());
                    }
                }
            }
        });

        // Toolbar Switcher Button
        switcherButton = toolbar.findViewById(R.id.switcher_button);
        // Both switcher buttons open the switcher through onSwitcherClicked. Which one is visible
        // is decided just below.
        switcherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitcherClicked(v);
            }
        });
        switcherCompactButton = toolbar.findViewById(R.id.switcher_compact_button);
        switcherCompactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwitcherClicked(view);
            }
        });

        // Without a tab bar, the regular button is hidden and the compact one keeps its layout
        // visibility. In compact layout only the compact button can show, and the toolbar's start
        // insets are zeroed. Otherwise only the regular button can show. In each case showSwitcher
        // decides the final visibility.
        boolean showToolbarSwitcher = showTabBar;
        if (!showToolbarSwitcher) {
            switcherButton.setVisibility(View.GONE);
        } else if (isCompactLayout()) {
            switcherButton.setVisibility(View.GONE);
            if (showSwitcher) {
                switcherCompactButton.setVisibility(View.VISIBLE);
            } else {
                switcherCompactButton.setVisibility(View.GONE);
            }
            toolbar.setContentInsetsAbsolute(0, 0);
            toolbar.setContentInsetStartWithNavigation(0);
        } else {
            if (showSwitcher) {
                switcherButton.setVisibility(View.VISIBLE);
            } else {
                switcherButton.setVisibility(View.GONE);
            }
            switcherCompactButton.setVisibility(View.GONE);
        }

        boolean isCompactTabBar = isCompactLayout();

        // new annotate editor
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The horizontal container goes into the bottom host for BOTTOM and into the top host for
        // every other position, including START and END. That way both containers always exist for
        // updateToolbarLayout to move.
        final View toolbarContainer = layoutInflater.inflate(R.layout.view_annotation_toolbar_container,
                rootView.findViewById(
                        getToolbarPosition() == ToolbarPosition.BOTTOM ? R.id.bottom_toolbar_container : R.id.top_toolbar_container));

        this.toolbarContainer = toolbarContainer.findViewById(R.id.toolbar_real_container);

        // The vertical container goes into the start host for START and into the end host
        // otherwise, so it also exists for the TOP and BOTTOM positions.
        final View verticalToolbarContainer = layoutInflater.inflate(R.layout.view_annotation_toolbar_container_vert,
                rootView.findViewById(
                        getToolbarPosition() == ToolbarPosition.START ? R.id.toolbar_container_vert : R.id.toolbar_container_vert_end));

        this.verticalToolbarContainer = verticalToolbarContainer.findViewById(R.id.toolbar_real_container);

        // The container that actually receives the toolbar layout depends on whether the current
        // position is vertical.
        FrameLayout realToolbarContainer = isToolbarVertical() ? this.verticalToolbarContainer : this.toolbarContainer;

        // All three hosts are hidden first, then only the host for the current position is shown.
        // The top host is never hidden here.
        rootView.findViewById(R.id.bottom_toolbar_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.toolbar_container_vert).setVisibility(View.GONE);
        rootView.findViewById(R.id.toolbar_container_vert_end).setVisibility(View.GONE);

        if (getToolbarPosition() == ToolbarPosition.BOTTOM) {
            rootView.findViewById(R.id.bottom_toolbar_container).setVisibility(View.VISIBLE);
        } else if (getToolbarPosition() == ToolbarPosition.START) {
            rootView.findViewById(R.id.toolbar_container_vert).setVisibility(View.VISIBLE);
        } else if (getToolbarPosition() == ToolbarPosition.END) {
            rootView.findViewById(R.id.toolbar_container_vert_end).setVisibility(View.VISIBLE);
        }

        FrameLayout presetsContainer = rootView.findViewById(R.id.presets_container);
        // The preset bar is shown only when it is not hidden by setting and the bottom nav is not
        // used. sizePresetsContainer only resizes it when it is visible.
        presetsContainer.setVisibility(!presetBarHidden && !shouldShowBottomNav() ? View.VISIBLE : View.GONE);
        sizePresetsContainer(presetsContainer, ViewUtils.isLandscape(presetsContainer.getContext()));

        // Configured hidden button types arrive as ints and are mapped with
        // ToolbarButtonType.valueOf. A null config or null array gives an empty set.
        int[] disabledToolbarButtons = viewerConfig != null ? viewerConfig.getHiddenToolbarButtonTypes() : null;
        HashSet<ToolbarButtonType> disabledToolbarButtonTypes = new HashSet<>();
        if (disabledToolbarButtons != null) {
            for (int disabledIconButton : disabledToolbarButtons) {
                disabledToolbarButtonTypes.add(ToolbarButtonType.valueOf(disabledIconButton));
            }
        }

        final boolean showStatusBar = shouldShowStatusBar();
        final boolean showBottomBar = isBottomBarEnabled();

        // The container layout also supplies the preset container used by the toolbar's own
        // PresetBarLayout. The controller receives the view models, these layouts, the bottom-nav
        // mode and the hidden button types.
        ToolbarContainerLayout toolbarFrameLayout = new ToolbarContainerLayout(realToolbarContainer, getToolbarPosition(), showStatusBar,
                showBottomBar);
        PresetBarLayout presetContainer = new PresetBarLayout(toolbarFrameLayout.getPresetContainer(), getToolbarPosition());
        toolbarController = new AnnotationToolbarController(this, getChildFragmentManager(), toolbarViewModel, presetsViewModel, toolManagerViewModel,
                toolbarCustomizeModel, toolbarFrameLayout, presetContainer, shouldShowBottomNav(),
                disabledToolbarButtonTypes, presetBarHidden);
        // The separate preset presenter uses presets_container, always laid out as BOTTOM, and
        // shares the same hidden button types.
        presetPresenter = new PresetBarPresenter(this, getChildFragmentManager(), presetsViewModel, toolManagerViewModel, toolbarCustomizeModel,
                new PresetContainerLayout(presetsContainer, ToolbarPosition.BOTTOM),
                disabledToolbarButtonTypes);
        presetPresenter.setCompact(isCompactTabBar);

        toolbarController.setCompactMode(isCompactTabBar);
        // Note creation, the switcher button and inset measurement apply only to the compact
        // layout.
        if (isCompactTabBar) {
            toolbarController.setNoteCreateMode(noteCreateMode);
            // Create-note shows only when noteCreateMode is non-zero and either the screen is not
            // large or a config exists. Example: a large screen with a null config hides it.
            boolean showCreateNote = (!ViewUtils.isLargeScreen(activity) || viewerConfig != null)
                    && noteCreateMode != 0;
            toolbarController.setShowCreateNote(showCreateNote);
            toolbarController.setShowSwitcherButton(viewerConfig == null || viewerConfig.isShowToolbarSwitcherButton());
            // Measures the toolbar unconstrained, then looks for the child whose content
            // description equals the "navigate up" text. That child's measured width, or -1 when
            // there is none, is passed with the left padding as the toolbar insets.
            int backButtonWidth = -1;
            toolbar.measure(0, 0);
            int childCount = toolbar.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = toolbar.getChildAt(i);
                if (child.getContentDescription() != null
                        && child.getContentDescription().toString().equals(activity.getResources().getString(R.string.abc_action_bar_up_description))) {
                    backButtonWidth = child.getMeasuredWidth();
                    break;
                }
            }
            toolbarController.setToolbarInsets(toolbar.getPaddingLeft(), backButtonWidth);
            // The toolbar's measured height is handed to the controller as the status bar height.
            int statusBarHeight = toolbar.getMeasuredHeight();
            toolbarController.setStatusBarHeight(statusBarHeight);
        }
        toolbarController.setOnItemClickListener(new ToolbarController.OnItemClickListener() {
            @Override
            public boolean onPreItemClick(ToolbarItem buttonInfo, MenuItem menuItem) {
                // Lets ToolbarEventInterceptor see the click with the button type value and the
                // toolbar id as attributes. Its result is returned to the controller, and a click
                // without button info returns false.
                if (buttonInfo != null) {
                    HashMap<String, String> eventAttributes = new HashMap<>();
                    eventAttributes.put("soldebex_toolbarButtonType", String.valueOf(buttonInfo.buttonType.getValue()));
                    eventAttributes.put("soldebex_toolbar", String.valueOf(buttonInfo.toolbarId));
                    return ToolbarEventInterceptor.intercept("soldebex_annot_toolbar_tool", eventAttributes);
                }
                return false;
            }

            @Override
            public void onItemClick(ToolbarItem buttonInfo, MenuItem menuItem) {
                ToolbarButtonType buttonType = buttonInfo != null ? buttonInfo.buttonType : null;
                ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
                ToolManager toolManager = viewerFragment != null ? viewerFragment.getToolManager() : null;
                // Add page, page redaction and search redaction are blocked while the conversion
                // warning applies. Each one first puts the tool manager back into PAN, built from
                // the current tool, so no annotation tool stays active.
                if (buttonType == ToolbarButtonType.ADD_PAGE) {
                    if (!showConversionWarning(R.string.cant_edit_while_converting_message, false)) {
                        // deselect the current tool before showing the add page dialog
                        if (toolManager != null) {
                            toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.PAN, toolManager.getTool()));
                        }
                        showAddPageDialog();
                        AnalyticsManager.getInstance().sendEvent(15);
                    }
                } else if (buttonType == ToolbarButtonType.PAGE_REDACTION) {
                    if (!showConversionWarning(R.string.cant_edit_while_converting_message, false)) {
                        if (toolManager != null) {
                            toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.PAN, toolManager.getTool()));
                            toolManager.getRedactionManager().startPageRedaction();
                        }
                    }
                } else if (buttonType == ToolbarButtonType.SEARCH_REDACTION) {
                    if (!showConversionWarning(R.string.cant_edit_while_converting_message, false)) {
                        if (toolManager != null) {
                            toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.PAN, toolManager.getTool()));
                            toolManager.getRedactionManager().startSearchRedaction();
                        }
                    }
                } else if (menuItem != null && !onOptionsItemSelected(menuItem)
                        && menuItem.getItemId() != DefaultToolbars.ButtonId.CUSTOMIZE.getValue()) {
                    showConversionWarning(R.string.cant_edit_while_converting_message, false);
                }
            }

            // After undo or redo, the current viewer is told through onUndoRedoPerformed. Without
            // a current viewer nothing happens.
            @Override
            public void onPostItemClick(ToolbarItem buttonInfo, MenuItem menuItem) {
                ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
                if (viewerFragment == null) {
                    return;
                }
                int itemId = menuItem.getItemId();
                if (itemId == DefaultToolbars.ButtonId.UNDO.getValue() || itemId == DefaultToolbars.ButtonId.REDO.getValue()) {
                    viewerFragment.onUndoRedoPerformed();
                }
            }
        });

        toolbarController.setOnItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only the drag handle starts a drag; any other long click returns false so the
                // view can handle it.
                if (view.getId() == DefaultToolbars.ButtonId.DRAG_HANDLE.getValue()) {
                    ClipData data;
                    View.DragShadowBuilder shadowBuilder;
                    FrameLayout dragView;
                    if (isToolbarVertical()) {
                        // The clip text holds the current position's enum name. onDrag compares it
                        // with the drop target and ignores a drop on the edge the toolbar already
                        // occupies.
                        data = ClipData.newPlainText("position", getToolbarPosition().name());
                        shadowBuilder = new View.DragShadowBuilder(TabbedViewerFragment.this.verticalToolbarContainer);
                        dragView = TabbedViewerFragment.this.verticalToolbarContainer;
                    } else {
                        data = ClipData.newPlainText("position", getToolbarPosition().name());
                        shadowBuilder = new View.DragShadowBuilder(TabbedViewerFragment.this.toolbarContainer);
                        dragView = TabbedViewerFragment.this.toolbarContainer;
                    }
                    ViewCompat.startDragAndDrop(dragView, data, shadowBuilder, null, 0);

                    // The real toolbar is hidden and every host and placeholder is shown while
                    // dragging. ACTION_DRAG_ENDED in onDrag undoes both steps.
                    toolbarController.getToolbarView().setVisibility(View.GONE);

                    setToolbarsVisible(true);
                    return true;
                }
                return false;
            }
        });

        // All four placeholders share this fragment as drag listener. onDrag tells them apart by
        // view id.
        rootView.findViewById(R.id.top_toolbar_placeholder).setOnDragListener(this);
        rootView.findViewById(R.id.start_toolbar_placeholder).setOnDragListener(this);
        rootView.findViewById(R.id.bottom_toolbar_placeholder).setOnDragListener(this);
        rootView.findViewById(R.id.end_toolbar_placeholder).setOnDragListener(this);

        // Hands over listeners registered before the controller existed, then clears the queue so
        // they are not added twice.
        if (!pendingButtonListeners.isEmpty()) {
            for (ToolbarButtonListener listener : pendingButtonListeners) {
                toolbarController.addButtonListener(listener);
            }
            pendingButtonListeners.clear();
        }

        if (!pendingActionListeners.isEmpty()) {
            for (ToolbarActionListener listener : pendingActionListeners) {
                toolbarController.addActionListener(listener);
            }
            pendingActionListeners.clear();
        }

        if (viewerConfig != null) {
            toolbarController.setToolbarOptions(viewerConfig.getAnnotationToolbarOptions());
        }

        // Tool modes disabled by the tool manager builder are passed to the controller. When that
        // builder turns undo/redo off, both buttons are hidden.
        if (viewerConfig != null && viewerConfig.getToolManagerBuilder() != null) {
            Set<ToolManager.ToolMode> disabledAnnotationTypes = viewerConfig.getToolManagerBuilder().getDisabledToolModes(activity);
            toolbarController.setDisabledToolModes(disabledAnnotationTypes);

            if (!viewerConfig.getToolManagerBuilder().isShowUndoRedo()) {
                toolbarController.setButtonTypeVisible(ToolbarButtonType.UNDO, false);
                toolbarController.setButtonTypeVisible(ToolbarButtonType.REDO, false);
            }
        }

        // A config that forbids dragging hides the drag handle, so no drag can start.
        if (viewerConfig != null && !viewerConfig.isToolbarDraggable()) {
            toolbarController.setButtonTypeVisible(ToolbarButtonType.DRAG_HANDLE, false);
        }

        FrameLayout bottomNavContainer = rootView.findViewById(R.id.bottom_nav_container);
        // The bottom nav container is hidden in phone mode or when the bottom nav is disabled.
        if (isPhoneMode() || !bottomNavEnabled) {
            bottomNavContainer.setVisibility(View.GONE);
        }

        bottomContainer = rootView.findViewById(R.id.bottom_container);
        bottomBarShadow = rootView.findViewById(R.id.bottom_bar_shadow);

        bottomNavController = new BottomNavController(this, bottomNavContainer);

        // Without an app bar, the search toolbar is moved from its current parent into the bottom
        // container.
        if (viewerConfig != null && !viewerConfig.isShowAppBar()) {
            ViewParent viewParent = searchToolbar.getParent();
            ((ViewGroup) viewParent).removeView(searchToolbar);

            bottomContainer.addView(searchToolbar);
        }

        // Hook for subclasses. It runs after the toolbar controller is set up and its listeners
        // are attached, and before the bottom nav items and the menu are built.
        onToolbarsReady();

        // Bottom nav items are built only when the bottom nav is enabled, but menu clicks are
        // always routed to onOptionsItemSelected.
        if (bottomNavEnabled) {
            bottomNavController.setToolbarBuilder(buildBottomNavItems());
        }
        bottomNavController.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return TabbedViewerFragment.this.onOptionsItemSelected(item);
            }
        });

        // Fills the toolbar's menu right away with a new inflater for this activity.
        onCreateOptionsMenu(toolbar.getMenu(), new MenuInflater(activity));

        // Bookmark events update the bookmark items only when bookmarks can be added. Null events
        // are skipped.
        if (canAddBookmarks() && reflowViewModel != null) {
            reflowViewModel.observeBookmarkEvent(this, new Observer<BookmarkEvent>() {
                @Override
                public void onChanged(BookmarkEvent bookmarkEvent) {
                    if (bookmarkEvent != null) {
                        updateBookmarkItem(bookmarkEvent);
                    }
                }
            });
        }
    }

    /**
     * Empty by default. Subclasses can add their own toolbar setup here.
     */
    protected void onToolbarsReady() {

    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        super.onSystemUiVisibilityChange(visibility);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // With an immersive navigation bar the top inset is not updated on visibility changes.
        if (SettingsManager.isImmersiveNavigationBar(activity)) {
            return;
        }

        updateTopInset();
    }

    @Override
    protected void showSystemUi() {
        Activity activity = getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if (isFullScreenMode()) {
            int oldUiOptions = decorView.getSystemUiVisibility();
            int newUiOptions;
            // With an immersive status bar or ignored insets, FULLSCREEN is cleared as well as the
            // immersive flags. HIDE_NAVIGATION is cleared only when the navigation bar is
            // immersive.
            if (SettingsManager.isImmersiveStatusBar(activity) || insetsIgnored) {
                if (SettingsManager.isImmersiveNavigationBar(activity)) {
                    newUiOptions = oldUiOptions & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                            & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                            & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                } else {
                    newUiOptions = oldUiOptions & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                            & ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
            } else {
                if (SettingsManager.isImmersiveNavigationBar(activity)) {
                    newUiOptions = oldUiOptions & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                            & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                } else {
                    newUiOptions = oldUiOptions & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            & ~View.SYSTEM_UI_FLAG_IMMERSIVE;
                }
            }
            // Without an immersive navigation bar, sticky immersion and a hidden navigation bar
            // are set again. Example: with neither setting and insets honored, IMMERSIVE and
            // IMMERSIVE_STICKY are cleared, then IMMERSIVE_STICKY and HIDE_NAVIGATION are set, and
            // FULLSCREEN stays as it was.
            if (!SettingsManager.isImmersiveNavigationBar(activity)) {
                newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            // Writes the flags and requests layout only when they changed, which avoids extra
            // layout passes.
            if (newUiOptions != oldUiOptions) {
                decorView.setSystemUiVisibility(newUiOptions);
                decorView.requestLayout();
            }
        }

        if (DEBUG) Log.d(TAG, "show system UI called");
    }

    @Override
    protected void hideSystemUi() {
        Activity activity = getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if (isFullScreenMode()) {
            int oldUiOptions = decorView.getSystemUiVisibility();
            // Hiding adds the navigation, fullscreen and immersive flags to the existing ones.
            // Nothing happens outside full-screen mode.
            int newUiOptions = oldUiOptions
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            if (newUiOptions != oldUiOptions) {
                decorView.setSystemUiVisibility(newUiOptions);
                decorView.requestLayout();
            }
        }

        if (DEBUG) Log.d(TAG, "hide system UI called");
    }

    @Override
    public void onToolbarRefreshRequested(boolean refreshLayout) {
        // A refresh without layout reaches the parent only on the view tab, or before any tab list
        // exists. A layout refresh always reaches the parent.
        if (!refreshLayout) {
            ToolbarTabList model = tabViewModel.getTabList();
            if (model == null || model.getSelectedTab().getTag().equals("SoldeBex_View")) {
                super.onToolbarRefreshRequested(refreshLayout);
            }
        } else {
            super.onToolbarRefreshRequested(refreshLayout);
        }
    }

    /**
     * Gravity for the annotation toolbar buttons: from the config, or END without one.
     */
    protected int getToolbarGravity() {
        return viewerConfig != null
                ? viewerConfig.getToolbarGravity()
                : Gravity.END;
    }

    @Override
    protected void updateFitsSystemWindows() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (tabLayout == null) {
            return;
        }

        // In full-screen mode, the app bar fits system windows when either bar is immersive or
        // insets were ignored. An immersive navigation bar makes the bottom containers and preset
        // containers fit too, and insets are requested again only if something was set.
        if (isFullScreenMode()) {
            boolean needToFit = false;
            if (SettingsManager.isImmersiveStatusBar(activity) || insetsIgnored
                    || SettingsManager.isImmersiveNavigationBar(activity)) {
                needToFit = true;
                appBarLayout.setFitsSystemWindows(true);
            }

            if (SettingsManager.isImmersiveNavigationBar(activity)) {
                needToFit = true;
                rootView.findViewById(R.id.bottom_container).setFitsSystemWindows(true);
                rootView.findViewById(R.id.bottom_nav_container).setFitsSystemWindows(true);
                rootView.findViewById(R.id.ignore_top_inset_preset_container).setFitsSystemWindows(true);
                rootView.findViewById(R.id.presets_container).setFitsSystemWindows(true);
            }

            if (needToFit) {
                ViewCompat.requestApplyInsets(rootView);
            }
        } else {
            // Outside full-screen mode the containers stop fitting system windows, and insets are
            // always requested again.
            viewerContainer.setFitsSystemWindows(false);
            appBarLayout.setFitsSystemWindows(false);
            tabContent.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(rootView);
        }

        super.updateFitsSystemWindows();
    }

    protected void showOverflowMenu(final View anchor) {
        // Does nothing when no overflow menu resources exist. The popup is built once from every
        // resource, then reused.
        if (overflowMenuResources == null) {
            return;
        }
        if (overflowPopup == null) {
            overflowPopup = new PopupMenu(anchor.getContext(), anchor);
            for (int menuRes : overflowMenuResources) {
                overflowPopup.inflate(menuRes);
            }
            overflowPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return TabbedViewerFragment.this.onOptionsItemSelected(item);
                }
            });
            // Runs once, after the popup is first built, so the overflow items get their
            // visibility from the current config.
            updateButtonVisibility(true);
        }

        // The tabs item appears in the overflow only in phone mode. Outside phone mode it lives on
        // the toolbar.
        MenuItem item = overflowPopup.getMenu().findItem(R.id.action_tabs);
        if (item != null) {
            item.setVisible(isPhoneMode());
        }

        // The menu is prepared each time before it is shown. A MenuBuilder menu is shown through
        // MenuPopupHelper, and any other menu through the popup.
        onPrepareOptionsMenu(overflowPopup.getMenu());
        if (overflowPopup.getMenu() instanceof MenuBuilder) {
            androidx.appcompat.view.menu.MenuPopupHelper menuHelper;
            menuHelper = new androidx.appcompat.view.menu.MenuPopupHelper(
                    anchor.getContext(), (MenuBuilder) overflowPopup.getMenu(), anchor);

            menuHelper.show();
        } else {
            overflowPopup.show();
        }
    }

    @Override
    public void onTabSwitched(String previousTag, String tabTag) {
        // Keeps the tab switcher model's selected tag in step with the active document tab.
        super.onTabSwitched(previousTag, tabTag);
        if (tabSwitcherModel != null) {
            tabSwitcherModel.setSelectedTag(tabTag);
        }
    }

    protected String getRecentlyUsedKey(String tag) {
        return RecentlyUsedCache.getKey(tag);
    }

    @Override
    public void onShowSnackbar(CharSequence message, int duration,
            CharSequence actionTitle, View.OnClickListener onClickListener) {
        // A null action title becomes an empty action text.
        String actionText = actionTitle == null ? "" : actionTitle.toString();
        showSnackbar(message.toString(), actionText, onClickListener, duration);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Closes the annotation toolbar, detaches the listener from the outgoing tab's tool
        // manager, and clears the shared tool manager before the parent handles the change.
        if (toolbarController != null) {
            toolbarController.closeToolbar();
        }

        ToolManager toolManager = toolManagerViewModel.getToolManager();
        if (toolManager != null) {
            toolManager.removeToolManagerChangedListener(toolManagerListener);
        }
        toolManagerViewModel.setToolManager(null);
        super.onTabUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Activity activity = getActivity();
        ViewerTabBaseFragment viewerFragment = getCurrentTabFragment();
        if (activity == null || viewerFragment == null) {
            return;
        }

        // The toolbar is closed and the tool manager listener moved only when a real switch
        // happens: a valid current position that differs from the new tab's position.
        if (currentTabPosition != TabLayout.Tab.INVALID_POSITION && currentTabPosition != tab.getPosition()) {
            if (toolbarController != null) {
                toolbarController.closeToolbar();
            }
            updateToolManagerListener();
        }
        super.onTabSelected(tab);

        // Points the bookmark model at the newly selected tab's search and page state.
        observeReflowState(viewerFragment);
    }

    @Override
    public void onTabHostReset() {
        super.onTabHostReset();
    }

    @Override
    public void onTabDocumentOpened(String tag) {
        // A newly opened document refreshes the undo state, closes any open toolbar and re-targets
        // the tool manager listener. A read-only document is forced onto the view tab.
        updateUndoRedoState();
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment != null) {
            if (toolbarController != null) {
                toolbarController.closeToolbar();
            }
            updateToolManagerListener();
            if (isDocumentReadOnly()) {
                switchTab("SoldeBex_View");
            }
            if (reflowViewModel != null && canAddBookmarks()) {
                observeReflowState(viewerFragment);
            }
        }
        super.onTabDocumentOpened(tag);
    }

    /**
     * Binds the reflow view model to the given tab's LiveData only when both sources exist and
     * bookmarks are allowed.
     */
    private void observeReflowState(ViewerTabBaseFragment viewerFragment) {
        if (reflowViewModel != null && canAddBookmarks()) {
            androidx.lifecycle.LiveData<SearchModeState> textSearchMode = viewerFragment.getSearchModeData();
            androidx.lifecycle.MutableLiveData<PageState> currentBookmarksLiveData = viewerFragment.getPageStateData();
            if (textSearchMode != null && currentBookmarksLiveData != null) {
                reflowViewModel.setSearchModeSource(textSearchMode);
                reflowViewModel.setPageStateSource(currentBookmarksLiveData);
            }
        }
    }

    @Override
    public void onInkEditRequested(Annot annot, int pageNum) {
        // Starts ink editing of an existing annotation on the given page.
        activateTool(ToolManager.ToolMode.INK_CREATE, annot, pageNum);
    }

    /**
     * Reveals the UI and, only when the view tab is selected, switches to the draw tab. Other tabs
     * stay as they are. The controller then selects the tool for the annotation and page.
     */
    private void activateTool(ToolManager.ToolMode toolMode, Annot annot, int pageNum) {
        showUi();
        ToolbarTabList model = tabViewModel.getTabList();
        if (model != null && model.getSelectedTab().getTag().equals("SoldeBex_View")) {
            switchTab("SoldeBex_Draw");
        }
        if (toolbarController != null) {
            toolbarController.selectTool(toolMode, annot, pageNum, false);
        }
    }

    @Override
    public void onToggleToolbars() {
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment == null) {
            return;
        }
        // Permanent toolbars never toggle. A blocked toggle or locked toolbars also leave them as
        // they are.
        if (viewerConfig != null && viewerConfig.isPermanentToolbars()) {
            return;
        }
        if (!viewerFragment.isToolbarToggleBlocked() && !toolbarsLocked) {
            // When both the app bar and the bottom container are hidden, the UI is shown. If
            // either is visible, the UI is hidden.
            if (appBarLayout.getVisibility() != View.VISIBLE && bottomContainer.getVisibility() != View.VISIBLE) {
                showUi();
            } else {
                hideUi();
            }
        }
    }

    @Override
    public void updateToolbarsVisibility(boolean show, boolean animate) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean bookmarkDialogVisible = false;
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment != null) {
            bookmarkDialogVisible = viewerFragment.isToolbarToggleBlocked();
        }
        // Nothing changes while the viewer blocks toolbar toggling or the toolbars are locked.
        if (bookmarkDialogVisible || toolbarsLocked) {
            return;
        }

        // Showing restarts the auto-hide timer and hiding cancels it.
        if (show) {
            restartHideTimer();
        } else {
            cancelHideTimer();
        }

        // Toolbars are animated when showing, and when hiding only if animateToolbarsOnHide is
        // set. The tab bar is updated in both cases.
        if (show || animateToolbarsOnHide) {
            animateToolbars(show);
        }
        updateTabBarVisibility(show, animate);

        if (!show) {
            if (toolbarController != null) {
                toolbarController.closeToolbar();
            }
        }
    }

    protected void animateToolbars(final boolean show) {
        if (getActivity() == null || appBarLayout == null) {
            return;
        }
        // Returns early when the app bar and the bottom container already both match the requested
        // state.
        if ((appBarLayout.getVisibility() == View.VISIBLE) == show
                && (bottomContainer.getVisibility() == View.VISIBLE) == show) {
            return;
        }

        // With a mouse, onToolbarsToggledWithMouse is told only when the pointer position is not
        // (0, 0).
        if (ViewUtils.hasMouse() && getCurrentViewerFragment() != null
                && getCurrentViewerFragment().getPdfViewCtrl() != null) {
            PointF currentMousePosition = getCurrentViewerFragment().getPdfViewCtrl().getCurrentMousePosition();
            if (currentMousePosition.x != 0.0F || currentMousePosition.y != 0.0F) {
                onToolbarsToggledWithMouse(show);
            }
        }

        // With no app bar and no bottom nav, the views are hidden at once without a transition,
        // whether showing or hiding.
        if (viewerConfig != null && !viewerConfig.isShowAppBar() && !bottomNavEnabled) {
            if (!viewerConfig.isShowAppBar()) {
                appBarLayout.setVisibility(View.GONE);
                toolbarContainer.setVisibility(View.GONE);
                verticalToolbarContainer.setVisibility(View.GONE);
            }
            if (!bottomNavEnabled) {
                bottomContainer.setVisibility(View.GONE);
            }
        } else {
            // Bounds change for all views. The bottom container slides from the bottom, and the
            // app bar slides from the top with the toolbar host sliding from its own edge.
            androidx.transition.TransitionSet transition = new androidx.transition.TransitionSet();
            transition.addTransition(new androidx.transition.ChangeBounds());
            if (bottomNavEnabled) {
                androidx.transition.Transition bottomSlide = new androidx.transition.Slide(Gravity.BOTTOM);
                bottomSlide.addTarget(bottomContainer);
                transition.addTransition(bottomSlide);
            }
            if (viewerConfig == null || viewerConfig.isShowAppBar()) {
                androidx.transition.Transition topSlide = new androidx.transition.Slide(Gravity.TOP);
                topSlide.addTarget(appBarLayout);
                transition.addTransition(topSlide);
                if (getToolbarPosition() == ToolbarPosition.BOTTOM) {
                    androidx.transition.Transition toolbarSlide = new androidx.transition.Slide(Gravity.BOTTOM);
                    toolbarSlide.addTarget(toolbarContainer);
                    transition.addTransition(toolbarSlide);
                } else if (getToolbarPosition() == ToolbarPosition.START) {
                    if (verticalToolbarContainer.getParent() instanceof ViewGroup) {
                        androidx.transition.Transition toolbarSlide = new androidx.transition.Slide(Gravity.START);
                        toolbarSlide.addTarget((ViewGroup) verticalToolbarContainer.getParent());
                        transition.addTransition(toolbarSlide);
                    }
                } else if (getToolbarPosition() == ToolbarPosition.END
                        && verticalToolbarContainer.getParent() instanceof ViewGroup) {
                    androidx.transition.Transition toolbarSlide = new androidx.transition.Slide(Gravity.END);
                    toolbarSlide.addTarget((ViewGroup) verticalToolbarContainer.getParent());
                    transition.addTransition(toolbarSlide);
                }
            }
            // The slide lasts 250 ms. The tab content is excluded so the document itself is not
            // animated.
            transition.setDuration(250);
            transition.excludeTarget(R.id.realtabcontent, true);
            transition.addListener(new androidx.transition.Transition.TransitionListener() {
                @Override
                public void onTransitionCancel(androidx.transition.Transition t) {
                }

                @Override
                public void onTransitionEnd(androidx.transition.Transition t) {
                }

                // Scrolls the page to offset the toolbar area: by the vertical container width and
                // app bar height when showing, and by their negatives when hiding. Example: a 56
                // px app bar and a 0 px wide vertical container give scrollBy(0, 56) on show. A
                // visible reflow view also shifts vertically by the app bar height.
                @Override
                public void onTransitionStart(androidx.transition.Transition t) {
                    // keep the document content in place while the toolbars slide
                    ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
                    if (viewerFragment != null && viewerFragment.getPdfViewCtrl() != null && appBarLayout != null) {
                        ReflowControl reflowControl;
                        int height;
                        if (show) {
                            viewerFragment.getPdfViewCtrl().scrollBy(verticalToolbarContainer.getWidth(), appBarLayout.getHeight());
                            if (viewerFragment.getReflowControl() == null || viewerFragment.getReflowControl().getVisibility() != View.VISIBLE) {
                                return;
                            }
                            reflowControl = viewerFragment.getReflowControl();
                            height = appBarLayout.getHeight();
                        } else {
                            viewerFragment.getPdfViewCtrl().scrollBy(-verticalToolbarContainer.getWidth(), -appBarLayout.getHeight());
                            if (viewerFragment.getReflowControl() == null || viewerFragment.getReflowControl().getVisibility() != View.VISIBLE) {
                                return;
                            }
                            reflowControl = viewerFragment.getReflowControl();
                            height = -appBarLayout.getHeight();
                        }
                        reflowControl.scrollContentBy(0, height);
                    }
                }

                @Override
                public void onTransitionResume(androidx.transition.Transition t) {
                }

                @Override
                public void onTransitionPause(androidx.transition.Transition t) {
                }
            });
            // Visibility changes made after this call on viewerContainer are animated by the
            // transition set above.
            androidx.transition.TransitionManager.beginDelayedTransition(viewerContainer, transition);

            bottomContainer.setVisibility(show && bottomNavEnabled ? View.VISIBLE : View.GONE);
            // The app bar follows the show state unless the config turns it off. The bottom
            // toolbar host and the vertical host's parent follow the app bar.
            boolean showAppBar = show && (viewerConfig == null || viewerConfig.isShowAppBar());
            appBarLayout.setVisibility(showAppBar ? View.VISIBLE : View.GONE);
            if (getToolbarPosition() == ToolbarPosition.BOTTOM) {
                toolbarContainer.setVisibility(showAppBar ? View.VISIBLE : View.GONE);
            }
            if (verticalToolbarContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) verticalToolbarContainer.getParent()).setVisibility(showAppBar ? View.VISIBLE : View.GONE);
            }
            if (show) {
                bottomBarShadow.setVisibility(View.VISIBLE);
            } else {
                bottomBarShadow.setVisibility(View.GONE);
            }
        }

        // The listener is told of the new state on both the instant and the animated path.
        ToolbarVisibilityListener listener = toolbarVisibilityListener;
        if (listener != null) {
            listener.onToolbarVisibilityChanged(show);
        }
    }

    @Override
    protected void hideSearchToolbar(androidx.transition.Transition.TransitionListener listener) {
        final androidx.transition.TransitionSet transition = new androidx.transition.TransitionSet();
        transition.addTransition(new androidx.transition.ChangeBounds());
        transition.addTransition(new androidx.transition.Fade());

        // A short 100 ms fade. The caller's listener is attached to the transition.
        transition.setDuration(100);
        transition.addListener(listener);
        androidx.transition.TransitionManager.beginDelayedTransition(appBarLayout, transition);
        if (appBarLayout != null && toolbar != null && searchToolbar != null) {
            showMainToolbar();
            searchToolbar.setVisibility(View.GONE);
        }

        // After search ends, the annotation toolbar is shown again unless the view tab is
        // selected.
        if (tabViewModel.getTabList() != null && !tabViewModel.getTabList().getSelectedTab().getTag().equals("SoldeBex_View")) {
            if (toolbarController != null) {
                toolbarController.showToolbar(false);
            }
        }
    }

    @Override
    protected void showSearchToolbar(androidx.transition.Transition.TransitionListener listener) {
        androidx.transition.TransitionSet transition = new androidx.transition.TransitionSet();
        transition.addTransition(new androidx.transition.ChangeBounds());
        transition.addTransition(new androidx.transition.Fade());

        transition.setDuration(100);
        transition.addListener(listener);
        androidx.transition.TransitionManager.beginDelayedTransition(appBarLayout, transition);
        if (appBarLayout != null && toolbar != null && searchToolbar != null) {
            // Search replaces the main toolbar and hides the annotation toolbar.
            toolbar.setVisibility(View.GONE);
            searchToolbar.setVisibility(View.VISIBLE);
        }

        if (toolbarController != null) {
            toolbarController.hideToolbar(false);
        }
    }

    @Override
    protected void onSystemWindowInsetsChanged(final int offsetTop, final int offsetBottom) {
        super.onSystemWindowInsetsChanged(offsetTop, offsetBottom);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A top inset in full-screen mode without an immersive status bar marks insets as ignored.
        // The window is then forced out of fullscreen, so the status bar is laid out as a normal
        // bar.
        if (offsetTop > 0
                && isFullScreenMode()
                && !SettingsManager.isImmersiveStatusBar(activity)) {
            insetsIgnored = true;
            if (activity.getWindow() != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().getDecorView().requestLayout();
            }
        }
    }

    @Override
    protected void applyFullScreenFlags() {
        super.applyFullScreenFlags();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Outside the immersive status bar mode, full-screen uses the window's FULLSCREEN flag and
        // drops FORCE_NOT_FULLSCREEN.
        if (isFullScreenMode() && !SettingsManager.isImmersiveStatusBar(activity) && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    protected boolean isToolbarVertical() {
        return ToolbarPosition.isVertical(getToolbarPosition());
    }

    @Override
    public void onTabDocumentLoaded() {
        super.onTabDocumentLoaded();

        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment == null) {
            return;
        }

        // With configured tools, reflow mode hides the annotation toolbar and normal mode shows
        // it. Without them, reflow switches to the view tab.
        boolean needPendingTask = hasTools;
        boolean needToHideBottomNav = viewerFragment.isReflowMode();
        if (needPendingTask) {
            if (needToHideBottomNav) {
                if (toolbarController != null) {
                    toolbarController.hideToolbar(true);
                }
            } else {
                if (toolbarController != null) {
                    toolbarController.showToolbar(true);
                }
            }
        } else {
            if (needToHideBottomNav) {
                switchTab("SoldeBex_View");
            }
        }
    }

    /**
     * Moves the shared listener from the previous tool manager to the current tab's manager and
     * publishes that manager. Its disabled modes, or an empty set when none, are pushed to the
     * toolbar.
     */
    private void updateToolManagerListener() {
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment != null) {
            ToolManager toolManager = viewerFragment.getToolManager();

            // Remove existing listener first
            ToolManager oldMgr = toolManagerViewModel.getToolManager();
            if (oldMgr != null) {
                oldMgr.removeToolManagerChangedListener(toolManagerListener);
            }

            toolManagerViewModel.setToolManager(toolManager);
            if (toolManager != null) {
                // Make sure we pass disabled tool modes to the toolbar
                Set<ToolManager.ToolMode> disabledModes = toolManager.getDisabledToolModes();
                if (disabledModes == null) {
                    disabledModes = new HashSet<>();
                }
                toolbarViewModel.setDisabledToolModes(disabledModes);

                // Add listener to be notified of changes while tab is open
                toolManager.addToolManagerChangedListener(toolManagerListener);
            }
        }
    }

    private boolean isDocumentReadOnly() {
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        // Read-only by default, also when no viewer is current. It becomes writable when the
        // viewer is not read-only or its tool manager skips the read-only check.
        boolean readOnly = true;
        if (viewerFragment != null) {
            ToolManager toolManager = viewerFragment.getToolManager();
            if (!viewerFragment.isReadOnly() || toolManager != null && toolManager.skipReadOnlyCheck()) {
                readOnly = false;
            }
        }
        return readOnly;
    }

    public void onSwitcherClicked(View view) {
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment != null) {
            // Open popups are closed first. Read-only documents show a message, and the switcher
            // opens only outside reflow mode.
            viewerFragment.closePopups();
            if (isDocumentReadOnly()) {
                viewerFragment.showReadOnlyMessage();
            } else if (!viewerFragment.isReflowMode()) {
                showToolbarSwitcher(view);
            }
        }
    }

    @Override
    protected void applyStickyImmersive() {
        Activity activity = getActivity();
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        View contentRootView = getView();
        if (activity == null || viewerFragment == null ||
                contentRootView == null) {
            return;
        }

        if (isFullScreenMode()) {
            if (SettingsManager.isImmersiveStatusBar(activity) || insetsIgnored) {
                int oldVisibility = contentRootView.getSystemUiVisibility();
                // Because & binds tighter than |, this is (old & ~FULLSCREEN) | IMMERSIVE_STICKY |
                // HIDE_NAVIGATION: the status bar stays visible while the navigation bar hides
                // stickily. The flags are written only when they change.
                int newVisibility = oldVisibility
                        & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if (newVisibility != oldVisibility) {
                    contentRootView.setSystemUiVisibility(newVisibility);
                    contentRootView.requestLayout();
                }
            }
        }
    }

    protected boolean canAddBookmarks() {
        // Without a config the bookmark setting decides, and it needs an activity. With a config,
        // its add-bookmark flag decides.
        return viewerConfig == null ? getActivity() != null && SettingsManager.isBookmarksEnabled(getActivity())
                : viewerConfig.isShowAddBookmark();
    }

    /**
     * Without a config the status bar is off.
     */
    protected boolean shouldShowStatusBar() {
        if (viewerConfig != null) {
            return viewerConfig.isShowStatusBar();
        }
        return false;
    }

    /**
     * Without a config the bottom bar is on.
     */
    protected boolean isBottomBarEnabled() {
        if (viewerConfig != null) {
            return viewerConfig.isShowBottomBar();
        }
        return true;
    }

    @Override
    protected void updateSystemBarAppearance() {
        final Activity activity = getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        if (appBarLayout == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        if (ViewUtils.canUseSystemUiFlags()) {
            int oldVisibility = decorView.getSystemUiVisibility();
            int oldToolbarVisibility = appBarLayout.getSystemUiVisibility();
            int newVisibility;
            int newToolbarVisibility;
            // The light theme lays content out behind both system bars with stable insets. Other
            // themes clear those layout flags on the decor view and the stable flag on the app
            // bar.
            if (SettingsManager.isLightTheme(activity)) {
                newVisibility = oldVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                newToolbarVisibility = oldToolbarVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                newVisibility = oldVisibility & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                newToolbarVisibility = oldToolbarVisibility & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }

            // The decor and app bar flags are written every time, but a relayout is only requested
            // when they differ from before.
            decorView.setSystemUiVisibility(newVisibility);
            appBarLayout.setSystemUiVisibility(newToolbarVisibility);
            if (newVisibility != oldVisibility || newToolbarVisibility != oldToolbarVisibility) {
                decorView.requestLayout();
            }
        }
        // Insets are requested again even when the system UI flags cannot be used.
        ViewCompat.requestApplyInsets(decorView);
    }

    @Override
    public void startSearch() {
        super.startSearch();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The parent gets first chance. This method handles only the ids below and returns false
        // for any other id, so callers can fall through.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        final Activity activity = getActivity();
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (activity == null || viewerFragment == null) {
            return false;
        }

        // Switch back to pan mode if a tool of the annotation toolbar is active
        if (!(item.getActionView() instanceof ActionButton)
                && toolbarController != null
                && toolbarController.isToolActive()) {
            viewerFragment.getToolManager().setTool(viewerFragment.getToolManager().createTool(ToolManager.ToolMode.PAN, null));
        }

        int i = item.getItemId();
        if (i == R.id.action_tabs) {
            showTabSwitcher();
        } else if (i == R.id.action_outline) {
            showOutline();
            // The outline item's checked state mirrors whether the navigation list is now shown.
            bottomNavController.setItemChecked(viewerFragment.isNavigationListShown(), R.id.action_outline);
        } else if (i == R.id.action_thumbnails) {
            showThumbnails(false, null);
        } else if (i == R.id.action_navigation ||
                i == DefaultToolbars.ButtonId.NAVIGATION.getValue()) {
            onNavigationClicked();
        } else if (i == R.id.toolbar_switcher) {
            // The toolbar switcher and overflow items need their action view as the anchor.
            // Without one they are treated as handled and nothing opens.
            if (item.getActionView() != null) {
                showToolbarSwitcher(item.getActionView());
            }
        } else if (i == R.id.action_overflow ||
                i == DefaultToolbars.ButtonId.MORE.getValue()) {
            if (item.getActionView() != null) {
                showOverflowMenu(item.getActionView());
            }
        } else if (i == R.id.action_bookmark_add) {
            ViewerTabBaseFragment currentViewer = getCurrentViewerFragment();
            if (currentViewer != null) {
                currentViewer.toggleBookmark();
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public ViewerTabFragment getCurrentViewerFragment() {
        // Narrows the parent's fragment to ViewerTabFragment; a fragment of any other class gives
        // null.
        ViewerTabBaseFragment viewerFragment = super.getCurrentViewerFragment();
        return viewerFragment instanceof ViewerTabFragment ? (ViewerTabFragment) viewerFragment : null;
    }

    @Override
    public void onStop() {
        super.onStop();

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Stopping in full-screen mode without an immersive status bar puts the window back into
        // non-fullscreen. The decor view's system UI flags are reset to visible.
        if (isFullScreenMode()
                && !SettingsManager.isImmersiveStatusBar(activity)
                && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isFullScreenMode() && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // The four placeholders are looked up for every event and matched against the event's view
        // by id.
        int action = event.getAction();
        View topPlaceholder = rootView.findViewById(R.id.top_toolbar_placeholder);
        View startPlaceholder = rootView.findViewById(R.id.start_toolbar_placeholder);
        View bottomPlaceholder = rootView.findViewById(R.id.bottom_toolbar_placeholder);
        View endPlaceholder = rootView.findViewById(R.id.end_toolbar_placeholder);

        switch (action) {
            // A drag start clears the highlight on all four placeholders.
            case DragEvent.ACTION_DRAG_STARTED:
                highlightDropTarget(topPlaceholder, false);
                highlightDropTarget(startPlaceholder, false);
                highlightDropTarget(endPlaceholder, false);
                highlightDropTarget(bottomPlaceholder, false);
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if (topPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(topPlaceholder, true);
                } else if (startPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(startPlaceholder, true);
                } else if (bottomPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(bottomPlaceholder, true);
                } else if (endPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(endPlaceholder, true);
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                if (topPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(topPlaceholder, false);
                } else if (startPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(startPlaceholder, false);
                } else if (bottomPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(bottomPlaceholder, false);
                } else if (endPlaceholder.getId() == v.getId()) {
                    highlightDropTarget(endPlaceholder, false);
                }
                break;
            case DragEvent.ACTION_DROP:
                // The first clip item holds the toolbar's position name from the drag start. A
                // drop on that same edge does nothing, and any other placeholder moves the toolbar
                // there.
                ClipData data = event.getClipData();
                if (data.getItemCount() > 0) {
                    String dropText = data.getItemAt(0).getText().toString();
                    if (topPlaceholder.getId() == v.getId()) {
                        if (dropText.equals(ToolbarPosition.TOP.name())) {
                            break;
                        }
                        moveToolbarTo(ToolbarPosition.TOP);
                    } else if (startPlaceholder.getId() == v.getId()) {
                        if (dropText.equals(ToolbarPosition.START.name())) {
                            break;
                        }
                        moveToolbarTo(ToolbarPosition.START);
                    } else if (bottomPlaceholder.getId() == v.getId()) {
                        if (dropText.equals(ToolbarPosition.BOTTOM.name())) {
                            break;
                        }
                        moveToolbarTo(ToolbarPosition.BOTTOM);
                    } else if (endPlaceholder.getId() == v.getId()) {
                        if (dropText.equals(ToolbarPosition.END.name())) {
                            break;
                        }
                        moveToolbarTo(ToolbarPosition.END);
                    }
                }
                break;
            // Hides the drop targets, restores the toolbar host for the current position and shows
            // the toolbar view that was hidden when the drag started.
            case DragEvent.ACTION_DRAG_ENDED:
                setToolbarsVisible(false);
                if (toolbarController != null) {
                    toolbarController.getToolbarView().setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // True for every event, so each placeholder keeps receiving the rest of the drag.
        return true;
    }

    protected void highlightDropTarget(View view, boolean highlight) {
        // The selected or normal drag-area drawable is loaded with the view's theme. mutate()
        // keeps each placeholder's drawable state separate.
        Drawable annotation_toolbar_drag_area = highlight
                ?
                ResourcesCompat.getDrawable(getResources(), R.drawable.annotation_toolbar_drag_area_selected, view.getContext().getTheme())
                :
                ResourcesCompat.getDrawable(getResources(), R.drawable.annotation_toolbar_drag_area, view.getContext().getTheme());

        if (annotation_toolbar_drag_area != null) {
            view.setBackground(annotation_toolbar_drag_area.mutate());
        }
    }

    public void moveToolbarTo(ToolbarPosition position) {
        // The new position is stored every time, but it is saved to settings and laid out only
        // when it differs from the previous dragged choice.
        boolean needToUpdate = toolbarPosition != position;

        toolbarPosition = position;
        if (needToUpdate) {
            Context context = getContext();
            if (context != null) {
                SettingsManager.setToolbarPosition(context, position);
            }
            updateToolbarLayout();
        }
    }

    protected void updateToolbarLayout() {
        // Requires both containers and the controller. This is a no-op before initTabHostViews has
        // built them.
        if (this.toolbarContainer == null || verticalToolbarContainer == null
                || toolbarController == null || getToolbarPosition() == null) {
            return;
        }

        // Both containers are detached from their current hosts before one of them is added to the
        // host for the new edge.
        ViewParent parent = this.toolbarContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.toolbarContainer);
        }
        ViewParent verticalParent = verticalToolbarContainer.getParent();
        if (verticalParent instanceof ViewGroup) {
            ((ViewGroup) verticalParent).removeView(verticalToolbarContainer);
        }

        // All hosts except the top one are hidden first, then only the new position's host is made
        // visible.
        rootView.findViewById(R.id.bottom_toolbar_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.toolbar_container_vert).setVisibility(View.GONE);
        rootView.findViewById(R.id.toolbar_container_vert_end).setVisibility(View.GONE);

        if (getToolbarPosition() == ToolbarPosition.TOP) {
            ((ViewGroup) rootView.findViewById(R.id.top_toolbar_container)).addView(this.toolbarContainer);
            toolbarController.attachToContainer(this.toolbarContainer, getToolbarPosition());
        } else if (getToolbarPosition() == ToolbarPosition.BOTTOM) {
            ((ViewGroup) rootView.findViewById(R.id.bottom_toolbar_container)).addView(this.toolbarContainer);
            rootView.findViewById(R.id.bottom_toolbar_container).setVisibility(View.VISIBLE);
            toolbarController.attachToContainer(this.toolbarContainer, getToolbarPosition());
        } else if (getToolbarPosition() == ToolbarPosition.START) {
            ((ViewGroup) rootView.findViewById(R.id.toolbar_container_vert)).addView(verticalToolbarContainer);
            rootView.findViewById(R.id.toolbar_container_vert).setVisibility(View.VISIBLE);
            toolbarController.attachToContainer(verticalToolbarContainer, getToolbarPosition());
        } else if (getToolbarPosition() == ToolbarPosition.END) {
            ((ViewGroup) rootView.findViewById(R.id.toolbar_container_vert_end)).addView(verticalToolbarContainer);
            rootView.findViewById(R.id.toolbar_container_vert_end).setVisibility(View.VISIBLE);
            toolbarController.attachToContainer(verticalToolbarContainer, getToolbarPosition());
        }

        // The controller learns the new position and bottom-nav mode. The preset bar visibility
        // and width are recomputed, because bottom-nav mode depends on whether the toolbar is
        // vertical.
        toolbarController.setToolbarPosition(getToolbarPosition());
        toolbarController.setBottomNavMode(shouldShowBottomNav());
        FrameLayout presetsContainer = rootView.findViewById(R.id.presets_container);
        presetsContainer.setVisibility(!presetBarHidden && !shouldShowBottomNav() ? View.VISIBLE : View.GONE);
        sizePresetsContainer(presetsContainer, ViewUtils.isLandscape(presetsContainer.getContext()));
        if (isCompactLayout()) {
            toolbarController.setStatusBarHeight(toolbar.getMeasuredHeight());
        }
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment != null) {
            View contentView = viewerFragment.getContentView();
            if (contentView != null) {
                // Insets are requested again on the current viewer's content view so it adjusts to
                // the moved toolbar.
                ViewCompat.requestApplyInsets(contentView);
            }
        }
    }

    protected void setToolbarsVisible(boolean visible) {

        // Shows every host while dragging. When the drag ends, only the host for the current
        // position stays visible, and TOP keeps every other host hidden.
        rootView.findViewById(R.id.bottom_toolbar_container).setVisibility(visible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.toolbar_container_vert).setVisibility(visible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.toolbar_container_vert_end).setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!visible) {
            switch (getToolbarPosition()) {
                case TOP:
                    break;
                case START:
                    rootView.findViewById(R.id.toolbar_container_vert).setVisibility(View.VISIBLE);
                    break;
                case BOTTOM:
                    rootView.findViewById(R.id.bottom_toolbar_container).setVisibility(View.VISIBLE);
                    break;
                case END:
                    rootView.findViewById(R.id.toolbar_container_vert_end).setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Drop placeholders are shown only while dragging.
        rootView.findViewById(R.id.top_toolbar_placeholder).setVisibility(visible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.start_toolbar_placeholder).setVisibility(visible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.bottom_toolbar_placeholder).setVisibility(visible ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.end_toolbar_placeholder).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isFullScreenModePreferred() {
        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // Returns false without an activity or without full-screen support. Otherwise the tablet
        // or phone full-screen setting is read once and cached until the next configuration
        // change.
        if (!fullScreenSupported) {
            return false;
        }

        if (cachedTablet != null) {
            return cachedTablet;
        }
        cachedTablet = ViewUtils.isTablet(getContext())
                ? SettingsManager.isTabletFullScreen(activity)
                : SettingsManager.isPhoneFullScreen(activity);

        return cachedTablet;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Clears the cached full-screen preference before anything else so it is read again for
        // the new configuration.
        cachedTablet = null;

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Tablets keep their layout on rotation. Below this, only phones adapt.
        if (ViewUtils.isTablet(activity)) {
            return;
        }

        if (toolbarController == null || rootView == null) {
            return;
        }

        // Bottom-nav mode follows landscape with a horizontal toolbar. Example: a phone in
        // landscape with the toolbar at TOP gives true, so the preset bar is hidden.
        boolean isBottomNavVisible = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isToolbarVertical();

        toolbarController.setBottomNavMode(isBottomNavVisible);

        FrameLayout presetsContainer = rootView.findViewById(R.id.presets_container);
        presetsContainer.setVisibility(!presetBarHidden && !isBottomNavVisible ? View.VISIBLE : View.GONE);
        sizePresetsContainer(presetsContainer, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Reloads the tabs and rebuilds the menu, because compact and phone-mode choices depend on
        // orientation.
        loadTabs(activity);

        FrameLayout bottomNavContainer = rootView.findViewById(R.id.bottom_nav_container);
        // The bottom nav container shows only in portrait and only when enabled.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE && bottomNavEnabled) {
            bottomNavContainer.setVisibility(View.VISIBLE);
        } else {
            bottomNavContainer.setVisibility(View.GONE);
        }

        onCreateOptionsMenu(toolbar.getMenu(), new MenuInflater(activity));
    }

    @Override
    public void onEditToolbarRequested() {
        ToolbarTabList model = tabViewModel.getTabList();
        if (model == null) {
            return;
        }

        // The favorites toolbar opens the favorites editor. Every other tab opens the regular
        // editor for that tab.
        if (model.getSelectedTab().toolbarBuilder.getToolbarTag().equals("SoldeBex_Favorite")) {
            showFavoritesEditor();
        } else {
            showToolbarEditor(model);
        }
    }

    @Override
    public void onSearchRequested() {
        final Activity activity = getActivity();
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (activity == null || viewerFragment == null) {
            return;
        }

        // Search needs a loaded document and no reflow mode. Reflow mode gets a toast. It also
        // stops when the conversion warning is shown.
        if (!viewerFragment.isDocumentLoaded()) {
            return;
        }

        if (viewerFragment.isReflowMode()) {
            ToastUtils.showText(activity, R.string.reflow_disable_search_clicked);
            return;
        }

        if (showConversionWarning(R.string.cant_search_while_converting_message, true)) {
            return;
        }

        if (searchToolbar != null && toolbar != null && viewerFragment.isDocumentLoaded()) {
            startSearch();

            AnalyticsManager.getInstance().sendEvent(11);
        }
    }

    /**
     * Tools selected elsewhere activate the same way as ink editing, without an annotation and
     * with page 0.
     */
    @Override
    public void onToolSelected(ToolManager.ToolMode toolMode) {
        activateTool(toolMode, null, 0);
    }

    @Override
    public void onToolModeRequested(ToolManager.ToolMode toolMode) {
    }

    @Override
    public void onNavigationListClosed(int titleRes) {
        super.onNavigationListClosed(titleRes);
        // The outline item is unchecked once the navigation list closes.
        bottomNavController.setItemChecked(false, R.id.action_outline);
    }

    /**
     * The side panel of a {@link ViewerTabFragment} takes the dialog and the reference is cleared.
     * Otherwise (and for a tab of another class) the dialog is shown only when a fragment manager
     * exists.
     */
    @Override
    protected void showBookmarksDialog() {
        ViewerTabBaseFragment viewerFragment = getCurrentTabFragment();
        if (viewerFragment == null) {
            return;
        }
        if (useSidePanel() && viewerFragment instanceof ViewerTabFragment) {
            ((ViewerTabFragment) viewerFragment).showBookmarksPanel(bookmarksDialog);
            bookmarksDialog = null;
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                bookmarksDialog.show(fragmentManager, "bookmarks_dialog");
            }
        }
    }

    @Override
    protected void handleViewerAction(ViewerAction action) {
        ViewerTabBaseFragment viewerFragment = getCurrentTabFragment();
        if (viewerFragment == null) {
            return;
        }
        // Actions are forwarded to the current tab. Without one they are dropped.
        viewerFragment.handleViewerAction(action);
    }

    /**
     * Editor items for the selected tab's toolbar. The flag is passed as favorites, so true leaves
     * out the header. Returns null before any tab list exists.
     */
    private ArrayList<EditorItem> getToolbarItems(boolean edit) {
        ToolbarTabList model = tabViewModel.getTabList();
        if (model == null) {
            return null;
        }

        ToolbarTab tab = model.getSelectedTab();
        ToolbarBuilder toolbarItems = tab.toolbarBuilder;
        return buildToolbarItems(toolbarItems, edit);
    }

    /**
     * Groups every non-favorites tab's items by tab name. Without a tab list, the factory's
     * default groups are used. Returns null without a context.
     */
    private ArrayList<EditorItem> buildTabToolbarItems() {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        LinkedHashMap<String, List<ToolbarItem>> toolbarGroupMap;
        ToolbarTabList model = tabViewModel.getTabList();
        if (model != null) {
            toolbarGroupMap = new LinkedHashMap<>();
            int tabCount = model.size();
            for (int i = 0; i < tabCount; i++) {
                ToolbarTab tab = model.getTab(i);
                if (!tab.getTag().equals("SoldeBex_Favorite")) {
                    toolbarGroupMap.put(tab.getName(context), ToolbarPreferences.getToolbarItems(tab.toolbarBuilder));
                }
            }
        } else {
            toolbarGroupMap = toolbarFactory.getDefaultToolbarGroups(context);
        }

        ToolManager toolManager = toolManagerViewModel.getToolManager();
        ArrayList<EditorItem> groupItemArrayList = new ArrayList<>();
        for (Map.Entry<String, List<ToolbarItem>> entry : toolbarGroupMap.entrySet()) {
            String theTabName = entry.getKey();
            List<ToolbarItem> items = entry.getValue();

            // Do not display disabled tool modes
            if (toolManager != null && toolManager.getDisabledToolModes() != null) {
                ToolbarBuilder.removeDisabledToolModes(items, toolManager.getDisabledToolModes());
            }

            // Groups left empty, or holding only multi-select and lasso-select buttons, are
            // skipped entirely.
            if (items.isEmpty()) {
                continue;
            }
            boolean onlyHasMultiSelect = true;
            for (ToolbarItem item : items) {
                if (item.buttonType != ToolbarButtonType.MULTI_SELECT
                        && item.buttonType != ToolbarButtonType.LASSO_SELECT) {
                    onlyHasMultiSelect = false;
                    break;
                }
            }
            if (onlyHasMultiSelect) {
                continue;
            }

            ArrayList<EditorItem> childItemArrayList = new ArrayList<>();
            for (ToolbarItem item : items) {
                // Titles prefer the string resource and fall back to the literal title when
                // titleRes is 0. Icons are wrapped and mutated so tinting one does not change the
                // shared drawable.
                String buttonTitle = item.titleRes != 0
                        ? getResources().getString(item.titleRes)
                        : item.title;
                childItemArrayList.add(new EditorButtonItem(item.id,
                        item.buttonType,
                        buttonTitle,
                        DrawableCompat.wrap(
                                getResources().getDrawable(item.iconRes)).mutate()));
            }

            // Each group gets a header named after its tab, followed by its buttons.
            EditorHeaderItem parentGroup = new EditorHeaderItem(0, theTabName, "");
            parentGroup.setGroupName(theTabName);
            groupItemArrayList.add(parentGroup);
            groupItemArrayList.addAll(childItemArrayList);
        }
        return groupItemArrayList;
    }

    /**
     * Copies the builder's items, removes disabled tool modes, sorts the rest by order, and drops
     * the customize button. A blank header leads the list unless it is for favorites.
     */
    private ArrayList<EditorItem> buildToolbarItems(ToolbarBuilder toolbarItems, boolean favorites) {
        ArrayList<ToolbarItem> items = new ArrayList<>(toolbarItems.getToolbarItems());

        ToolManager toolManager = toolManagerViewModel.getToolManager();
        if (toolManager != null && toolManager.getDisabledToolModes() != null) {
            ToolbarBuilder.removeDisabledToolModes(items, toolManager.getDisabledToolModes());
        }

        List<ToolbarItem> newItems = new ArrayList<>(items);
        Collections.sort(newItems, new Comparator<ToolbarItem>() {
            @Override
            public int compare(ToolbarItem o1, ToolbarItem o2) {
                // Ascending order by subtraction. Example: orders 3 and 1 give 2, so the order-1
                // item comes first.
                return o1.order - o2.order;
            }
        });

        ArrayList<EditorItem> childItemArrayList = new ArrayList<>();
        for (ToolbarItem item : newItems) {
            if (item.id == DefaultToolbars.ButtonId.CUSTOMIZE.getValue()) {
                continue;
            }

            String buttonTitle = item.titleRes != 0
                    ? getResources().getString(item.titleRes)
                    : item.title;
            childItemArrayList.add(new EditorButtonItem(item.id,
                    item.buttonType,
                    buttonTitle,
                    DrawableCompat.wrap(
                            getResources().getDrawable(item.iconRes)).mutate()));
        }

        ArrayList<EditorItem> groupItemArrayList = new ArrayList<>();
        if (!favorites) {
            groupItemArrayList.add(new EditorHeaderItem(0, 0, 0));
        }
        groupItemArrayList.addAll(childItemArrayList);
        return groupItemArrayList;
    }

    protected void showFavoritesEditor() {
        // The candidate list comes from all tabs and the current list from the selected favorites
        // toolbar. Either being null stops the editor.
        ArrayList<EditorItem> buttons = buildTabToolbarItems();
        ArrayList<EditorItem> availableButtons = getToolbarItems(true);

        if (buttons == null || availableButtons == null) {
            return;
        }

        ToolbarEditorViewModel viewModel = ViewModelProviders.of(this).get(ToolbarEditorViewModel.class);
        // Old observers are removed before observing again, so reopening the editor does not save
        // twice per change.
        viewModel.getFavoriteItemsData().removeObservers(getViewLifecycleOwner());
        viewModel.setFavoriteItems(buttons);
        viewModel.setAvailableItems(availableButtons);
        viewModel.getFavoriteItemsData().observe(getViewLifecycleOwner(), new Observer<ArrayList<EditorItem>>() {
            @Override
            public void onChanged(ArrayList<EditorItem> toolbarChooserListItems) {
                // Every change from the editor is saved as the favorites toolbar.
                showToolbarChooser(toolbarChooserListItems, true);
            }
        });

        final FavoritesEditorDialog dialog = FavoritesEditorDialog.newInstance();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, themeProvider.getDialogTheme());
        dialog.show(getChildFragmentManager(), FavoritesEditorDialog.TAG);
        dialog.setOnClosedListener(new ToolbarDialogFragment.OnClosedListener() {
            @Override
            public void onClosed() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    loadTabs(activity);

                    restartHideTimer();
                    ToolbarTabList model = tabViewModel.getTabList();
                    if (model != null) {
                        ToolbarTab tab = model.getSelectedTab();
                        AnalyticsManager.getInstance().sendEventWithParams(84, AnalyticsParams.favoritesEditorParams(tab));
                        AnalyticsManager.getInstance().sendEventWithParams(85, AnalyticsParams.favoritesSavedParams(tab));
                    }
                }
            }
        });
    }

    private void showToolbarEditor(final ToolbarTabList tabsModel) {
        ArrayList<EditorItem> buttons = getToolbarItems(false);
        if (buttons == null) {
            return;
        }

        // The hide timer stops while the editor is open and restarts when it closes.
        cancelHideTimer();

        final ToolbarEditorViewModel viewModel = ViewModelProviders.of(this).get(ToolbarEditorViewModel.class);
        viewModel.setToolbarItems(buttons);
        // Observers are replaced so each edit saves once as a regular (non-favorites) toolbar.
        viewModel.getToolbarItemsData().removeObservers(getViewLifecycleOwner());
        viewModel.getToolbarItemsData().observe(getViewLifecycleOwner(), new Observer<ArrayList<EditorItem>>() {
            @Override
            public void onChanged(ArrayList<EditorItem> toolbarChooserListItems) {
                showToolbarChooser(toolbarChooserListItems, false);
            }
        });
        // The previous editor subscription is removed before a new one is made, so each event is
        // handled once.
        disposables.remove(toolbarEditorEvents);
        toolbarEditorEvents = viewModel.getEvents().subscribe(new io.reactivex.functions.Consumer<ToolbarEditorEvent>() {
            @Override
            public void accept(ToolbarEditorEvent toolbarEditorEvent) {
                if (toolbarEditorEvent.getType() == ToolbarEditorEvent.Type.RESET) {
                    // Reset rebuilds the selected tab's default toolbar and sends its editor items
                    // back to the dialog.
                    ToolbarBuilder toolbarItems = DefaultToolbars.createDefaultToolbar(tabsModel.getSelectedTab().getTag());
                    viewModel.setToolbarItems(buildToolbarItems(toolbarItems, false));
                }
            }
        });
        disposables.add(toolbarEditorEvents);

        final ToolbarEditorDialog dialog = ToolbarEditorDialog.newInstance(tabsModel.getSelectedTab().getName(getContext()));
        dialog.setStyle(DialogFragment.STYLE_NORMAL, themeProvider.getDialogTheme());
        dialog.show(getChildFragmentManager(), ToolbarEditorDialog.TAG);
        dialog.setOnClosedListener(new ToolbarDialogFragment.OnClosedListener() {
            @Override
            public void onClosed() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    loadTabs(activity);

                    restartHideTimer();
                    ToolbarTabList model = tabViewModel.getTabList();
                    if (model != null) {
                        ToolbarTab tab = model.getSelectedTab();
                        // Saving decides whether the extra saved event is sent; the timed editor
                        // event is sent either way.
                        boolean saved = dialog.isSaved();
                        AnalyticsManager.getInstance().sendTimedEvent(82, AnalyticsParams.toolbarEditorParams(tab, saved));
                        if (saved) {
                            AnalyticsManager.getInstance().sendEventWithParams(83, AnalyticsParams.toolbarSavedParams(tab));
                        }
                    }
                }
            }
        });
    }

    private void showToolbarChooser(ArrayList<EditorItem> buttonItems, boolean favorites) {
        FragmentActivity activity = getActivity();
        ToolbarTabList model = tabViewModel.getTabList();
        if (activity == null || model == null) {
            return;
        }

        ToolbarTab tab = model.getSelectedTab();
        String tabTag = tab.getTag();
        String name = tab.getName(activity);
        // Saves the items on the stream from ToolbarPreferences and observes the result on the
        // main thread. Toolbar state is refreshed only when something was updated.
        disposables.add(ToolbarPreferences.saveToolbarItems(activity, tabTag, name, buttonItems, favorites)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean updated) {
                        if (updated) {
                            refreshToolbarState();
                        }
                    }
                }));
    }

    /**
     * Reflow, undo/redo, toolbar buttons, view mode and search are refreshed together after a tab
     * or toolbar change.
     */
    private void refreshToolbarState() {
        updateReflowState();
        updateUndoRedoState();
        refreshToolbarButtons();
        refreshViewModeButton();
        refreshSearchButton();
    }

    /**
     * Switches to the toolbar tab with the given tag.
     *
     * @param id the toolbar tab tag
     */
    public void switchTab(String id) {
        // Selection goes through the view model. The tab list observer in loadTabs then applies
        // it.
        tabViewModel.selectTab(id);
    }

    protected void loadTabs(final Activity activity) {
        // The current hasTools value is captured and the list is built on an io thread;
        // checkNotOnMainThread guards that.
        disposables.add(io.reactivex.Single.just(hasTools)
                .map(new io.reactivex.functions.Function<Boolean, List<ToolbarTab>>() {
                    @Override
                    public List<ToolbarTab> apply(Boolean hadTabs) {
                        ViewUtils.checkNotOnMainThread();
                        List<ToolbarTab> tabList;
                        // No tab bar gives a view-only list. Configured builders, merged with the
                        // defaults when the config asks for it, give the configured tabs minus
                        // hidden ones. Otherwise the default tabs are used. Each list gets a
                        // selected tab.
                        if (!showTabBar) {
                            tabList = new ArrayList<ToolbarTab>();
                            tabList.add(new ToolbarTab(DefaultToolbars.VIEW_TOOLBAR));
                            selectDefaultTab(activity, tabList);
                        } else if (viewerConfig != null && hadTabs) {
                            List<ToolbarBuilder> toolbarItems = viewerConfig.getToolbarBuilders();
                            tabList = new ArrayList<ToolbarTab>();
                            for (ToolbarBuilder toolbarItem : toolbarItems) {
                                if (viewerConfig.isMergeToolbarDefaults()) {
                                    toolbarItem = toolbarFactory.mergeWithDefaults(activity, toolbarItem);
                                }
                                ToolbarTab tab = new ToolbarTab(toolbarItem);
                                tabList.add(tab);
                            }

                            removeHiddenTabs(tabList);
                            selectDefaultTab(activity, tabList);
                        } else {
                            tabList = createDefaultTabs(activity);
                        }
                        return tabList;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<ToolbarTab>>() {
                    @Override
                    public void accept(List<ToolbarTab> tabList) {
                        // The finished list is wrapped and published on the main thread, and its
                        // observers run from there.
                        ToolbarTabList tabModel = new ToolbarTabList(tabList);
                        tabViewModel.setTabList(tabModel);
                    }
                }));

        // Runs for every new tab list and for every tab selection. It pushes the selected tab's
        // buttons into the annotation toolbar, updates the switcher label and arrow, stores the
        // last used tab, and keeps the undo item visible only on the view tab. The observers of an
        // earlier load are removed first, so each change runs this once.
        tabViewModel.removeTabListObservers(getViewLifecycleOwner());
        tabViewModel.observeTabList(getViewLifecycleOwner(), new Observer<ToolbarTabList>() {
            @Override
            public void onChanged(ToolbarTabList model) {
                if (model != null) {
                    ToolbarTab tab = model.getSelectedTab();
                    if (viewerConfig == null || viewerConfig.isShowAppBar()) {
                        if (toolbarController != null) {
                            toolbarController.setToolbar(tab.toolbarBuilder);
                        }
                    }
                    refreshToolbarState();
                    if (toolbarController != null) {
                        toolbarController.setGravity(getToolbarGravity());
                    }
                    switcherButton.setText(tab.getName(activity));
                    switcherCompactButton.setText(tab.getName(activity));
                    if (model.isSwitchingEnabled()) {
                        switcherButton.setClickable(true);
                        switcherButton.showArrow();
                        switcherCompactButton.setClickable(true);
                        switcherCompactButton.showArrow();
                    } else {
                        switcherButton.setClickable(false);
                        switcherButton.hideArrow();
                        switcherCompactButton.setClickable(false);
                        switcherCompactButton.hideArrow();
                    }

                    boolean needPendingTask = viewerConfig == null || viewerConfig.isRememberLastUsedToolbar();
                    if (needPendingTask) {
                        ToolbarPreferences.setLastSelectedToolbar(activity, tab.getTag());
                    }

                    // In compact layout the main toolbar is shown only on the view tab and hidden
                    // on every other tab.
                    if (isCompactLayout()) {
                        if (tab.getTag().equals("SoldeBex_View")) {
                            showMainToolbar();
                        } else {
                            toolbar.setVisibility(View.GONE);
                        }
                    }

                    if (tab.getTag().equals("SoldeBex_View")) {
                        updateUndoRedoVisibility(true);
                    } else {
                        if (undoMenuItem != null) {
                            undoMenuItem.setVisible(false);
                        }
                    }
                }
            }
        });
        // Observers are replaced on each load. The page indicator hides while the preset bar is
        // visible and returns, when it closes, only if the app bar is visible.
        presetsViewModel.removePresetBarObservers(getViewLifecycleOwner());
        presetsViewModel.observePresetBarState(getViewLifecycleOwner(), new Observer<PresetBarState>() {
            @Override
            public void onChanged(PresetBarState state) {
                ViewerTabFragment viewerFragment = getCurrentViewerFragment();
                if (state == null || viewerFragment == null) {
                    return;
                }

                if (state.visible) {
                    viewerFragment.setPageIndicatorVisible(false, true);
                } else {
                    if (appBarLayout.getVisibility() == View.VISIBLE) {
                        viewerFragment.setPageIndicatorVisible(true, true);
                    }
                }
            }
        });
    }

    /**
     * Builds the ten default tabs, removes those the config hides, and picks the selected one.
     */
    private List<ToolbarTab> createDefaultTabs(Activity activity) {
        List<ToolbarTab> tabList = createTabList(activity);
        removeHiddenTabs(tabList);
        selectDefaultTab(activity, tabList);
        return tabList;
    }

    protected List<ToolbarTab> createTabList(Activity activity) {
        // Fixed tab order from view to favorites. Tabs that createTab returns as null are still
        // added to the list.
        List<ToolbarTab> tabList = new ArrayList<ToolbarTab>();
        boolean isCompactTabBar = isCompactLayout();
        tabList.add(createTab(activity, "SoldeBex_View", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Annotate", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Draw", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Fill_and_Sign", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Prepare_Form", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Insert", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Measure", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Pens", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Redact", isCompactTabBar));
        tabList.add(createTab(activity, "SoldeBex_Favorite", isCompactTabBar));
        return tabList;
    }

    /**
     * The view toolbar comes from the same factory method in both layouts. In compact layout each
     * other tab uses its compact toolbar, with a sticky More button added in phone mode. An
     * unknown id gives null in either layout.
     */
    protected ToolbarTab createTab(Activity activity, String tabId, boolean isCompactTabBar) {
        if (tabId.equals("SoldeBex_View")) {
            return new ToolbarTab(toolbarFactory.createViewToolbar());
        }

        if (isCompactTabBar) {
            // Compact layout has an overflow button
            switch (tabId) {
                case "SoldeBex_Favorite":
                    ToolbarBuilder buttonItems = toolbarFactory.createCompactFavoriteToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Insert":
                    buttonItems = toolbarFactory.createCompactInsertToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Prepare_Form":
                    buttonItems = toolbarFactory.createCompactPrepareFormToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Redact":
                    buttonItems = toolbarFactory.createCompactRedactToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Measure":
                    buttonItems = toolbarFactory.createCompactMeasureToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Annotate":
                    buttonItems = toolbarFactory.createCompactAnnotateToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Draw":
                    buttonItems = toolbarFactory.createCompactDrawToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Pens":
                    buttonItems = toolbarFactory.createCompactPensToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                case "SoldeBex_Fill_and_Sign":
                    buttonItems = toolbarFactory.createCompactFillAndSignToolbar(activity);
                    if (isPhoneMode()) {
                        buttonItems.addCustomStickyButton(R.string.more,
                                R.drawable.ic_overflow_white_24dp,
                                DefaultToolbars.ButtonId.MORE.getValue());
                    }
                    return new ToolbarTab(buttonItems);
                default:
                    return null;
            }
        }

        switch (tabId) {
            case "SoldeBex_Favorite":
                return new ToolbarTab(toolbarFactory.createFavoriteToolbar(activity));
            case "SoldeBex_Insert":
                return new ToolbarTab(toolbarFactory.createInsertToolbar(activity));
            case "SoldeBex_Prepare_Form":
                return new ToolbarTab(toolbarFactory.createPrepareFormToolbar(activity));
            case "SoldeBex_Redact":
                return new ToolbarTab(toolbarFactory.createRedactToolbar(activity));
            case "SoldeBex_Measure":
                return new ToolbarTab(toolbarFactory.createMeasureToolbar(activity));
            case "SoldeBex_Annotate":
                return new ToolbarTab(toolbarFactory.createAnnotateToolbar(activity));
            case "SoldeBex_Draw":
                return new ToolbarTab(toolbarFactory.createDrawToolbar(activity));
            case "SoldeBex_Pens":
                return new ToolbarTab(toolbarFactory.createPensToolbar(activity));
            case "SoldeBex_Fill_and_Sign":
                return new ToolbarTab(toolbarFactory.createFillAndSignToolbar(activity));
            default:
                return null;
        }
    }

    /**
     * Activates another tool or a toolbar function by item id.
     *
     * @param itemId the toolbar button item id of either a tool or a toolbar function,
     *               or -1 to deselect the current button.
     */
    public void selectToolbarButton(int itemId) {
        if (toolbarController == null) {
            return;
        }

        if (itemId == -1) {
            // Back to PAN mode
            toolbarController.closeToolbar();
        } else {
            // Tool mode
            toolbarController.selectButton(itemId);
        }
    }

    private void removeHiddenTabs(List<ToolbarTab> tabList) {
        // Removes tabs whose tag is in the config's hidden list. With no config or no list,
        // nothing is removed.
        Set<String> hiddenTabSet = new HashSet<>();
        if (viewerConfig != null && viewerConfig.getHiddenToolbarTags() != null) {
            hiddenTabSet.addAll(Arrays.asList(viewerConfig.getHiddenToolbarTags()));
        }

        Iterator<ToolbarTab> iterator = tabList.iterator();
        while (iterator.hasNext()) {
            ToolbarTab tab = iterator.next();
            if (hiddenTabSet.contains(tab.getTag())) {
                iterator.remove();
            }
        }
    }

    /**
     * -1 closes the toolbar. Other ids switch to the tab that holds the button, when there is such
     * a tab, and then select the button. Ids not found in any tab are ignored.
     */
    private void selectTab(int buttonId) {
        if (buttonId == -1) {
            if (toolbarController != null) {
                toolbarController.closeToolbar();
            }
            return;
        }

        ToolbarTabList model = tabViewModel.getTabList();
        if (model != null) {
            String tabTag = model.findTagForButton(buttonId);
            if (tabTag != null) {
                if (!tabTag.equals(model.getSelectedTab().getTag())) {
                    switchTab(tabTag);
                }
                selectToolbarButton(buttonId);
            }
        }
    }

    private void selectDefaultTab(Activity activity, List<ToolbarTab> tabList) {
        String lastSelectedTabTag = ToolbarPreferences.getLastSelectedToolbar(activity);

        // Prefer the last used tab, then the configured default tab, then the annotate tab,
        // and otherwise the first tab available
        boolean rememberLastTab = viewerConfig == null || viewerConfig.isRememberLastUsedToolbar();
        boolean found = false;
        // The remembered tab counts only when remembering is allowed and the tag still exists in
        // this list.
        if (lastSelectedTabTag != null && rememberLastTab) {
            for (ToolbarTab tab : tabList) {
                if (tab.getTag().equals(lastSelectedTabTag)) {
                    tab.setSelected(true);
                    found = true;
                    break;
                }
            }
        }

        String defaultTabTag = null;
        if (viewerConfig != null) {
            defaultTabTag = viewerConfig.getInitialToolbarTag();
        }

        if (!found && defaultTabTag != null) {
            for (ToolbarTab tab : tabList) {
                if (tab.getTag().equals(defaultTabTag)) {
                    tab.setSelected(true);
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            for (ToolbarTab tab : tabList) {
                if (tab.getTag().equals("SoldeBex_Annotate")) {
                    tab.setSelected(true);
                    found = true;
                    break;
                }
            }
        }

        // An empty list leaves no tab selected.
        if (!found) {
            if (tabList.iterator().hasNext()) {
                ToolbarTab tab = tabList.iterator().next();
                tab.setSelected(true);
            }
        }
    }

    /**
     * The undo item shows only on the view tab, with a tool manager that shows undo/redo, outside
     * reflow mode, with undo/redo allowed by the config and the flag set.
     */
    protected void updateUndoRedoVisibility(boolean callUpdateInvalidate) {
        if (undoMenuItem != null) {
            boolean isPdfViewCtrlTabVisible = false;
            ToolbarTabList model = tabViewModel.getTabList();
            if (model != null && model.getSelectedTab().getTag().equals("SoldeBex_View")) {
                isPdfViewCtrlTabVisible = true;
            }
            ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
            if (viewerFragment == null || viewerFragment.getToolManager() == null || !viewerFragment.getToolManager().isShowUndoRedo() || viewerFragment.isReflowMode()) {
                isPdfViewCtrlTabVisible = false;
            }
            undoMenuItem.setVisible(callUpdateInvalidate
                    && (viewerConfig == null || (viewerConfig.isShowUndoRedo()))
                    && isPdfViewCtrlTabVisible);
        }
    }

    protected boolean isCompactLayout() {
        // Without a config the compact layout is used.
        return viewerConfig == null || viewerConfig.isUseCompactViewer();
    }

    /**
     * True on tablets or in landscape, when the config allows phone mode or there is no config.
     * Example: a portrait phone gives false.
     */
    protected boolean isPhoneMode() {
        boolean isPhoneMode = false;
        if (viewerConfig == null || viewerConfig.isPhoneModeEnabled()) {
            Context context = getContext();
            if (context != null) {
                isPhoneMode = ViewUtils.isTablet(context) ||
                        ViewUtils.isLandscape(context);
            }
        }

        return isPhoneMode;
    }

    @Override
    protected void updateMenuItemIcon(MenuItem menuItem, Activity activity) {
        // Configured menus keep the icons they were built with.
        if (menuCustomized) {
            return;
        }

        super.updateMenuItemIcon(menuItem, activity);
    }

    @Override
    protected void updateButtonVisibility(boolean startFromView) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        super.updateButtonVisibility(startFromView);

        MenuItem search = getToolbarMenuItem(R.id.action_search);
        MenuItem reflow = getToolbarMenuItem(R.id.action_reflow_mode);
        MenuItem bookmark = getToolbarMenuItem(R.id.action_bookmark_add);
        MenuItem searchOptionsItem = getOverflowMenuItem(R.id.action_search);
        MenuItem reflowOptionsItem = getOverflowMenuItem(R.id.action_reflow_mode);
        MenuItem bookmarkOptionsItem = getOverflowMenuItem(R.id.action_bookmark_add);

        // Search, reflow and bookmark items on both the toolbar and the overflow show only in
        // phone mode or with a customized menu, and then follow the config.
        if (search != null) {
            if (isPhoneMode() || menuCustomized) {
                search.setVisible(viewerConfig == null || viewerConfig.isShowSearchButton());
            } else {
                search.setVisible(false);
            }
        }
        if (reflow != null) {
            if (isPhoneMode() || menuCustomized) {
                reflow.setVisible(viewerConfig == null || viewerConfig.isShowReflowButton());
            } else {
                reflow.setVisible(false);
            }
        }

        if (bookmark != null) {
            if (isPhoneMode() || menuCustomized) {
                bookmark.setVisible(canAddBookmarks());
            } else {
                bookmark.setVisible(false);
            }
        }

        if (searchOptionsItem != null) {
            if (isPhoneMode() || menuCustomized) {
                searchOptionsItem.setVisible(viewerConfig == null || viewerConfig.isShowSearchButton());
            } else {
                searchOptionsItem.setVisible(false);
            }
        }
        if (reflowOptionsItem != null) {
            if (isPhoneMode() || menuCustomized) {
                reflowOptionsItem.setVisible(viewerConfig == null || viewerConfig.isShowReflowButton());
            } else {
                reflowOptionsItem.setVisible(false);
            }
        }

        if (bookmarkOptionsItem != null) {
            if (isPhoneMode() || menuCustomized) {
                bookmarkOptionsItem.setVisible(canAddBookmarks());
            } else {
                bookmarkOptionsItem.setVisible(false);
            }
        }

        // True only with a config that shows the navigation list and at least one of its lists.
        // Without a config the outline item is shown regardless.
        boolean editingEnabled = (viewerConfig != null
                && viewerConfig.isShowNavigationList()
                && (viewerConfig.isShowOutlineList()
                || viewerConfig.isShowAnnotationsList()
                || viewerConfig.isShowUserBookmarksList()));

        // Bottom nav items need startFromView plus their config flag, and bookmarks also need
        // canAddBookmarks.
        if (bottomNavController != null) {
            bottomNavController.setItemVisible(startFromView
                    && (viewerConfig == null || viewerConfig.isShowSearchButton()), R.id.action_search);
            bottomNavController.setItemVisible(startFromView
                    && (viewerConfig == null || viewerConfig.isShowViewModeButton()), R.id.action_viewmode);
            bottomNavController.setItemVisible(startFromView
                    && (viewerConfig == null || viewerConfig.isShowThumbnailsButton()), R.id.action_thumbnails);
            bottomNavController.setItemVisible(startFromView
                    && (viewerConfig == null || editingEnabled), R.id.action_outline);
            bottomNavController.setItemVisible(startFromView
                    && (viewerConfig == null || viewerConfig.isShowReflowButton()), R.id.action_reflow_mode);
            bottomNavController.setItemVisible(startFromView
                    && canAddBookmarks(), R.id.action_bookmark_add);

            // A bottom nav with nothing visible is hidden and marked disabled, and stays disabled
            // until a new fragment is created.
            if (!bottomNavController.hasVisibleItems()) {
                bottomContainer.setVisibility(View.GONE);
                bottomNavEnabled = false;
            }
        }

        // Toolbar undo/redo items follow startFromView and the config flag.
        if (toolbarController != null) {
            toolbarController.setItemVisible(DefaultToolbars.ButtonId.UNDO.getValue(), startFromView
                    && (viewerConfig == null || viewerConfig.isShowUndoRedo()));
            toolbarController.setItemVisible(DefaultToolbars.ButtonId.REDO.getValue(), startFromView
                    && (viewerConfig == null || viewerConfig.isShowUndoRedo()));
        }

        updateUndoRedoVisibility(true);

        MenuItem thumbnails = getToolbarMenuItem(R.id.action_thumbnails);
        MenuItem outline = getToolbarMenuItem(R.id.action_outline);
        MenuItem thumbnailsOptions = getOverflowMenuItem(R.id.action_thumbnails);
        MenuItem outlineOptions = getOverflowMenuItem(R.id.action_outline);

        if (thumbnails != null) {
            if (isPhoneMode() || menuCustomized) {
                thumbnails.setVisible(viewerConfig == null || viewerConfig.isShowThumbnailsButton());
            } else {
                thumbnails.setVisible(false);
            }
        }
        if (outline != null) {
            if (isPhoneMode() || menuCustomized) {
                outline.setVisible(viewerConfig == null || editingEnabled);
            } else {
                outline.setVisible(false);
            }
        }
        if (thumbnailsOptions != null) {
            if (isPhoneMode() || menuCustomized) {
                thumbnailsOptions.setVisible(viewerConfig == null || viewerConfig.isShowThumbnailsButton());
            } else {
                thumbnailsOptions.setVisible(false);
            }
        }
        if (outlineOptions != null) {
            if (isPhoneMode() || menuCustomized) {
                outlineOptions.setVisible(viewerConfig == null || editingEnabled);
            } else {
                outlineOptions.setVisible(false);
            }
        }

        // The tabs item follows only the config, not phone mode.
        if (tabsMenuItem != null) {
            tabsMenuItem.setVisible(viewerConfig == null || viewerConfig.isShowTabsButton());
        }

        updateUndoRedoState();
    }

    @Override
    protected void updateUndoRedoState() {
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment == null) {
            return;
        }
        if (toolbarController == null) {
            return;
        }

        ToolManager toolManager = viewerFragment.getToolManager();
        UndoRedoManager undoRedoManager = toolManager != null ? toolManager.getUndoRedoManger() : null;
        // Undo and redo are usable only outside reflow mode, with toolbars unlocked and an undo
        // manager present. Each button also needs its own can-undo or can-redo state and a tool
        // manager that shows undo/redo.
        boolean canUndoRedo = !viewerFragment.isReflowMode() &&
                !toolbarsLocked &&
                undoRedoManager != null;
        if (canUndoRedo) {
            if (undoRedoManager.canUndo() && toolManager.isShowUndoRedo()) {
                toolbarController.setItemEnabled(DefaultToolbars.ButtonId.UNDO.getValue(), true);
                if (undoButton != null) {
                    undoButton.enableIcon();
                }
            } else {
                toolbarController.setItemEnabled(DefaultToolbars.ButtonId.UNDO.getValue(), false);
                if (undoButton != null) {
                    undoButton.disableIcon();
                }
            }
            if (undoRedoManager.canRedo() && toolManager.isShowUndoRedo()) {
                toolbarController.setItemEnabled(DefaultToolbars.ButtonId.REDO.getValue(), true);
            } else {
                toolbarController.setItemEnabled(DefaultToolbars.ButtonId.REDO.getValue(), false);
            }
        } else {
            toolbarController.setItemEnabled(DefaultToolbars.ButtonId.UNDO.getValue(), false);
            toolbarController.setItemEnabled(DefaultToolbars.ButtonId.REDO.getValue(), false);
            if (undoButton != null) {
                undoButton.disableIcon();
            }
        }
    }

    @Override
    protected void updateReflowState() {
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (viewerFragment == null) {
            return;
        }

        // The reflow item's checked state always mirrors the mode.
        bottomNavController.setItemChecked(viewerFragment.isReflowMode(), R.id.action_reflow_mode);

        MenuItem reflow = getToolbarMenuItem(R.id.action_reflow_mode);
        MenuItem search = getToolbarMenuItem(R.id.action_search);
        MenuItem reflowOptions = getOverflowMenuItem(R.id.action_reflow_mode);
        MenuItem searchOptions = getOverflowMenuItem(R.id.action_search);
        // Reflow disables search everywhere, dims search icons to the resource alpha, checks the
        // reflow items and hides undo.
        if (viewerFragment.isReflowMode()) {
            if (bottomNavController != null) {
                bottomNavController.setItemEnabled(false, R.id.action_search);
            }

            if (reflow != null) {
                reflow.setChecked(true);
            }
            if (search != null) {
                if (search.getIcon() != null) {
                    int alpha = getResources().getInteger(R.integer.reflow_disabled_button_alpha);
                    search.getIcon().setAlpha(alpha);
                }
                search.setEnabled(false);
            }
            if (reflowOptions != null) {
                reflowOptions.setChecked(true);
            }
            if (searchOptions != null) {
                if (searchOptions.getIcon() != null) {
                    int alpha = getResources().getInteger(R.integer.reflow_disabled_button_alpha);
                    searchOptions.getIcon().setAlpha(alpha);
                }
                searchOptions.setEnabled(false);
            }

            if (undoMenuItem != null) {
                undoMenuItem.setVisible(false);
            }
        } else {
            // Leaving reflow re-enables search at full alpha (255), unchecks the reflow and search
            // items, and recomputes undo visibility.
            if (bottomNavController != null) {
                bottomNavController.setItemEnabled(true, R.id.action_search);
            }

            if (reflow != null) {
                reflow.setChecked(false);
            }
            if (reflowOptions != null) {
                reflowOptions.setChecked(false);
            }
            if (search != null) {
                search.setChecked(false);
            }
            if (search != null) {
                if (search.getIcon() != null) {
                    search.getIcon().setAlpha(255);
                }
                search.setEnabled(true);
            }
            if (searchOptions != null) {
                searchOptions.setChecked(false);
            }
            if (searchOptions != null) {
                if (searchOptions.getIcon() != null) {
                    searchOptions.getIcon().setAlpha(255);
                }
                searchOptions.setEnabled(true);
            }
            updateUndoRedoVisibility(true);
        }
    }

    private void updateBookmarkItem(BookmarkEvent bookmarkLiveEvent) {
        if (getActivity() == null) {
            return;
        }

        // The filled or outline bookmark icon and the matching add or remove title follow the
        // event. The bottom nav icon is left untinted, while a filled toolbar or overflow icon is
        // tinted.
        boolean isBookmarked = bookmarkLiveEvent.isBookmarked();
        int bookmarkActionId = R.id.action_bookmark_add;
        Drawable bm = ResourcesCompat.getDrawable(getResources(), isBookmarked ? R.drawable.ic_bookmarks_filled : R.drawable.ic_bookmarks_white_24dp, null);
        bottomNavController.setItemChecked(isBookmarked, bookmarkActionId);
        bottomNavController.setItemTinted(bookmarkActionId, false);
        if (bm != null) {
            bottomNavController.setItemIcon(bookmarkActionId, bm);
        }

        Activity activity = getActivity();
        MenuItem bookmarkItem = getToolbarMenuItem(bookmarkActionId);
        MenuItem bookmarkOptionsItem = getOverflowMenuItem(bookmarkActionId);
        if (bookmarkItem != null) {
            bookmarkItem.setIcon(isBookmarked ? R.drawable.ic_bookmarks_filled :
                    R.drawable.ic_bookmarks_white_24dp);
            if (isBookmarked) {
                bookmarkItem.setIcon(ViewUtils.tintDrawable(activity, bookmarkItem.getIcon()));
            }
            bookmarkItem.setTitle(isBookmarked ? R.string.action_remove_bookmark : R.string.action_add_bookmark);
        }
        if (bookmarkOptionsItem != null) {
            bookmarkOptionsItem.setIcon(isBookmarked ? R.drawable.ic_bookmarks_filled :
                    R.drawable.ic_bookmarks_white_24dp);
            if (isBookmarked) {
                bookmarkOptionsItem.setIcon(ViewUtils.tintDrawable(activity, bookmarkOptionsItem.getIcon()));
            }
            bookmarkOptionsItem.setTitle(isBookmarked ? R.string.action_remove_bookmark : R.string.action_add_bookmark);
        }
    }

    @Override
    public void showUi() {
        Activity activity = getActivity();
        ViewerTabBaseFragment viewerFragment = getCurrentViewerFragment();
        if (activity == null || viewerFragment == null) {
            return;
        }

        // Toolbars are shown only when nothing is visible yet and the viewer hides both its system
        // views and toolbars. The system UI is shown whenever toolbars are hideable.
        boolean hideSystemViews = viewerFragment.shouldHideSystemViews();
        boolean hidetoolbars = viewerFragment.shouldHideToolbars();

        boolean docVisible = bottomContainer.getVisibility() == View.VISIBLE || appBarLayout.getVisibility() == View.VISIBLE;

        if (!docVisible && hideSystemViews && hidetoolbars) {
            setToolbarsShown(true);
        }

        if (hidetoolbars) {
            showSystemUi();
        }
    }

    @Override
    public void hideUi() {
        Activity activity = getActivity();
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        if (activity == null || viewerFragment == null) {
            return;
        }
        // Visible toolbars are hidden only when hiding is supported. The system UI hides when the
        // screen has a status bar and either the toolbars were visible and hideable or the
        // toolbars were already hidden.
        boolean supportedFlags = viewerFragment.isToolbarHidingSupported();
        boolean screenHasStatusBar = viewerFragment.isStatusBarShown();
        boolean showHide = bottomContainer.getVisibility() == View.VISIBLE || appBarLayout.getVisibility() == View.VISIBLE;

        if (showHide && supportedFlags) {
            setToolbarsShown(false);
        }
        if (showHide && supportedFlags && screenHasStatusBar
                || !showHide && screenHasStatusBar) {
            hideSystemUi();
        }
    }

    protected void sizePresetsContainer(FrameLayout presetsContainer, boolean isLandscape) {
        // Only a visible container is resized. In landscape it wraps its content with the bottom
        // sheet width as minimum; in portrait it fills the width.
        if (presetsContainer.getVisibility() == View.VISIBLE) {
            if (isLandscape) {
                presetsContainer.setMinimumWidth(presetsContainer.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width));
                presetsContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                presetsContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            presetsContainer.setLayoutParams(presetsContainer.getLayoutParams());
        }
    }

    @Override
    public PresetBarPresenter getPresetPresenter() {
        return presetPresenter;
    }

    /**
     * Tablets use the bottom nav in phone mode. Other devices need phone mode and a horizontal
     * toolbar. No context gives false.
     */
    protected boolean shouldShowBottomNav() {
        Context context = getContext();
        if (context != null) {
            if (ViewUtils.isTablet(context)) {
                return isPhoneMode();
            } else {
                return isPhoneMode() && !isToolbarVertical();
            }
        }

        return false;
    }

    protected boolean hasCustomMenuItems() {
        // True only when the config lists at least one menu item id.
        return viewerConfig != null && viewerConfig.getToolbarMenuItemIds() != null && viewerConfig.getToolbarMenuItemIds().length > 0;
    }

    /**
     * Shows the main toolbar unless it is disabled, or the compact layout is used
     * and the view toolbar tab is not selected.
     */
    protected void showMainToolbar() {
        if (viewerConfig == null || viewerConfig.isShowTopToolbar()) {
            if (isCompactLayout()) {
                ToolbarTabList model = tabViewModel.getTabList();
                if (model == null || !model.getSelectedTab().getTag().equals("SoldeBex_View")) {
                    return;
                }
            }
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    protected ToolbarBuilder buildBottomNavItems() {
        ToolbarBuilder toolbarBuilder;
        // A custom bottom bar from the config wins. Otherwise it is thumbnails, search and reflow,
        // then bookmarks when allowed, outline (selectable with a side panel), and a More item in
        // compact layout.
        if (hasCustomBottomNav && viewerConfig.getBottomBarBuilder() != null) {
            toolbarBuilder = viewerConfig.getBottomBarBuilder().build();
        } else {
            toolbarBuilder = ToolbarBuilder.withTag("BottomNav")
                    .addCustomButton(R.string.pref_viewmode_thumbnails,
                            R.drawable.ic_thumbnails_grid_black_24dp,
                            R.id.action_thumbnails)
                    .addCustomButton(R.string.action_search,
                            R.drawable.ic_search_white_24dp, R.id.action_search)
                    .addCustomSelectableButton(R.string.pref_viewmode_reflow,
                            R.drawable.ic_view_mode_reflow_black_24dp,
                            R.id.action_reflow_mode);
            if (canAddBookmarks()) {
                toolbarBuilder = toolbarBuilder.addCustomSelectableButton(R.string.action_add_bookmark,
                        R.drawable.ic_bookmarks_white_24dp,
                        R.id.action_bookmark_add);
            }
            if (useSidePanel()) {
                toolbarBuilder.addCustomSelectableButton(R.string.action_outline,
                        R.drawable.ic_outline_white_24dp,
                        R.id.action_outline);
            } else {
                toolbarBuilder.addCustomButton(R.string.action_outline,
                        R.drawable.ic_outline_white_24dp,
                        R.id.action_outline);
            }
            if (isCompactLayout()) {
                toolbarBuilder.addCustomButton(R.string.more, R.drawable.ic_overflow_white_24dp,
                        R.id.action_overflow);
            }
        }
        return toolbarBuilder;
    }

    @Override
    protected void onHideSystemUiRequested() {
        // Requests from the base class hide the system UI. Show requests are ignored.
        hideSystemUi();
    }

    @Override
    protected void onShowSystemUiRequested() {
    }

    @Override
    protected void onTabFragmentCreated(Fragment fragment) {
        super.onTabFragmentCreated(fragment);
        // Each new viewer tab reports toolbar requests, edit requests and snackbars to this
        // fragment.
        if (fragment instanceof ViewerTabFragment) {
            ViewerTabFragment viewerFragment = (ViewerTabFragment) fragment;
            viewerFragment.setToolbarHostListener(this);
            viewerFragment.setToolbarEditListener(this);
            viewerFragment.setSnackbarListener(this);
        }
    }

    public void showTabSwitcher() {
        if (tabLayout == null) {
            return;
        }

        // Lists every document tab with a String tag and known tab info. Thumbnail keys are left
        // out when the config hides tab thumbnails.
        ArrayList<TabSwitcherItem> tabItems = new ArrayList<>();
        final int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getTag() instanceof String) {
                String tabTag = (String) tab.getTag();

                TabInfo fileInfo = TabInfoManager.getInstance().getTabInfo(tabLayout.getContext(), tabTag);
                if (fileInfo != null) {
                    String tabTitle = fileInfo.tabTitle;
                    String thumbKey = null;
                    if (viewerConfig == null || !viewerConfig.isHideTabThumbnails()) {
                        thumbKey = getRecentlyUsedKey(tabTag);
                    }
                    TabSwitcherItem tabItem = new TabSwitcherItem(tabTag,
                            tabTitle,
                            thumbKey);

                    tabItems.add(tabItem);
                }
            }
        }

        tabSwitcherModel.setTabItems(tabItems);
        this.tabItems.clear();
        this.tabItems.addAll(tabItems);
        tabSwitcherModel.setSelectedTag(tabLayout.getCurrentTabTag());
        // The previous subscription is removed first, so each event from the new dialog is handled
        // once. Empty tab tags are ignored.
        disposables.remove(tabSwitcherEvents);
        tabSwitcherEvents = tabSwitcherModel.getEvents().subscribe(new io.reactivex.functions.Consumer<TabSwitcherEvent>() {
            @Override
            public void accept(TabSwitcherEvent event) {
                if (event.getType() == TabSwitcherEvent.Type.CLOSE_TAB) {
                    String tabId = event.getTabTag();
                    if (ViewUtils.isNullOrEmpty(tabId)) {
                        return;
                    }
                    closeTab(tabId);
                } else if (event.getType() == TabSwitcherEvent.Type.SELECT_TAB) {
                    String tabId = event.getTabTag();
                    if (ViewUtils.isNullOrEmpty(tabId)) {
                        return;
                    }
                    if (tabLayout != null) {
                        TabLayout.Tab tab = tabLayout.getTabByTag(tabId);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                } else if (event.getType() == TabSwitcherEvent.Type.CLOSE_ALL_TABS) {
                    closeAllTabs(true);
                }
            }
        });
        disposables.add(tabSwitcherEvents);

        final DialogFragment tabDialog = createTabDialog();
        tabDialog.setStyle(DialogFragment.STYLE_NORMAL, themeProvider.getDialogTheme());
        tabDialog.show(getChildFragmentManager(), TabSwitcherDialog.TAG);
    }

    protected TabSwitcherDialog createTabDialog() {
        // The dialog opens on the current tab. Subclasses can supply another dialog.
        return TabSwitcherDialog.newInstance(tabLayout.getCurrentTabTag());
    }

    /**
     * Show toolbar switcher with default config
     */
    private void showToolbarSwitcher(View anchor) {
        FragmentActivity activity = getActivity();
        ViewerTabFragment viewerFragment = getCurrentViewerFragment();
        if (activity == null || viewerFragment == null) {
            return;
        }

        // Needs a current viewer. The dialog is targeted at this fragment and anchored to the
        // clicked view.
        final ToolbarSwitcherDialog toolbarSwitcherDialog = createToolbarSwitcherDialog(activity, anchor);
        toolbarSwitcherDialog.setTargetFragment(this, 0);
        toolbarSwitcherDialog.showDialog(getFragmentManager());
    }

    protected ToolbarSwitcherDialog createToolbarSwitcherDialog(FragmentActivity activity, View anchor) {
        return new ToolbarSwitcherDialog.Builder()
                .setAnchorView(anchor)
                .setVertical(isToolbarVertical())
                .build(activity);
    }

    protected void showTabAsActions(Menu menu) {
        // Only in phone mode with the default menu are search, view mode, thumbnails and outline
        // forced onto the toolbar.
        if (!isPhoneMode() || menuCustomized) {
            return;
        }

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null && (
                    (item.getItemId() == R.id.action_search)
                            || (item.getItemId() == R.id.action_viewmode)
                            || (item.getItemId() == R.id.action_thumbnails)
                            || (item.getItemId() == R.id.action_outline))) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    @Override
    protected void onToolbarMenuCreated(final Menu menu) {
        super.onToolbarMenuCreated(menu);

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Configured ids rebuild the menu in the configured order. Each item copies its
        // visibility, icon, action view and the other listed attributes, shows if there is room,
        // and ids missing from the menu are skipped.
        boolean customizedMenu = hasCustomMenuItems();
        if (customizedMenu) {
            menuCustomized = true;

            // rebuild the menu with the configured items only
            SparseArray<MenuItem> itemArray = new SparseArray<MenuItem>();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                itemArray.put(item.getItemId(), item);
            }
            menu.clear();
            for (int itemId : viewerConfig.getToolbarMenuItemIds()) {
                MenuItem item = itemArray.get(itemId);
                if (item != null) {
                    MenuItem newItem = menu.add(item.getGroupId(), itemId, 0, item.getTitle());
                    newItem.setVisible(item.isVisible());
                    newItem.setIcon(item.getIcon());
                    newItem.setActionView(item.getActionView());
                    MenuItemCompat.setContentDescription(newItem,
                            MenuItemCompat.getContentDescription(item));
                    newItem.setAlphabeticShortcut(item.getAlphabeticShortcut());
                    newItem.setIntent(item.getIntent());
                    newItem.setCheckable(item.isCheckable());
                    newItem.setEnabled(item.isEnabled());
                    newItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }
        }

        // tabs
        tabsMenuItem = menu.findItem(R.id.action_tabs);
        // A new tabs button is created each time the menu is built, with the current tab count. It
        // sits on the toolbar except in phone mode.
        tabsButton = new TabsButton(activity);
        tabsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabsMenuItem != null) {
                    onOptionsItemSelected(tabsMenuItem);
                }
            }
        });

        if (tabLayout != null) {
            tabsButton.setTabCount(tabLayout.getTabCount());
        }
        if (tabsMenuItem != null) {
            TooltipCompat.setTooltipText(tabsButton, tabsMenuItem.getTitle());
            tabsMenuItem.setActionView(tabsButton);
            tabsMenuItem.setShowAsAction(isPhoneMode() ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // undo
        undoMenuItem = menu.findItem(R.id.undo);
        // A new undo button is created each time. A click replays the undo item and a long click
        // opens the undo/redo popup.
        undoButton = new UndoButton(activity);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (undoMenuItem != null) {
                    onOptionsItemSelected(undoMenuItem);
                }
            }
        });
        undoButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (toolbarController != null) {
                    toolbarController.showUndoRedoPopup(v);
                }
                return true;
            }
        });

        if (undoMenuItem != null) {
            undoMenuItem.setActionView(undoButton);
        }

        // update share button icon
        MenuItem menuItem = getToolbarMenuItem(R.id.action_share);
        MenuItem overflowItem = getOverflowMenuItem(R.id.action_share);
        // Share and view mode icons are updated on both the toolbar and the overflow. A customized
        // menu skips the update.
        updateMenuItemIcon(menuItem, activity);
        updateMenuItemIcon(overflowItem, activity);

        // update view mode button icon
        MenuItem viewModeMenuItem = getToolbarMenuItem(R.id.action_viewmode);
        MenuItem viewModeOverflowItem = getOverflowMenuItem(R.id.action_viewmode);
        updateMenuItemIcon(viewModeMenuItem, activity);
        updateMenuItemIcon(viewModeOverflowItem, activity);

        // update menu actions
        showTabAsActions(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarEventsEnabled(true);
        // View models are created before the activity check, so they exist even if the fragment
        // finishes early.
        tabViewModel = new ViewModelProvider(this).get(ToolbarTabViewModel.class);
        toolManagerViewModel = new ViewModelProvider(this).get(ToolManagerViewModel.class);
        presetsViewModel = new ViewModelProvider(this).get(PresetBarViewModel.class);
        toolbarViewModel = new ViewModelProvider(this).get(ToolbarViewModel.class);
        reflowViewModel = new ViewModelProvider(this).get(BookmarkStateViewModel.class);
        tabSwitcherModel = new ViewModelProvider(this).get(TabSwitcherViewModel.class);

        FragmentActivity activity = getActivity();
        if (shouldCheckActivity() && activity != null && finishIfInvalid(activity)) {
            return;
        }

        // The activity-scoped model is shared with other fragments of the same activity.
        toolbarCustomizeModel = ViewModelProviders.of(activity).get(SignatureViewModel.class);

        ViewerConfig config = viewerConfig;
        // Config-derived flags are computed last. Without a config, the tab bar, switcher and
        // bottom nav are on and custom tools off.
        hasTools = config != null && !config.getToolbarBuilders().isEmpty();
        showTabBar = config == null || config.isShowToolbarSwitcher();
        showSwitcher = config == null || config.isShowToolbarSwitcherButton();
        hasCustomBottomNav = config != null && config.getBottomBarBuilder() != null;
        bottomNavEnabled = config == null || config.isShowBottomNav();
    }
}
