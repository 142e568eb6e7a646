/*
 * Drives a tabbed viewer under Robolectric whose tabs are LegacyViewerTabFragment, checking the
 * annotation toolbar's saved state and listeners, the thumbnail slider's buttons and the lists
 * they open, the viewer's top margin and escape-key handling. Each test starts with show, which
 * starts an activity, attaches a Host for one three-page PDF with the given config, idles the main
 * looper and finds the tab by its path tag. The helpers open and save then act on that tab. Each
 * show replaces the host field, so list lookups use the latest host.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.tools.ToolManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ViewerConfig;
import example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class LegacyViewerTabTest {

    /** The tabbed viewer with legacy tabs. */
    public static class Host extends TabbedViewerFragment {
        /**
         * Swapping the tab class is the only change Host makes, so the tabs it creates are
         * LegacyViewerTabFragment, which the cast in show relies on.
         */
        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        protected Class getTabFragmentClass() {
            return LegacyViewerTabFragment.class;
        }
    }

    /**
     * Set by show and read by the list lookups; a second show in the same test replaces it.
     */
    private Host host;

    /**
     * The tab is looked up by the document path it is tagged with; idling the main looper first
     * runs any posted work before the lookup.
     */
    private LegacyViewerTabFragment show(ViewerConfig config) {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        // getPath of the classpath resource URL gives the file path handed to the viewer as its
        // only document.
        String path = getClass().getResource("/example/report-three-pages.pdf").getPath();
        host = new Host();
        host.setArguments(TabHostFragment.createArguments(new String[]{path}, config));
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return (LegacyViewerTabFragment) host.getChildFragmentManager().findFragmentByTag(path);
    }

    private static void open(LegacyViewerTabFragment tab) {
        // Shows the toolbar in INK_CREATE for a fresh Annot with page 1; the first test checks
        // that this tool mode's name round-trips through the saved state.
        tab.showAnnotationToolbar(1, new Annot(), 0, ToolManager.ToolMode.INK_CREATE, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh Bundle on each call, so every result reflects only the tab's state at that moment.
     */
    private static Bundle save(LegacyViewerTabFragment tab) {
        Bundle state = new Bundle();
        tab.onSaveInstanceState(state);
        return state;
    }

    /**
     * The toolbar opened for page 1 is visible, yet its show flag is saved false until
     * annotationPageNum is set to 0. After that the flag and the tool mode name INK_CREATE are
     * both saved, and closing drops the tool mode key entirely.
     */
    @Test
    public void annotationToolbarOpensForAnAnnotationSavesItsStateAndCloses() {
        LegacyViewerTabFragment tab = show(null);
        open(tab);
        assertTrue(tab.isAnnotationToolbarVisible());
        assertFalse(save(tab).getBoolean("bundle_annotation_toolbar_show"));
        // Writing the field directly changes what onSaveInstanceState stores, which the saves
        // before and after it compare.
        tab.annotationPageNum = 0;
        Bundle state = save(tab);
        assertTrue(state.getBoolean("bundle_annotation_toolbar_show"));
        assertEquals("INK_CREATE", state.getString("bundle_annotation_toolbar_tool_mode"));
        tab.closeAnnotationToolbar();
        assertFalse(tab.isAnnotationToolbarVisible());
        assertFalse(save(tab).containsKey("bundle_annotation_toolbar_tool_mode"));
    }

    /**
     * Adding one listener twice still yields one callback per event, and a removed listener hears
     * none. The order expected is shown, closed, then a view mode restore with 0.
     */
    @Test
    public void registeredToolbarListenersHearEachEventOnce() {
        LegacyViewerTabFragment tab = show(null);
        final List<String> heard = new ArrayList<>();
        AnnotationToolbar.AnnotationToolbarListener kept = new AnnotationToolbar.AnnotationToolbarListener() {
            @Override
            public void onAnnotationToolbarClosed() {
                heard.add("closed");
            }

            @Override
            public void onAnnotationToolbarShown() {
                heard.add("shown");
            }

            @Override
            public void onRestoreViewMode(int prevViewMode) {
                heard.add("view mode " + prevViewMode);
            }
        };
        AnnotationToolbar.AnnotationToolbarListener removed = new AnnotationToolbar.AnnotationToolbarListener() {
            @Override
            public void onAnnotationToolbarClosed() {
                heard.add("removed");
            }

            @Override
            public void onAnnotationToolbarShown() {
                heard.add("removed");
            }

            @Override
            public void onRestoreViewMode(int prevViewMode) {
                heard.add("removed");
            }
        };
        tab.addAnnotationToolbarListener(kept);
        tab.addAnnotationToolbarListener(kept);
        tab.addAnnotationToolbarListener(removed);
        tab.removeAnnotationToolbarListener(removed);
        open(tab);
        tab.closeAnnotationToolbar();
        assertEquals(Arrays.asList("shown", "closed", "view mode 0"), heard);
    }

    /**
     * The first show turns off every list and the thumbnails button, leaving slider children 0 and
     * 2 GONE. The second keeps bookmarks and thumbnails, so both are VISIBLE. The clicks below
     * show that child 0 opens the thumbnails dialog and child 2 the bookmarks dialog.
     */
    @Test
    public void hostShowsTheTabWhoseSliderItemsFollowTheConfigAndOpenTheHostsLists() {
        ThumbnailSlider slider = show(new ViewerConfig().setShowOutlineList(false).setShowAnnotationsList(false)
                .setShowUserBookmarksList(false).setShowThumbnailsButton(false)).thumbSlider;
        assertEquals(View.GONE, slider.getChildAt(0).getVisibility());
        assertEquals(View.GONE, slider.getChildAt(2).getVisibility());
        LegacyViewerTabFragment tab = show(new ViewerConfig().setShowOutlineList(false).setShowAnnotationsList(false));
        assertTrue(tab.isVisible());
        slider = tab.thumbSlider;
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, slider.getChildAt(2).getVisibility());
        // Toggled while page 1 is current; the bookmarks dialog below is expected to hold two
        // rows, and its row 1 leads back to page 1.
        tab.toggleBookmark();

        slider.getChildAt(0).performClick();
        // The thumbnails dialog is found in the host's child manager and the bookmarks dialog in
        // its parent manager. Four rows are asserted for this three-page file, and row 2 leads to
        // page 2.
        ListView thumbnails = list(host.getChildFragmentManager(), "thumbnails_dialog");
        assertEquals(4, thumbnails.getCount());
        thumbnails.performItemClick(null, 2, 0);
        assertEquals(2, tab.pdfViewCtrl.getCurrentPage());
        assertEquals("2 / 3", tab.pageNumberIndicator.getText().toString());
        // From page 2 the forward button moves one page on, to 3.
        tab.pageForwardButton.performClick();
        assertEquals(3, tab.pdfViewCtrl.getCurrentPage());

        slider.getChildAt(2).performClick();
        ListView outline = list(host.getParentFragmentManager(), "bookmarks_dialog");
        assertEquals(2, outline.getCount());
        outline.performItemClick(null, 1, 0);
        assertEquals(1, tab.pdfViewCtrl.getCurrentPage());
    }

    /**
     * Idles first so a dialog shown by the preceding click is attached and has a view; requireView
     * throws if it has none.
     */
    private static ListView list(FragmentManager manager, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) manager.findFragmentByTag(tag).requireView();
    }

    /**
     * The value 48 must land as the topMargin of the PDFViewCtrl's layout params.
     */
    @Test
    public void topOffsetSetsTheViewerMargin() {
        LegacyViewerTabFragment tab = show(null);
        tab.setViewerTopMargin(48);
        assertEquals(48, ((ViewGroup.MarginLayoutParams) tab.pdfViewCtrl.getLayoutParams()).topMargin);
    }

    /**
     * Escape is consumed twice. The first press closes the annotation toolbar while the thumbnail
     * slider stays visible, and the second hides the slider, so each press removes one layer.
     */
    @Test
    public void aKeyTheToolbarUsesDoesNotReachTheTab() {
        LegacyViewerTabFragment tab = show(null);
        open(tab);
        KeyEvent escape = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE);
        assertTrue(tab.handleKeyDown(KeyEvent.KEYCODE_ESCAPE, escape));
        assertFalse(tab.isAnnotationToolbarVisible());
        assertTrue(tab.isThumbSliderVisible());
        assertTrue(tab.handleKeyDown(KeyEvent.KEYCODE_ESCAPE, escape));
        assertFalse(tab.isThumbSliderVisible());
    }
}
