/*
 * Drives the saved signature picker under Robolectric inside a host activity laid out like an
 * app's. Each test first writes a.png, b.png and c.png into the signature folder, which the list
 * shows sorted by file name. The tests then tap, long-press, use the toolbar menus and the back
 * key. They check the listener calls recorded by the host, the visibility of the two toolbars, the
 * edit toolbar's title as the selection count, and the files left on disk.
 */
package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.pdf.tools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.SignatureListener;
import viewmodels.SignatureViewModel;

@RunWith(RobolectricTestRunner.class)
public class SavedSignaturePickerFragmentTest {

    /** A host as an app writes it: main and edit toolbars, the picker below them. */
    public static class Host extends AppCompatActivity implements SignatureListener {
        /**
         * Each listener call is kept as one string in call order, so a test can compare the whole
         * sequence.
         */
        final List<String> events = new ArrayList<>();
        Toolbar toolbar;
        Toolbar editToolbar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the AppCompat activity and its Toolbar
            // views find an AppCompat theme; it is NoActionBar because the toolbars are plain
            // views in the layout.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            toolbar = new Toolbar(this);
            // The picker's setupToolbarMenu acts on this item: picking it enters edit mode.
            toolbar.getMenu().add(0, R.id.controls_action_edit, 0, "Edit");
            editToolbar = new Toolbar(this);
            // Hidden at start; the picker swaps the two toolbars when edit mode starts or ends.
            editToolbar.setVisibility(View.GONE);
            FrameLayout container = new FrameLayout(this);
            // The transaction adds the picker by container id, so the container needs one.
            container.setId(View.generateViewId());
            root.addView(toolbar);
            root.addView(editToolbar);
            // Zero height with weight 1 gives the picker all the space left under the toolbars.
            root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
            setContentView(root);
            SavedSignaturePickerFragment picker = SavedSignaturePickerFragment.newInstance();
            picker.setListener(this);
            picker.setToolbars(toolbar, editToolbar);
            picker.setupToolbarMenu(this);
            // commitNow attaches the picker at once, so its list exists when setUp looks it up.
            getSupportFragmentManager().beginTransaction().add(container.getId(), picker).commitNow();
        }

        @Override
        public void onSignatureSelected(String filePath) {
            events.add("selected " + filePath);
        }

        @Override
        public void onCreateSignatureClicked() {
            events.add("create");
        }

        @Override
        public void onEditModeChanged(boolean isEditMode) {
            events.add("edit " + isEditMode);
        }
    }

    private File folder;
    private Host host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // the view-model factory keeps the first Application in a static; each test has a new one
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Clearing the static makes the factory build itself again with this test's Application.
        factory.set(null, null);
        folder = SignatureViewModel.getSignatureFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        // The files are created out of name order so the tests show the sorting; createNewFile
        // returns false for a file that already exists, which fails setup.
        for (String name : new String[] {"b.png", "a.png", "c.png"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        // setup() takes the activity through create, start and resume.
        host = Robolectric.buildActivity(Host.class).setup().get();
        list = host.findViewById(R.id.stamp_list);
    }

    private View row(int position) {
        // Runs pending main-thread work so the rows are bound; an unbound position gives a null
        // holder here.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tapPicksTheFilesPath() {
        // Sorted by name, position 1 is b.png.
        row(1).performClick();
        assertEquals(Arrays.asList("selected " + new File(folder, "b.png").getAbsolutePath()), host.events);
    }

    @Test
    public void longPressStartsEditModeWhereTapsToggleSelection() {
        // A long press enters edit mode and selects the pressed row, so the count title reads 1.
        row(0).performLongClick();
        assertEquals(Arrays.asList("edit true"), host.events);
        assertEquals(View.GONE, host.toolbar.getVisibility());
        assertEquals(View.VISIBLE, host.editToolbar.getVisibility());
        assertEquals("1", host.editToolbar.getTitle().toString());
        // In edit mode a tap adds an unselected row to the selection.
        row(2).performClick();
        assertEquals("2", host.editToolbar.getTitle().toString());
        assertTrue(row(2).isActivated());
        // A tap on a selected row removes it from the selection, and no selection event reaches
        // the listener.
        row(0).performClick();
        assertEquals("1", host.editToolbar.getTitle().toString());
        assertFalse(row(0).isActivated());
        assertEquals(Arrays.asList("edit true"), host.events);
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedFilesAndTheButtonComesBack() {
        View createButton = host.findViewById(R.id.create_new_signature_btn);
        // The create button is hidden while the folder holds signatures.
        assertEquals(View.GONE, createButton.getVisibility());
        row(0).performLongClick();
        row(2).performClick();
        host.editToolbar.getMenu().performIdentifierAction(R.id.controls_signature_action_delete, 0);
        // Nothing is deleted before the dialog is confirmed.
        assertEquals(3, folder.list().length);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a.png and c.png, the rows at positions 0 and 2, are gone.
        assertEquals(Arrays.asList("b.png"), Arrays.asList(folder.list()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, createButton.getVisibility());
        // The selection count drops to 0 together with the deleted rows.
        assertEquals("0", host.editToolbar.getTitle().toString());
    }

    @Test
    public void editItemStartsEditModeAndBackLeavesIt() {
        // Focus goes to the list's parent so the back key is dispatched to the picker's view.
        View root = (View) list.getParent();
        root.requestFocus();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Outside edit mode back is not consumed, which leaves it to the activity.
        assertFalse(root.dispatchKeyEvent(back));
        host.toolbar.getMenu().performIdentifierAction(R.id.controls_action_edit, 0);
        assertEquals(View.VISIBLE, host.editToolbar.getVisibility());
        // A tap in edit mode only toggles selection, so no selection event joins the list below.
        row(1).performClick();
        // In edit mode back is consumed and leaves edit mode.
        assertTrue(root.dispatchKeyEvent(back));
        assertEquals(Arrays.asList("edit true", "edit false"), host.events);
        assertEquals(View.VISIBLE, host.toolbar.getVisibility());
        assertEquals(View.GONE, host.editToolbar.getVisibility());
    }
}
