/*
 * Holds the tabbed viewer's settings as plain fields with fluent setters, each returning this so
 * calls chain, e.g. new
 * ViewerConfig().setShowAppBar(false).setToolbarPosition(ToolbarPosition.TOP). Booleans start true
 * except hideTabThumbnails, mergeToolbarDefaults and permanentToolbars, which start false. The
 * setters neither validate nor copy their arguments. The class is Serializable and implements
 * LegacyViewerTabBaseFragment.Config, so one object can be handed to the viewer and read back
 * through the getters.
 */
package config;

import android.view.Gravity;

import com.soldebex.pdf.controls.LegacyViewerTabBaseFragment;
import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;
import com.soldebex.pdf.tools.ToolManagerBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import toolbarbuilder.ToolbarBuilder;

/**
 * How a host wants the tabbed viewer set up. Each value starts at the viewer's default.
 */
public class ViewerConfig implements Serializable, LegacyViewerTabBaseFragment.Config {

    /**
     * The reference-typed settings start null until their setters run, except the builder list and
     * the toolbar position, so readers must check them for null.
     */
    private AnnotationToolbarOptions annotationToolbarOptions;
    private BottomBarBuilder bottomBarBuilder;
    private int[] hiddenToolbarButtonTypes;
    private String[] hiddenToolbarTags;
    private String initialToolbarTag;
    /**
     * The list is created up front so addToolbarBuilder never meets null; an empty list means no
     * custom tabs have been added.
     */
    private ArrayList<ToolbarBuilder> toolbarBuilders = new ArrayList<>();
    /**
     * Defaults to Gravity.END; setToolbarGravity accepts any int without checking it.
     */
    private int toolbarGravity = Gravity.END;
    private int[] toolbarMenuItemIds;
    private ToolbarPosition toolbarPosition = ToolbarPosition.TOP;
    private ToolManagerBuilder toolManagerBuilder;
    private boolean hideTabThumbnails;
    private boolean mergeToolbarDefaults;
    private boolean permanentToolbars;
    private boolean phoneModeEnabled = true;
    private boolean rememberLastUsedToolbar = true;
    private boolean showAddBookmark = true;
    private boolean showAnnotationsList = true;
    private boolean showAppBar = true;
    private boolean showBottomBar = true;
    private boolean showBottomNav = true;
    private boolean showNavigationList = true;
    private boolean showOutlineList = true;
    private boolean showReflowButton = true;
    private boolean showSearchButton = true;
    private boolean showStatusBar = true;
    private boolean showTabsButton = true;
    private boolean showThumbnailsButton = true;
    private boolean showToolbarSwitcher = true;
    private boolean showToolbarSwitcherButton = true;
    private boolean showTopToolbar = true;
    private boolean showUndoRedo = true;
    private boolean showUserBookmarksList = true;
    private boolean showViewModeButton = true;
    private boolean toolbarDraggable = true;
    private boolean useCompactViewer = true;

    public AnnotationToolbarOptions getAnnotationToolbarOptions() {
        return annotationToolbarOptions;
    }

    public BottomBarBuilder getBottomBarBuilder() {
        return bottomBarBuilder;
    }

    /**
     * Returns the stored array itself, so writing into it changes this config.
     */
    public int[] getHiddenToolbarButtonTypes() {
        return hiddenToolbarButtonTypes;
    }

    public String[] getHiddenToolbarTags() {
        return hiddenToolbarTags;
    }

    public String getInitialToolbarTag() {
        return initialToolbarTag;
    }

    /**
     * Returns the live list typed as List, so adding to it has the same effect as
     * addToolbarBuilder.
     */
    public List<ToolbarBuilder> getToolbarBuilders() {
        return toolbarBuilders;
    }

    public int getToolbarGravity() {
        return toolbarGravity;
    }

    public int[] getToolbarMenuItemIds() {
        return toolbarMenuItemIds;
    }

    public ToolbarPosition getToolbarPosition() {
        return toolbarPosition;
    }

    public ToolManagerBuilder getToolManagerBuilder() {
        return toolManagerBuilder;
    }

