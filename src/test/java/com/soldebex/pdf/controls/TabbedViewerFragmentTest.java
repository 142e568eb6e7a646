/*
 * Checks the tab strip and tab switcher of a TabbedViewerFragment opened with two PDF files, a
 * two-page and a three-page one. Before each test, showViewer attaches a CountingViewer and idles
 * the main looper. openSwitcher shows the switcher dialog and returns its AlertDialog. assertTabs
 * compares the tab tags, in order, with the tab count shown on the tabs button.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.soldebex.pdf.tools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.ExampleActivity;
import tabswitcher.TabSwitcherDialog;
import tabswitcher.TabSwitcherEvent;

@RunWith(RobolectricTestRunner.class)
public class TabbedViewerFragmentTest {

    /**
     * Classpath resource paths serve both as the documents opened and as the tab tags the
     * assertions expect.
     */
    private final String first = getClass().getResource("/example/letter-two-pages.pdf").getPath();
    private final String second = getClass().getResource("/example/a5-three-pages.pdf").getPath();
    private CountingViewer viewer;

    /** A viewer that counts the tab closes it is asked for. */
    public static class CountingViewer extends TabbedViewerFragment {
        /**
         * Counts each closeTab call before the base method runs, so a test can see a close that is
         * requested more than once.
         */
        int closeRequests;

        @Override
        public void closeTab(String tag) {
            closeRequests++;
            super.closeTab(tag);
        }
    }

    @Before
    public void showViewer() {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        viewer = new CountingViewer();
        viewer.setArguments(TabHostFragment.createArguments(new String[]{first, second}, null));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog openSwitcher() {
        viewer.showTabSwitcher();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lives in the viewer's child fragment manager under TabSwitcherDialog.TAG; the
        // looper is idled first so that it is attached.
        TabSwitcherDialog dialog = (TabSwitcherDialog) viewer.getChildFragmentManager().findFragmentByTag(TabSwitcherDialog.TAG);
        return (AlertDialog) dialog.getDialog();
    }

    private void assertTabs(String... tags) {
        assertEquals(tags.length, viewer.tabLayout.getTabCount());
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], viewer.tabLayout.getTabAt(i).getTag());
        }
        // The button text must equal the tag count, so an empty tag list expects "0".
        assertEquals(String.valueOf(tags.length), viewer.tabsButton.getText().toString());
    }

    @Test
    public void twoDocumentsGiveTwoTabsTitledByTheirFiles() {
        assertTabs(first, second);
        assertEquals("letter-two-pages.pdf", viewer.tabLayout.getTabAt(0).getText().toString());
        assertEquals("a5-three-pages.pdf", viewer.tabLayout.getTabAt(1).getText().toString());
        assertEquals(first, viewer.getCurrentViewerFragment().getTag());
        assertEquals(2, viewer.getCurrentViewerFragment().getPdfViewCtrl().getPageCount());
    }

    /**
     * Tapping row 1 selects the second file, which has 3 pages. The close button on row 0 of a
     * second switcher then removes the first tab and leaves the second current.
     */
    @Test
    public void switcherSelectsAndClosesExactlyTheTappedTab() {
        ListView list = openSwitcher().getListView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, viewer.tabLayout.getCurrentTabTag());
        assertEquals(3, viewer.getCurrentViewerFragment().getPdfViewCtrl().getPageCount());

        openSwitcher().getListView().getChildAt(0).findViewById(R.id.tab_switcher_item_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTabs(second);
        assertEquals(second, viewer.getCurrentViewerFragment().getTag());
        // the switcher opened twice handles the close once
        assertEquals(1, viewer.closeRequests);
    }

    /**
     * The neutral button closes every tab. After that no viewer fragment is current and
     * currentTabPosition is -1.
     */
    @Test
    public void closeAllLeavesNoTab() {
        openSwitcher().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTabs();
        assertNull(viewer.getCurrentViewerFragment());
        assertEquals(-1, viewer.currentTabPosition);
    }

    /**
     * CLOSE_TAB and SELECT_TAB events with a null or empty tag go straight to the model. Both tabs
     * must remain, with the first still current.
     */
    @Test
    public void eventWithoutTagIsIgnored() {
        openSwitcher();
        for (String tag : new String[]{null, ""}) {
            viewer.tabSwitcherModel.sendEvent(new TabSwitcherEvent(TabSwitcherEvent.Type.CLOSE_TAB, tag));
            viewer.tabSwitcherModel.sendEvent(new TabSwitcherEvent(TabSwitcherEvent.Type.SELECT_TAB, tag));
        }
        assertTabs(first, second);
        assertEquals(first, viewer.tabLayout.getCurrentTabTag());
    }
}
