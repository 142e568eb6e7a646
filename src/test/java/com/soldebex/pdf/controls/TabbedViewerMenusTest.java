/*
 * Exercises the toolbar and bottom navigation of a TabbedViewerFragment over PDF files from the
 * test resources. It covers reflow turning search off, the page indicator, bookmarking, undo of an
 * added page and of a search redaction, repeated search, the navigation list, hiding the bottom
 * bar, and the app bar and system bars on taps. Each test calls show, which starts a fresh
 * activity, attaches a new viewer for one file with the given config, idles the main looper and
 * returns the viewer's root view. The fields activity and viewer then point at that latest pair.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.model.BookmarkEvent;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ViewerConfig;
import example.ExampleActivity;
import vieweraction.ViewerAction;
import viewerstate.BookmarkStateViewModel;

@RunWith(RobolectricTestRunner.class)
public class TabbedViewerMenusTest {

    /**
     * Every system UI bit the full-screen test inspects; masking with it leaves other bits, such
     * as layout flags, out of the comparison.
     */
    private static final int SHOWN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * In this report pages 1 and 2 contain "quarter", page 1 also "Quarterly", and page 3 does
     * not; the search and redaction tests rely on that.
     */
    private final String pdf = getClass().getResource("/example/report-three-pages.pdf").getPath();
    private ExampleActivity activity;
    private TabbedViewerFragment viewer;

    /** A host's config: the full toolbar menu, and with hideNavItems no item that bottom nav shows. */
    private static ViewerConfig config(boolean hideNavItems) {
        // With hideNavItems false every listed item is shown. True hides all six, which the
        // bottom-nav test expects to hide the whole container.
        return new ViewerConfig().setUseCompactViewer(false).setShowSearchButton(!hideNavItems)
                .setShowViewModeButton(!hideNavItems).setShowThumbnailsButton(!hideNavItems)
                .setShowNavigationList(!hideNavItems).setShowReflowButton(!hideNavItems)
                .setShowAddBookmark(!hideNavItems);
    }

    private View show(ViewerConfig config) {
        return show(config, pdf);
    }

    /**
     * Each call replaces activity and viewer, so a test that shows twice must finish asserting on
     * the first view before the second call.
     */
    private View show(ViewerConfig config, String path) {
        activity = Robolectric.setupActivity(ExampleActivity.class);
        viewer = new TabbedViewerFragment();
        viewer.setArguments(TabHostFragment.createArguments(new String[]{path}, config));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        idle();
        return viewer.requireView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only inside the bottom nav container, so a toolbar menu item with the same id is
     * never returned.
     */
    private View navItem(int id) {
        return viewer.requireView().findViewById(R.id.bottom_nav_container).findViewById(id);
    }

    /**
     * Entering reflow builds HTML from the page text and disables both search entry points, so a
     * search request only shows a toast and the search toolbar stays GONE. Leaving reflow enables
     * them again, and a nav search opens the toolbar in searching state.
     */
    @Test
    public void reflowShowsThePageAndTurnsSearchOffUntilLeft() {
        show(null);
        ViewerTabFragment tab = viewer.getCurrentViewerFragment();
        MenuItem search = viewer.toolbar.getMenu().findItem(R.id.action_search);
        navItem(R.id.action_reflow_mode).performClick();
        assertTrue(tab.isReflowMode());
        // The reflow HTML must hold one line of page 1's text as its own paragraph.
        assertTrue(tab.getReflowControl().getHtml().contains("<p>Sales rose by 4% over the quarter.</p>"));
        assertFalse(navItem(R.id.action_search).isEnabled());
        assertFalse(search.isEnabled());
        viewer.onSearchRequested();
        assertEquals(activity.getString(R.string.reflow_disable_search_clicked), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, viewer.searchToolbar.getVisibility());

        navItem(R.id.action_reflow_mode).performClick();
        assertFalse(tab.isReflowMode());
        assertTrue(navItem(R.id.action_search).isEnabled());
        assertTrue(search.isEnabled());
        navItem(R.id.action_search).performClick();
        assertEquals(View.VISIBLE, viewer.searchToolbar.getVisibility());
        assertTrue(tab.getSearchModeData().getValue().searching);
    }

    /**
     * The indicator reads "page / count". A ViewerAction to page 2 updates it, selecting the ink
     * tool hides it and PAN shows it again.
     */
    @Test
    public void pageIndicatorFollowsThePageAndHidesWhileThePresetBarShows() {
        show(null);
        ViewerTabFragment tab = viewer.getCurrentViewerFragment();
        assertEquals("1 / 3", tab.pageIndicator.getText().toString());
        viewer.handleViewerAction(new ViewerAction(2));
        assertEquals("2 / 3", tab.pageIndicator.getText().toString());
        viewer.onToolSelected(ToolManager.ToolMode.INK_CREATE);
        assertEquals(View.GONE, tab.pageIndicator.getVisibility());
        viewer.onToolSelected(ToolManager.ToolMode.PAN);
        assertEquals(View.VISIBLE, tab.pageIndicator.getVisibility());
    }

    /**
     * Only two clicks follow, so the first false in the expected list is heard at registration.
     * The toggles then add true and false while the menu title swaps from remove back to add.
     */
    @Test
    public void bookmarkToggleFlipsTheEventAndTheItemTitle() {
        show(config(false));
        final List<Boolean> events = new ArrayList<>();
        new ViewModelProvider(viewer).get(BookmarkStateViewModel.class).observeBookmarkEvent(viewer, new Observer<BookmarkEvent>() {
            @Override
            public void onChanged(BookmarkEvent event) {
                events.add(event.isBookmarked());
            }
        });
        MenuItem item = viewer.toolbar.getMenu().findItem(R.id.action_bookmark_add);
        navItem(R.id.action_bookmark_add).performClick();
        assertEquals(activity.getString(R.string.action_remove_bookmark), item.getTitle().toString());
        assertTrue(navItem(R.id.action_bookmark_add).isSelected());
        navItem(R.id.action_bookmark_add).performClick();
        assertEquals(activity.getString(R.string.action_add_bookmark), item.getTitle().toString());
        assertEquals(Arrays.asList(false, true, false), events);
    }

    /**
     * Row 1 of the add-page dialog inserts a blank page as page 2, after the current page 1,
     * giving 4 pages. Undo is enabled except in reflow. Undoing returns to 3 pages, with page 2
     * again starting with "Outlook", and disables undo.
     */
    @Test
    public void addedPageIsUndoneAndUndoIsEnabledOnlyWhileItCanRun() {
        show(null);
        PDFViewCtrl pages = viewer.getCurrentViewerFragment().getPdfViewCtrl();
        assertFalse(viewer.undoButton.isEnabled());
        viewer.showAddPageDialog();
        idle();
        ItemListDialogFragment dialog = (ItemListDialogFragment) viewer.getChildFragmentManager().findFragmentByTag("add_page_dialog");
        ((ListView) dialog.requireView()).performItemClick(null, 1, 0);
        idle();
        assertEquals(4, pages.getPageCount());
        assertEquals("", pages.getPageText(2));
        assertTrue(viewer.undoButton.isEnabled());
        navItem(R.id.action_reflow_mode).performClick();
        assertFalse(viewer.undoButton.isEnabled());
        navItem(R.id.action_reflow_mode).performClick();
        assertTrue(viewer.undoButton.isEnabled());

        viewer.undoButton.performClick();
        assertEquals(3, pages.getPageCount());
        assertEquals("Outlook", pages.getPageText(2).split("\n")[0]);
        assertFalse(viewer.undoButton.isEnabled());
    }

    /**
     * The search for "quarter" lands on page 1. Search redaction then replaces it with one
     * full-block character per letter on pages 1 and 2. A single undo restores both pages and
     * disables undo, so the redaction counts as one edit.
     */
    @Test
    public void searchRedactionCoversTheFoundTextOnEveryPageAsOneEdit() {
        show(null);
        PDFViewCtrl pages = viewer.getCurrentViewerFragment().getPdfViewCtrl();
        viewer.onSearchRequested();
        EditText query = viewer.searchToolbar.findViewById(R.id.search_query);
        query.setText("quarter");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, pages.getCurrentPage());
        viewer.getCurrentViewerFragment().getToolManager().getRedactionManager().startSearchRedaction();
        assertEquals("Sales rose by 4% over the \u2588\u2588\u2588\u2588\u2588\u2588\u2588.", pages.getPageText(1).split("\n")[1]);
        assertEquals("Orders for the next \u2588\u2588\u2588\u2588\u2588\u2588\u2588 are steady.", pages.getPageText(2).split("\n")[1]);
        assertTrue(viewer.undoButton.isEnabled());
        viewer.undoButton.performClick();
        assertEquals("Orders for the next quarter are steady.", pages.getPageText(2).split("\n")[1]);
        assertTrue(pages.getPageText(1).contains("Quarterly"));
        assertFalse(viewer.undoButton.isEnabled());
    }

    /**
     * Traced through findText from page 1: a new query starts at page 1 and finds it. The repeated
     * query starts after page 1 and finds page 2. The next finds no match on page 3 and wraps to
     * page 1, giving 1, 2, 1.
     */
    @Test
    public void repeatedSearchGoesToTheNextPageHoldingTheTextAndWraps() {
        show(null);
        PDFViewCtrl pages = viewer.getCurrentViewerFragment().getPdfViewCtrl();
        viewer.onSearchRequested();
        EditText query = viewer.searchToolbar.findViewById(R.id.search_query);
        query.setText("quarter");
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            found.add(pages.getCurrentPage());
        }
        assertEquals(Arrays.asList(1, 2, 1), found);
    }

    /**
     * The navigation dialog is found in the activity's manager. Row 2 is the outline item Settings
     * on page 2. Row 3 is a Square on page 1, and row 4 a Text note on page 2 with its contents.
     * Tapping row 2 goes to page 2.
     */
    @Test
    public void navigationListShowsTheOutlineAndAnnotationsOfTheFileAndATapGoesToThePage() {
        show(null, getClass().getResource("/example/guide-outline-two-pages.pdf").getPath());
        navItem(R.id.action_outline).performClick();
        idle();
        ListView list = (ListView) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bookmarks_dialog")).requireView();
        assertEquals(activity.getString(R.string.navigation_outline, "Settings", 2), list.getItemAtPosition(2));
        assertEquals(activity.getString(R.string.navigation_annotation, "Square", 1), list.getItemAtPosition(3));
        assertEquals(activity.getString(R.string.navigation_annotation_contents, "Text", 2, "Check the units"), list.getItemAtPosition(4));
        list.performItemClick(null, 2, 0);
        idle();
        assertEquals(2, viewer.getCurrentViewerFragment().getPdfViewCtrl().getCurrentPage());
    }

    /**
     * With all six nav items shown the bottom container is VISIBLE; hiding them all makes it GONE.
     */
    @Test
    public void bottomNavWithEveryItemHiddenHidesItsContainer() {
        assertEquals(View.VISIBLE, show(config(false)).findViewById(R.id.bottom_container).getVisibility());
        assertEquals(View.GONE, show(config(true)).findViewById(R.id.bottom_container).getVisibility());
    }

    /**
     * Outside full screen the window keeps the status bar and the app bar carries only
     * LAYOUT_STABLE. Each tap on the page toggles the app bar, and the listener hears false, then
     * true.
     */
    @Test
    public void tapOnTheDocumentHidesAndShowsTheAppBar() {
        show(null);
        // outside full screen the light theme lays out behind the bars but keeps the status bar
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, viewer.appBarLayout.getSystemUiVisibility());
        final List<Boolean> told = new ArrayList<>();
        viewer.setToolbarVisibilityListener(new ToolbarVisibilityListener() {
            @Override
            public void onToolbarVisibilityChanged(boolean visible) {
                told.add(visible);
            }
        });
        View page = viewer.getCurrentViewerFragment().getPdfViewCtrl();
        page.performClick();
        assertEquals(View.GONE, viewer.appBarLayout.getVisibility());
        page.performClick();
        assertEquals(View.VISIBLE, viewer.appBarLayout.getVisibility());
        assertEquals(Arrays.asList(false, true), told);
    }

    /**
     * Runs once with an immersive status bar and once without, turning on full screen through
     * shared preferences before show. The first tap sets FULLSCREEN, IMMERSIVE and
     * HIDE_NAVIGATION. The second sets IMMERSIVE_STICKY and HIDE_NAVIGATION and drops FULLSCREEN,
     * so the status bar returns.
     */
    @Test
    public void fullScreenHidesTheSystemBarsAndShowsTheStatusBarWhenImmersiveOrTakingSpace() {
        for (boolean immersive : new boolean[]{true, false}) {
            // This activity serves only to write the preferences; show starts the activity that
            // the assertions use.
            Context context = Robolectric.setupActivity(ExampleActivity.class);
            context.getSharedPreferences("soldebex_settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("phone_full_screen", true).putBoolean("immersive_status_bar", immersive).commit();
            show(null);
            View decor = activity.getWindow().getDecorView();
            View page = viewer.getCurrentViewerFragment().getPdfViewCtrl();
            page.performClick();
            assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                    decor.getSystemUiVisibility() & SHOWN_FLAGS);
            page.performClick();
            assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                    decor.getSystemUiVisibility() & SHOWN_FLAGS);
            // the window's status bar takes a top inset: without an immersive status bar that ends
            // the window's full screen
            int windowFlags = activity.getWindow().getAttributes().flags;
            // insetsIgnored and FLAG_FORCE_NOT_FULLSCREEN are set exactly when the status bar is
            // not immersive. FLAG_FULLSCREEN is never set in either run.
            assertEquals(!immersive, viewer.insetsIgnored);
            assertEquals(!immersive, (windowFlags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
            assertEquals(0, windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
