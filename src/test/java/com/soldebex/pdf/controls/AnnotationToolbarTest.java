/*
 * Drives the tabbed PDF viewer's annotation toolbar under Robolectric. The tests cover which
 * toolbar tab starts selected, key shortcuts, dragging the bar to another edge, the toolbar
 * editors, tool manager settings from the config and the tab switcher. Each test shows a viewer
 * for a two-page sample PDF through show, which waits for the toolbar tab list that is loaded off
 * the main thread. The tests then read the selected tab's tag and the titles of the bar's action
 * buttons. Each show call builds a new viewer, so one test can check several configurations in
 * turn.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.tools.ToolManager.ToolMode;
import com.soldebex.pdf.tools.ToolManagerBuilder;
import com.soldebex.pdf.utils.SettingsManager;
import com.soldebex.pdf.utils.ToolbarEventInterceptor;
import com.soldebex.pdf.widget.toolbar.component.view.ActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import config.ViewerConfig;
import editoritem.EditorButtonItem;
import editoritem.EditorItem;
import example.ExampleActivity;
import switcherdialog.ToolbarSwitcherDialog;
import tabmodel.ToolbarTabList;
import toolbar.DefaultToolbars.ButtonId;
import toolbar.ToolbarPreferences;
import toolbarbuilder.ToolbarBuilder;
import toolbareditor.FavoritesEditorDialog;
import toolbareditor.ToolbarEditorDialog;
import toolbareditor.ToolbarEditorViewModel;
import viewerstate.ShortcutViewModel;

@RunWith(RobolectricTestRunner.class)
public class AnnotationToolbarTest {

    /**
     * JUnit makes a test instance per test method, so each test gets a new activity.
     */
    private final ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
    /**
     * File path of the sample PDF in the test resources, passed to the viewer as its one document.
     */
    private final String pdf = getClass().getResource("/example/letter-two-pages.pdf").getPath();

    /** A document tab whose document is read-only. */
    public static class ReadOnlyTab extends ViewerTabFragment {
        @Override
        public boolean isReadOnly() {
            // Makes the switcher show the read-only message instead of its dialog.
            return true;
        }
    }

    /** A viewer of read-only tabs. */
    public static class ReadOnlyViewer extends TabbedViewerFragment {
        @Override
        protected Class<? extends ViewerTabFragment> getTabFragmentClass() {
            // Makes the viewer open its documents in ReadOnlyTab.
            return ReadOnlyTab.class;
        }
    }

    /** A viewer that counts the runs of its tab list observer, which sets the toolbar's gravity. */
    public static class CountingViewer extends TabbedViewerFragment {
        /**
         * Reset by the test before the step whose runs it counts.
         */
        int tabListRuns;

        @Override
        protected int getToolbarGravity() {
            // Counts each call, then keeps the default gravity.
            tabListRuns++;
            return super.getToolbarGravity();
        }
    }

    private TabbedViewerFragment show(TabbedViewerFragment viewer, ViewerConfig config) throws InterruptedException {
        // A null config gives the viewer's defaults.
        viewer.setArguments(TabHostFragment.createArguments(new String[]{pdf}, config));
        // replace swaps out any viewer from an earlier show; commitNow creates the new one before
        // awaitTabs polls.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        return awaitTabs(viewer, null);
    }

    /** Waits until the toolbar tabs, loaded off the main thread, are another list than old. */
    private static TabbedViewerFragment awaitTabs(TabbedViewerFragment viewer, ToolbarTabList old) throws InterruptedException {
        // Polls up to 300 times at 10 ms each, about 3 s. The identity check lets a reload end the
        // wait as soon as a new list object arrives, and idling the main looper delivers results
        // posted by the loader. On timeout it returns anyway and the test's asserts then fail.
        for (int i = 0; i < 300 && (viewer.tabViewModel.getTabList() == null || viewer.tabViewModel.getTabList() == old); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewer;
    }

    private static String selected(TabbedViewerFragment viewer) {
        // Gives the tag of the tab the toolbar now shows.
        return viewer.tabViewModel.getTabList().getSelectedTab().getTag();
    }

    private static List<String> buttons(TabbedViewerFragment viewer) {
        // Only ActionButton children count; other views in the bar are skipped.
        ViewGroup bar = (ViewGroup) viewer.toolbarController.getToolbarView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionButton) {
                titles.add(((TextView) bar.getChildAt(i)).getText().toString());
            }
        }
        return titles;
    }

    private static View button(TabbedViewerFragment viewer, ButtonId id) {
        // ButtonId values are the view ids of the buttons.
        return viewer.requireView().findViewById(id.getValue());
    }

    /**
     * The bar's first child opens the tab switcher; idling lets its dialog show.
     */
    private static void clickSwitcher(TabbedViewerFragment viewer) {
        ((ViewGroup) viewer.toolbarController.getToolbarView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultTabIsTheLastUsedThenTheConfiguredThenAnnotateThenTheFirst() throws Exception {
        // With no stored choice and no config, the annotate tab is chosen.
        TabbedViewerFragment viewer = show(new TabbedViewerFragment(), null);
        assertEquals("SoldeBex_Annotate", selected(viewer));
        // The annotate tab's default buttons, in bar order.
        assertEquals(Arrays.asList("Move", "Select", "Ink", "Undo", "Redo", "Customize"), buttons(viewer));

        // Stored in the activity's preferences, so the next viewer starts on it.
        ToolbarPreferences.setLastSelectedToolbar(activity, "SoldeBex_Pens");
        assertEquals("SoldeBex_Pens", selected(show(new TabbedViewerFragment(), null)));
        // With remembering turned off, the initial tag wins over the stored Pens tab.
        ViewerConfig config = new ViewerConfig().setRememberLastUsedToolbar(false).setInitialToolbarTag("SoldeBex_Draw");
        assertEquals("SoldeBex_Draw", selected(show(new TabbedViewerFragment(), config)));

        // configured tabs, merged with the built-in buttons; the hidden annotate tab is dropped
        config = new ViewerConfig().setRememberLastUsedToolbar(false).setHiddenToolbarTags("SoldeBex_Annotate")
                .setMergeToolbarDefaults(true).addToolbarBuilder(ToolbarBuilder.withTag("SoldeBex_Annotate"))
                .addToolbarBuilder(ToolbarBuilder.withTag("SoldeBex_Insert").addCustomButton(R.string.more, 0, 7));
        // Only the insert tab is left, with its custom button ahead of the merged defaults.
        viewer = show(new TabbedViewerFragment(), config);
        assertEquals(1, viewer.tabViewModel.getTabList().size());
        assertEquals("SoldeBex_Insert", selected(viewer));
        assertEquals(Arrays.asList("More", "Move", "Add page", "Undo", "Redo", "Customize"), buttons(viewer));
    }

    @Test
    public void keysSelectAButtonWithItsTabUnlessTheHostVetoes() throws Exception {
        TabbedViewerFragment viewer = show(new TabbedViewerFragment(), null);
        // Scoped to the activity, so it is the same instance the viewer listens to.
        ShortcutViewModel keys = ViewModelProviders.of(activity).get(ShortcutViewModel.class);
        keys.onKeyEvent(KeyEvent.KEYCODE_F, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F));
        // F opens the fill and sign tab and selects its form fill tool and button.
        assertEquals("SoldeBex_Fill_and_Sign", selected(viewer));
        assertEquals(ToolMode.FORM_FILL, viewer.getCurrentViewerFragment().getToolManager().getTool().getToolMode());
        assertTrue(button(viewer, ButtonId.FORM_FILL).isSelected());
        // Escape returns to the pan tool and clears the button but keeps the tab.
        keys.onKeyEvent(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE));
        assertEquals(ToolMode.PAN, viewer.getCurrentViewerFragment().getToolManager().getTool().getToolMode());
        assertFalse(button(viewer, ButtonId.FORM_FILL).isSelected());
        keys.onKeyEvent(KeyEvent.KEYCODE_V, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_V));
        assertEquals("SoldeBex_View", selected(viewer));

        // A callback that returns true vetoes the toolbar event.
        ToolbarEventInterceptor.setCallback(new ToolbarEventInterceptor.Callback() {
            @Override
            public boolean onEvent(String event, HashMap<String, String> attributes) {
                return true;
            }
        });
        keys.onKeyEvent(KeyEvent.KEYCODE_I, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_I));
        // Cleared before the asserts so a failing assert does not leave the static callback set
        // for other tests.
        ToolbarEventInterceptor.setCallback(null);
        assertEquals("SoldeBex_Annotate", selected(viewer));
        assertEquals(ToolMode.PAN, viewer.getCurrentViewerFragment().getToolManager().getTool().getToolMode());
    }

    /**
     * Builds a drag event whose clip holds a position label and dispatches it straight to the
     * placeholder.
     */
    private static void drag(View placeholder, int action, String position) {
        placeholder.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, null,
                ClipData.newPlainText("position", position), null, null, false));
    }

    /**
     * Walks up the view's parents looking for the container with that id, found from the root; an
     * id not in the tree gives false.
     */
    private static boolean isIn(View view, int containerId) {
        View container = view.getRootView().findViewById(containerId);
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == container) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dropOnAnotherPlaceholderMovesTheToolbarForGood() throws Exception {
        TabbedViewerFragment viewer = show(new TabbedViewerFragment(), null);
        View top = viewer.requireView().findViewById(R.id.top_toolbar_placeholder);
        View bottom = viewer.requireView().findViewById(R.id.bottom_toolbar_placeholder);
        View bar = viewer.toolbarController.getToolbarView();
        // A long press on the drag handle is consumed, hides the bar and shows the placeholders
        // where it can go.
        assertTrue(button(viewer, ButtonId.DRAG_HANDLE).performLongClick());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());

        // Dropped on the top placeholder, the bar moves into the top container.
        drag(top, DragEvent.ACTION_DROP, "TOP");
        assertTrue(isIn(bar, R.id.top_toolbar_container));
        // The stored position, read with END as the fallback, still reads END after this drop.
        assertEquals(TabbedViewerFragment.ToolbarPosition.END,
                SettingsManager.getToolbarPosition(activity, TabbedViewerFragment.ToolbarPosition.END));
        // The drop target decides the place: a drop on the bottom placeholder moves the bar to the
        // bottom even though the clip says TOP.
        drag(bottom, DragEvent.ACTION_DROP, "TOP");
        // Drag end hides the placeholders and shows the bar again.
        drag(bottom, DragEvent.ACTION_DRAG_ENDED, "TOP");
        assertTrue(isIn(bar, R.id.bottom_toolbar_container));
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The start placeholder puts the bar in the vertical container and turns the bar vertical.
        drag(viewer.requireView().findViewById(R.id.start_toolbar_placeholder), DragEvent.ACTION_DROP, "BOTTOM");
        assertTrue(isIn(bar, R.id.toolbar_container_vert));
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) bar).getOrientation());

        // A new viewer opens with the bar in the vertical container, so the last drop was stored.
        viewer = show(new TabbedViewerFragment(), null);
        assertTrue(isIn(viewer.toolbarController.getToolbarView(), R.id.toolbar_container_vert));
    }

    private static AlertDialog openEditor(TabbedViewerFragment viewer, String tag) {
        // Customize opens the editor for the shown tab as a child dialog fragment under the tag
        // asked for.
        button(viewer, ButtonId.CUSTOMIZE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) viewer.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void savedEditsShowInTheReloadedTabsAndResetRestoresTheDefaults() throws Exception {
        // The viewer's tab list observer runs through getToolbarGravity, which this viewer counts.
        CountingViewer viewer = (CountingViewer) show(new CountingViewer(), null);
        // The annotate tab's default buttons, compared again after the reset below.
        List<String> defaults = buttons(viewer);
        AlertDialog editor = openEditor(viewer, ToolbarEditorDialog.TAG);
        // Rows of the editor list; getView builds a row so the test can click its child views
        // directly.
        ListView list = editor.findViewById(android.R.id.list);
        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(2).performClick();
        ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1).performClick();
        // Saving reloads the tabs, and awaitTabs waits for a list other than the current one.
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTabs(viewer, viewer.tabViewModel.getTabList());
        // The two clicks on row 1 left Select out and put Ink ahead of Move.
        assertEquals(Arrays.asList("Ink", "Move", "Undo", "Redo", "Customize"), buttons(viewer));

        // the editor opened a second time handles its reset once
        editor = openEditor(viewer, ToolbarEditorDialog.TAG);
        // observeForever first delivers any value already held; the -1 offsets that call, so 1
        // means a single change from the reset.
        final int[] resets = {-1};
        // Taken from the viewer fragment's scope, where the reset shows up.
        ViewModelProviders.of(viewer).get(ToolbarEditorViewModel.class).getToolbarItemsData().observeForever(new Observer<ArrayList<EditorItem>>() {
            @Override
            public void onChanged(ArrayList<EditorItem> items) {
                resets[0]++;
            }
        });
        // The neutral button resets the tab to its default buttons.
        editor.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        awaitTabs(viewer, viewer.tabViewModel.getTabList());
        assertEquals(1, resets[0]);
        assertEquals(defaults, buttons(viewer));

        // after the tabs were loaded three times, a tab change runs the tab list observer once
        viewer.tabListRuns = 0;

        // a favorite picked among every tab's buttons joins the favorites tab
        viewer.switchTab("SoldeBex_Favorite");
        // The tabs have loaded three times so far, yet one tab change runs the observer once.
        assertEquals(1, viewer.tabListRuns);
        // On the favorites tab, Customize opens the favorites editor, whose list holds every tab's
        // buttons.
        editor = openEditor(viewer, FavoritesEditorDialog.TAG);
        list = editor.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof EditorButtonItem && ((EditorButtonItem) item).id == ButtonId.LASSO_SELECT.getValue()) {
                // Clicking the Lasso row picks it.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitTabs(viewer, viewer.tabViewModel.getTabList());
        // The picked Lasso joins the favorites ahead of Customize.
        assertEquals(Arrays.asList("Move", "Undo", "Redo", "Lasso", "Customize"), buttons(viewer));
    }

    @Test
    public void theConfigsToolManagerBuilderDisablesToolModesAndUndoRedo() throws Exception {
        // The config's tool manager builder reaches the current document's tool manager.
        TabbedViewerFragment viewer = show(new TabbedViewerFragment(), new ViewerConfig().setToolManagerBuilder(
                new ToolManagerBuilder().setDisabledToolModes(ToolMode.INK_CREATE).setShowUndoRedo(false)));
        ToolManager toolManager = viewer.getCurrentViewerFragment().getToolManager();
        // The disabled set holds just the mode the builder named.
        assertEquals(EnumSet.of(ToolMode.INK_CREATE), toolManager.getDisabledToolModes());
        assertFalse(toolManager.isShowUndoRedo());
        // The disabled Ink tool and the hidden undo and redo leave their buttons out of the
        // annotate tab.
        assertEquals(Arrays.asList("Move", "Select", "Customize"), buttons(viewer));
    }

    @Test
    public void switcherSwitchesTabsButReadOnlyDocumentsGetTheMessage() throws Exception {
        TabbedViewerFragment viewer = show(new TabbedViewerFragment(), null);
        clickSwitcher(viewer);
        // The switcher dialog sits in the activity's fragment manager, not the viewer's child one.
        ListView list = ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ToolbarSwitcherDialog.TAG)).getDialog()).getListView();
        // One row per toolbar tab, ten here.
        assertEquals(10, list.getCount());
        // Row 2 is the draw tab.
        list.performItemClick(null, 2, 2);
        assertEquals("SoldeBex_Draw", selected(viewer));
        // The draw tab's buttons replace the annotate ones.
        assertEquals(Arrays.asList("Move", "Ink", "Lasso", "Undo", "Redo", "Customize"), buttons(viewer));

        clickSwitcher(show(new ReadOnlyViewer(), null));
        // A read-only document gets the read-only message as a toast.
        assertEquals(activity.getString(R.string.read_only_message), ShadowToast.getTextOfLatestToast());
        // No switcher dialog is shown for the read-only document.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ToolbarSwitcherDialog.TAG));
    }
}
