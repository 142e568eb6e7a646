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
        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        protected Class getTabFragmentClass() {
            return x_2.class;
        }
    }

    private Host host;

    private x_2 show(ViewerConfig config) {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        String path = getClass().getResource("/example/report-three-pages.pdf").getPath();
        host = new Host();
        host.setArguments(TabHostFragment.createArguments(new String[]{path}, config));
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return (x_2) host.getChildFragmentManager().findFragmentByTag(path);
    }

    private static void open(x_2 tab) {
        tab.V6(1, new Annot(), 0, ToolManager.ToolMode.INK_CREATE, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle save(x_2 tab) {
        Bundle state = new Bundle();
        tab.onSaveInstanceState(state);
        return state;
    }

    @Test
    public void annotationToolbarOpensForAnAnnotationSavesItsStateAndCloses() {
        x_2 tab = show(null);
        open(tab);
        assertTrue(tab.H3());
        assertFalse(save(tab).getBoolean("bundle_annotation_toolbar_show"));
        tab.h1 = 0;
        Bundle state = save(tab);
        assertTrue(state.getBoolean("bundle_annotation_toolbar_show"));
        assertEquals("INK_CREATE", state.getString("bundle_annotation_toolbar_tool_mode"));
        tab.P6();
        assertFalse(tab.H3());
        assertFalse(save(tab).containsKey("bundle_annotation_toolbar_tool_mode"));
    }

    @Test
    public void registeredToolbarListenersHearEachEventOnce() {
        x_2 tab = show(null);
        final List<String> heard = new ArrayList<>();
        AnnotationToolbar.g_2 kept = new AnnotationToolbar.g_2() {
            @Override
            public void Y0() {
                heard.add("closed");
            }

            @Override
            public void N() {
                heard.add("shown");
            }

            @Override
            public void r(int prevViewMode) {
                heard.add("view mode " + prevViewMode);
            }
        };
        AnnotationToolbar.g_2 removed = new AnnotationToolbar.g_2() {
            @Override
            public void Y0() {
                heard.add("removed");
            }

            @Override
            public void N() {
                heard.add("removed");
            }

            @Override
            public void r(int prevViewMode) {
                heard.add("removed");
            }
        };
        tab.N6(kept);
        tab.N6(kept);
        tab.N6(removed);
        tab.S6(removed);
        open(tab);
        tab.P6();
        assertEquals(Arrays.asList("shown", "closed", "view mode 0"), heard);
    }

    @Test
    public void hostShowsTheTabWhoseSliderItemsFollowTheConfigAndOpenTheHostsLists() {
        ThumbnailSlider slider = show(new ViewerConfig().setShowOutlineList(false).setShowAnnotationsList(false)
                .setShowUserBookmarksList(false).setShowThumbnailsButton(false)).S1;
        assertEquals(View.GONE, slider.getChildAt(0).getVisibility());
        assertEquals(View.GONE, slider.getChildAt(2).getVisibility());
        x_2 tab = show(new ViewerConfig().setShowOutlineList(false).setShowAnnotationsList(false));
        assertTrue(tab.isVisible());
        slider = tab.S1;
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, slider.getChildAt(2).getVisibility());
        tab.toggleBookmark();

        slider.getChildAt(0).performClick();
        ListView thumbnails = list(host.getChildFragmentManager(), "thumbnails_dialog");
        assertEquals(4, thumbnails.getCount());
        thumbnails.performItemClick(null, 2, 0);
        assertEquals(2, tab.W.getCurrentPage());
        assertEquals("2 / 3", tab.q.getText().toString());
        tab.t.performClick();
        assertEquals(3, tab.W.getCurrentPage());

        slider.getChildAt(2).performClick();
        ListView outline = list(host.getParentFragmentManager(), "bookmarks_dialog");
        assertEquals(2, outline.getCount());
        outline.performItemClick(null, 1, 0);
        assertEquals(1, tab.W.getCurrentPage());
    }

    private static ListView list(FragmentManager manager, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) manager.findFragmentByTag(tag).requireView();
    }

    @Test
    public void topOffsetSetsTheViewerMargin() {
        x_2 tab = show(null);
        tab.T6(48);
        assertEquals(48, ((ViewGroup.MarginLayoutParams) tab.W.getLayoutParams()).topMargin);
    }

    @Test
    public void aKeyTheToolbarUsesDoesNotReachTheTab() {
        x_2 tab = show(null);
        open(tab);
        KeyEvent escape = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE);
        assertTrue(tab.Y2(KeyEvent.KEYCODE_ESCAPE, escape));
        assertFalse(tab.H3());
        assertTrue(tab.Q6());
        assertTrue(tab.Y2(KeyEvent.KEYCODE_ESCAPE, escape));
        assertFalse(tab.Q6());
    }
}