    public boolean isHideTabThumbnails() {
        return hideTabThumbnails;
    }

    public boolean isMergeToolbarDefaults() {
        return mergeToolbarDefaults;
    }

    public boolean isPermanentToolbars() {
        return permanentToolbars;
    }

    public boolean isPhoneModeEnabled() {
        return phoneModeEnabled;
    }

    public boolean isRememberLastUsedToolbar() {
        return rememberLastUsedToolbar;
    }

    public boolean isShowAddBookmark() {
        return showAddBookmark;
    }

    public boolean isShowAnnotationsList() {
        return showAnnotationsList;
    }

    public boolean isShowAppBar() {
        return showAppBar;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }

    public boolean isShowBottomNav() {
        return showBottomNav;
    }

    public boolean isShowNavigationList() {
        return showNavigationList;
    }

    public boolean isShowOutlineList() {
        return showOutlineList;
    }

    public boolean isShowReflowButton() {
        return showReflowButton;
    }

    public boolean isShowSearchButton() {
        return showSearchButton;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public boolean isShowTabsButton() {
        return showTabsButton;
    }

    public boolean isShowThumbnailsButton() {
        return showThumbnailsButton;
    }

    public boolean isShowToolbarSwitcher() {
        return showToolbarSwitcher;
    }

    public boolean isShowToolbarSwitcherButton() {
        return showToolbarSwitcherButton;
    }

    public boolean isShowTopToolbar() {
        return showTopToolbar;
    }

    public boolean isShowUndoRedo() {
        return showUndoRedo;
    }

    public boolean isShowUserBookmarksList() {
        return showUserBookmarksList;
    }

    public boolean isShowViewModeButton() {
        return showViewModeButton;
    }

    public boolean isToolbarDraggable() {
        return toolbarDraggable;
    }

    public boolean isUseCompactViewer() {
        return useCompactViewer;
    }

    /**
     * @param tag the toolbar tab selected first when no last used one is remembered
     */
    public ViewerConfig setInitialToolbarTag(String tag) {
        // Null or an unknown tag is stored as given; nothing here checks it against the builders.
        initialToolbarTag = tag;
        return this;
    }

    /**
     * Varargs rules: a call with no arguments stores an empty array, while an explicit null array
     * is stored as null.
     */
    public ViewerConfig setHiddenToolbarTags(String... tags) {
        hiddenToolbarTags = tags;
        return this;
    }

    /**
     * Defaults to true, so a remembered tab takes precedence over initialToolbarTag unless this is
     * turned off.
     */
    public ViewerConfig setRememberLastUsedToolbar(boolean remember) {
        rememberLastUsedToolbar = remember;
        return this;
    }

    /**
     * Adds a toolbar tab; with any added, they replace the built-in tabs.
     */
    public ViewerConfig addToolbarBuilder(ToolbarBuilder builder) {
        // Builders are kept in call order, and duplicates or null are appended as given.
        toolbarBuilders.add(builder);
        return this;
    }

    /**
     * @param merge whether each added toolbar also gets the built-in buttons of its tag
     */
    public ViewerConfig setMergeToolbarDefaults(boolean merge) {
        mergeToolbarDefaults = merge;
        return this;
    }

    public ViewerConfig setAnnotationToolbarOptions(AnnotationToolbarOptions options) {
        annotationToolbarOptions = options;
        return this;
    }

    /**
     * @param builder the buttons of a custom bottom bar, in place of the default one
     */
    public ViewerConfig setBottomBarBuilder(BottomBarBuilder builder) {
        bottomBarBuilder = builder;
        return this;
    }

    /**
     * @param types the {@code ToolbarButtonType} codes whose buttons the toolbars hide
     */
    public ViewerConfig setHiddenToolbarButtonTypes(int... types) {
        // Codes are ToolbarButtonType.getValue() ordinals counting from CUSTOM as 0, e.g. INK is
        // 11 and FORM_FILL is 12. ToolbarButtonType.valueOf(int) turns an out-of-range code into
        // null.
        hiddenToolbarButtonTypes = types;
        return this;
    }

    public ViewerConfig setToolbarGravity(int gravity) {
        // Expects android.view.Gravity constants such as START or END.
        toolbarGravity = gravity;
        return this;
    }

    /**
     * @param ids the only toolbar menu items kept, in this order
     */
    public ViewerConfig setToolbarMenuItemIds(int... ids) {
        // Follows the same varargs rules as setHiddenToolbarTags: no arguments give an empty
        // array, and an explicit null gives null.
        toolbarMenuItemIds = ids;
        return this;
    }

    /**
     * @param position where the annotation toolbar goes; a drag in this session still moves it
     */
    public ViewerConfig setToolbarPosition(ToolbarPosition position) {
        // Null is accepted and replaces the TOP default.
        toolbarPosition = position;
        return this;
    }

    /**
     * @param builder how each tab's tool manager is set up: its disabled tool modes and undo/redo
     */
    public ViewerConfig setToolManagerBuilder(ToolManagerBuilder builder) {
        toolManagerBuilder = builder;
        return this;
    }

    /**
     * Defaults to false, so unlike the show flags it is passing true that changes the stored
     * value.
     */
    public ViewerConfig setHideTabThumbnails(boolean hide) {
        hideTabThumbnails = hide;
        return this;
    }

    /**
     * @param permanent whether the toolbars stay shown when the document is tapped
     */
    public ViewerConfig setPermanentToolbars(boolean permanent) {
        permanentToolbars = permanent;
        return this;
    }

    public ViewerConfig setPhoneModeEnabled(boolean enabled) {
        phoneModeEnabled = enabled;
        return this;
    }

    /**
     * Each show setter from here on only flips its flag; every one defaults to true, so only
     * passing false moves it off its default.
     */
    public ViewerConfig setShowAddBookmark(boolean show) {
        showAddBookmark = show;
        return this;
    }

    public ViewerConfig setShowAnnotationsList(boolean show) {
        showAnnotationsList = show;
        return this;
    }

    public ViewerConfig setShowAppBar(boolean show) {
        showAppBar = show;
        return this;
    }

    public ViewerConfig setShowBottomBar(boolean show) {
        showBottomBar = show;
        return this;
    }

    public ViewerConfig setShowBottomNav(boolean show) {
        showBottomNav = show;
        return this;
    }

    public ViewerConfig setShowNavigationList(boolean show) {
        showNavigationList = show;
        return this;
    }

    public ViewerConfig setShowOutlineList(boolean show) {
        showOutlineList = show;
        return this;
    }

    public ViewerConfig setShowReflowButton(boolean show) {
        showReflowButton = show;
        return this;
    }

    public ViewerConfig setShowSearchButton(boolean show) {
        showSearchButton = show;
        return this;
    }

    public ViewerConfig setShowStatusBar(boolean show) {
        showStatusBar = show;
        return this;
    }

    public ViewerConfig setShowTabsButton(boolean show) {
        showTabsButton = show;
        return this;
    }

    public ViewerConfig setShowThumbnailsButton(boolean show) {
        showThumbnailsButton = show;
        return this;
    }

    public ViewerConfig setShowToolbarSwitcher(boolean show) {
        showToolbarSwitcher = show;
        return this;
    }

    public ViewerConfig setShowToolbarSwitcherButton(boolean show) {
        showToolbarSwitcherButton = show;
        return this;
    }

    public ViewerConfig setShowTopToolbar(boolean show) {
        showTopToolbar = show;
        return this;
    }

    public ViewerConfig setShowUndoRedo(boolean show) {
        showUndoRedo = show;
        return this;
    }

    public ViewerConfig setShowUserBookmarksList(boolean show) {
        showUserBookmarksList = show;
        return this;
    }

    public ViewerConfig setShowViewModeButton(boolean show) {
        showViewModeButton = show;
        return this;
    }

    /**
     * Draggable and compact also default to true, so like the show flags they change only when set
     * to false.
     */
    public ViewerConfig setToolbarDraggable(boolean draggable) {
        toolbarDraggable = draggable;
        return this;
    }

    public ViewerConfig setUseCompactViewer(boolean compact) {
        useCompactViewer = compact;
        return this;
    }
}
