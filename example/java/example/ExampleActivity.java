package example;

import android.os.Bundle;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.soldebex.pdf.controls.TabHostFragment;
import com.soldebex.pdf.controls.TabbedViewerFragment;
import com.soldebex.pdf.tools.R;

import org.robolectric.Shadows;

import app.scale.BoundedResizer;
import app.scale.ChainedTransform;
import app.scale.FixedSizeResizer;
import geometry.Size;
import tabswitcher.TabSwitcherDialog;

/**
 * The host an app would be: it shows each screen of the library with example files and prints
 * what each job gives. {@link ExampleLauncher} runs it under Robolectric.
 */
public class ExampleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
    }

    /** Job 1: size transforms on example sizes. */
    void runSizeTransforms() {
        Size[] inputs = {new Size(1920, 1080), new Size(333, 301), new Size(200, 100)};
        BoundedResizer bounded = new BoundedResizer(400, 300);
        ChainedTransform chain = new ChainedTransform();
        chain.addTransform(bounded);
        chain.addTransform(new FixedSizeResizer(64, 48));
        for (Size input : inputs) {
            System.out.println("size transforms: " + input + " bounded to 400x300 -> "
                    + bounded.apply(input) + ", chained with fixed 64x48 -> " + chain.apply(input));
        }
    }

    /** Job 8: the tabbed viewer with two example PDFs, its tabs button and its tab switcher. */
    void runTabbedViewer() throws Exception {
        String[] paths = {getClass().getResource("/example/letter-two-pages.pdf").getPath(),
                getClass().getResource("/example/a5-three-pages.pdf").getPath()};
        TabbedViewerFragment viewer = new TabbedViewerFragment();
        viewer.setArguments(TabHostFragment.createArguments(paths, null));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        View root = viewer.requireView();
        // the toolbar tabs load off the main thread; the view tab shows the main toolbar
        for (int i = 0; i < 100 && ((TextView) root.findViewById(R.id.switcher_compact_button)).length() == 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        viewer.switchTab("SoldeBex_View");
        TabLayout tabs = root.findViewById(R.id.doc_tabs);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        TextView tabsButton = (TextView) toolbar.getMenu().findItem(R.id.action_tabs).getActionView();
        System.out.println("tabbed viewer: tabs \"" + tabs.getTabAt(0).getText() + "\", \""
                + tabs.getTabAt(1).getText() + "\"; tabs button shows " + tabsButton.getText());
        ExampleLauncher.screenshot(getWindow().getDecorView(), "tabbed_viewer");
        ListView list = showSwitcher(viewer).getListView();
        System.out.println("tab switcher lists " + list.getCount() + " tabs");
        ExampleLauncher.screenshot(list.getRootView(), "tab_switcher");
        list.performItemClick(list.getChildAt(1), 1, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tab switcher: tapped the second tab, now showing " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        AlertDialog dialog = showSwitcher(viewer);
        dialog.getListView().getChildAt(0).findViewById(R.id.tab_switcher_item_close).performClick();
        dialog.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tab switcher: closed the first tab, " + tabs.getTabCount() + " left ("
                + tabs.getTabAt(0).getText() + "); tabs button shows " + tabsButton.getText());
    }

    private static AlertDialog showSwitcher(TabbedViewerFragment viewer) {
        viewer.showTabSwitcher();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) viewer.getChildFragmentManager()
                .findFragmentByTag(TabSwitcherDialog.TAG)).getDialog();
    }
}
