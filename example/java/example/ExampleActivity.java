/*
 * Drives the library's screens one after another inside this one activity: each run method builds
 * a fragment or dialog, acts on it as a user would (clicks, long clicks, touch, drag and editor
 * events), and prints what the screen reports. Robolectric runs all of this on one thread, so work
 * a screen posts only happens when the main looper is idled. That is why steps idle the looper, or
 * sleep and idle in bounded loops, before views are read. The methods that replace
 * android.R.id.content or call setContentView replace what the previous method showed. Screens are
 * saved through ExampleLauncher.screenshot.
 */
package example;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldebex.crypto.ObjectIdentifier;
import com.soldebex.crypto.X501AttributeTypeAndValue;
import com.soldebex.crypto.X501DistinguishedName;
import com.soldebex.crypto.X509Certificate;
import com.soldebex.engine.NativeEngine;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Reflow;
import com.soldebex.pdf.controls.BaseDialogFragment;
import com.soldebex.pdf.controls.CropModeDialogFragment;
import com.soldebex.pdf.controls.LegacyViewerTabFragment;
import com.soldebex.pdf.controls.TabHostFragment;
import com.soldebex.pdf.controls.TabbedViewerFragment;
import com.soldebex.pdf.controls.ViewerTabFragment;
import com.soldebex.pdf.controls.WindowInsetsFrameLayout;
import com.soldebex.pdf.model.BookmarkEvent;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.utils.SettingsManager;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.scale.BoundedResizer;
import app.scale.ChainedTransform;
import app.scale.FixedSizeResizer;
import app.signature.SavedSignaturePickerFragment;
import config.ViewerConfig;
import geometry.Size;
import listeners.SignatureListener;
import switcherdialog.ToolbarSwitcherDialog;
import tabswitcher.TabSwitcherDialog;
import toolbar.DefaultToolbars;
import toolbareditor.ToolbarEditorDialog;
import viewerstate.BookmarkStateViewModel;
import viewmodels.SignatureViewModel;

/**
 * The host an app would be: it shows each screen of the library with example files and prints
 * what each screen gives. {@link ExampleLauncher} runs it under Robolectric.
 */
public class ExampleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so AppCompat builds its window decor with
        // it. AppCompatActivity needs a Theme.AppCompat descendant, and with a NoActionBar theme
        // getSupportActionBar would return null and the hide call below would fail.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        // each screen brings its own bars; the viewer lays the window out behind the bars, so the
        // window's action bar would cover the viewer's app bar and, on later screens, the picker's toolbar
        getSupportActionBar().hide();
    }

    /** Size transforms on example sizes. */
    void runSizeTransforms() {
        // The first input exceeds the 400x300 bound in both dimensions. The second exceeds it only
        // in height, by one pixel. The third fits inside it, so the printout shows how each case
        // is treated.
        Size[] inputs = {new Size(1920, 1080), new Size(333, 301), new Size(200, 100)};
        BoundedResizer bounded = new BoundedResizer(400, 300);
        // The same BoundedResizer instance is applied on its own and as the first step of the
        // chain, so each printed line compares the single result with the chained one for one
        // input.
        ChainedTransform chain = new ChainedTransform();
        chain.addTransform(bounded);
        chain.addTransform(new FixedSizeResizer(64, 48));
        for (Size input : inputs) {
            System.out.println("size transforms: " + input + " bounded to 400x300 -> "
                    + bounded.apply(input) + ", chained with fixed 64x48 -> " + chain.apply(input));
        }
    }

    /** The crop-mode dialog, a tap on it, and a frame that takes the insets as margins. */
    void runCropModeAndInsets() throws IOException {
        CropModeDialogFragment dialog = CropModeDialogFragment.newInstance();
        // The callback is set before show, so the tap made further down and any dismissal reach
        // it.
        dialog.setCallback(new CropModeDialogFragment.CropModeListener() {
            @Override
            public void onDismissed() {
                System.out.println("crop mode: dialog dismissed");
            }

            @Override
            public void onCropModeSelected(int viewMode) {
                System.out.println("crop mode: tap reported position " + viewMode);
            }
        });
        dialog.show(getSupportFragmentManager(), "crop_mode");
        // show only commits a transaction; running it now creates the dialog, so getDialog below
        // returns it instead of null.
        getSupportFragmentManager().executePendingTransactions();
        ListView list = dialog.getDialog().findViewById(R.id.fragment_user_crop_slection_dialog_listview);
        // Each list row is a Map. The loop reads the item_crop_mode_picker_list_text entry of
        // every row and appends it in brackets, giving text like " [a] [b] [c]".
        StringBuilder modes = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            modes.append(" [").append(((Map<?, ?>) list.getItemAtPosition(i)).get("item_crop_mode_picker_list_text")).append(']');
        }
        System.out.println("crop mode: the dialog lists" + modes);
        // Taken before the tap, while the dialog still shows the list as it opened.
        ExampleLauncher.screenshot(dialog.getDialog().getWindow().getDecorView(), "crop_mode");
        // Clicks the third row (position 2), which needs at least three rows laid out.
        // onCropModeSelected then prints the value the dialog reports for that row.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));

        // The frame is placed in a FrameLayout so its layout params are FrameLayout.LayoutParams.
        // Those are MarginLayoutParams, which the cast further down depends on.
        FrameLayout parent = new FrameLayout(this);
        // The empty anonymous subclass creates the frame through its two-argument constructor,
        // with no attribute set.
        WindowInsetsFrameLayout frame = new WindowInsetsFrameLayout(this, null) { };
        frame.setFitsSystemWindows(true);
        parent.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Hands insets of left 0, top 48, right 16, bottom 96 straight to the frame, as the window
        // would. The printout shows which of them ended up as margins.
        frame.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 48, 16, 96)).build());
        // Lays the parent out at exactly 720 by 720, so the frame's bounds reflect its margins.
        // For example, margins of 0, 48, 16, 96 on a MATCH_PARENT child give bounds 0,48-704,624.
        int spec = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        parent.layout(0, 0, 720, 720);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        System.out.println("insets frame: insets left 0 top 48 right 16 bottom 96 -> margins " + lp.leftMargin
                + " " + lp.topMargin + " " + lp.rightMargin + " " + lp.bottomMargin + ", laid out at "
                + frame.getLeft() + "," + frame.getTop() + "-" + frame.getRight() + "," + frame.getBottom()
                + " in 720x720");
    }

    /** The caller's part of a base dialog: one button that notifies the listener. */
    public static class DoneDialog extends BaseDialogFragment {
        /**
         * The button itself becomes the fragment's whole view, which is why runBaseDialog can cast
         * requireView() to Button.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Button button = new Button(inflater.getContext());
            button.setText("Done");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified before dismiss, so its callback runs while the
                    // dialog is still showing.
                    notifyListener();
                    dismiss();
                }
            });
            return button;
        }
    }

    /** A base dialog whose button notifies its listener. */
    void runBaseDialog() throws IOException {
        DoneDialog dialog = new DoneDialog();
        // Set before show, so the listener is in place by the time the button can be clicked.
        dialog.setListener(new BaseDialogFragment.ActionListener() {
            @Override
            public void onAction() {
                System.out.println("base dialog: the button notified the listener");
            }
        });
        dialog.show(getSupportFragmentManager(), "base_dialog");
        // Runs the show transaction now, so requireView and requireDialog below do not throw.
        getSupportFragmentManager().executePendingTransactions();
        Button button = (Button) dialog.requireView();
        System.out.println("base dialog: shows its button " + button.getText() + ", back press allowed " + dialog.allowsBackPress());
        // The screenshot comes before the click, because the click dismisses the dialog.
        ExampleLauncher.screenshot(dialog.requireDialog().getWindow().getDecorView(), "base_dialog");
        button.performClick();
    }

    /** The example certificate's subject and text; a page's reflow HTML. */
    void runCertificateAndReflow() throws IOException {
        byte[] pem;
        // getResourceAsStream returns null when the file is not on the classpath, so a missing PEM
        // fails here with a NullPointerException rather than an IOException.
        try (InputStream in = getClass().getResourceAsStream("/example/example-cert.pem")) {
            pem = in.readAllBytes();
        }
        // Both resources close in reverse order when the block ends, subject first. Each attribute
        // and its OID get their own nested try, so they are closed on every loop pass rather than
        // only at the end.
        try (X509Certificate cert = NativeEngine.certificate(pem);
                X501DistinguishedName subject = cert.getSubject()) {
            for (X501AttributeTypeAndValue attribute : subject.getAttributes()) {
                try (attribute; ObjectIdentifier oid = attribute.getAttributeTypeOID()) {
                    // The OID is printed as its raw value through Arrays.toString, a bracketed
                    // list of elements, not as a dotted string.
                    System.out.println("certificate subject: OID " + Arrays.toString(oid.getRawValue())
                            + " = " + attribute.getStringValue());
                }
            }
            // Concatenation calls the certificate's toString, which supplies the text printed
            // here.
            System.out.println("certificate text:\n" + cert);
        }
        // Two reflows share one try: one built from text plus an image name, one from an empty
        // string. They close in reverse order.
        try (Reflow page = NativeEngine.reflow("Quarterly report\nSales rose by 4% & costs fell.", "chart.png");
                Reflow empty = NativeEngine.reflow("")) {
            System.out.println("reflow with images:\n" + page.getHtml());
            // The same page object is printed twice, so the only difference between the two
            // outputs comes from turning images off.
            page.setIncludeImages(false);
            System.out.println("reflow without images:\n" + page.getHtml());
            // The message is set before getHtml, so the printout shows the empty reflow's output
            // with that message in place.
            empty.setMessageWhenNoReflowContent("This page has no text to reflow.");
            System.out.println("reflow of an empty page: " + empty.getHtml());
        }
    }

    /** The tabbed viewer with two example PDFs, its tabs button and its tab switcher. */
    void runTabbedViewer() throws Exception {
        // getPath on a resource URL names a readable file only when the resources sit unpacked on
        // disk, as they do in a Maven test run. Characters such as spaces stay URL-encoded in it.
        String[] paths = {getClass().getResource("/example/letter-two-pages.pdf").getPath(),
                getClass().getResource("/example/a5-three-pages.pdf").getPath()};
        TabbedViewerFragment viewer = new TabbedViewerFragment();
        // Null takes the place of the ViewerConfig that runLegacyTab passes as the second
        // argument.
        viewer.setArguments(TabHostFragment.createArguments(paths, null));
        // commitNow attaches the fragment synchronously, so requireView on the next line does not
        // throw.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        View root = viewer.requireView();
        // the toolbar tabs load off the main thread; the view tab shows the main toolbar
        for (int i = 0; i < 100 && ((TextView) root.findViewById(R.id.switcher_compact_button)).length() == 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Idling after switchTab lets the switch's posted work finish before any tab or toolbar is
        // read.
        viewer.switchTab("SoldeBex_View");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = root.findViewById(R.id.doc_tabs);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // The action view of the action_tabs menu item is read as a TextView. Its text is printed
        // here and again after a tab is closed.
        TextView tabsButton = (TextView) toolbar.getMenu().findItem(R.id.action_tabs).getActionView();
        System.out.println("tabbed viewer: tabs \"" + tabs.getTabAt(0).getText() + "\", \""
                + tabs.getTabAt(1).getText() + "\"; tabs button shows " + tabsButton.getText());
        ExampleLauncher.screenshot(getWindow().getDecorView(), "tabbed_viewer");
        ListView list = showSwitcher(viewer).getListView();
        System.out.println("tab switcher lists " + list.getCount() + " tabs");
        ExampleLauncher.screenshot(list.getRootView(), "tab_switcher");
        // Clicks the row at position 1, the second tab. The idle that follows lets the selection
        // land before the selected tab's text is read.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tab switcher: tapped the second tab, now showing " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // A new switcher is opened to close the first tab through the close button in row 0.
        // Dismissing and idling lets the removal reach the TabLayout and the tabs button before
        // they are printed.
        AlertDialog dialog = showSwitcher(viewer);
        dialog.getListView().getChildAt(0).findViewById(R.id.tab_switcher_item_close).performClick();
        dialog.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tab switcher: closed the first tab, " + tabs.getTabCount() + " left ("
                + tabs.getTabAt(0).getText() + "); tabs button shows " + tabsButton.getText());
    }

    /**
     * Opens the viewer's tab switcher and returns its dialog. Idling first runs the posted work
     * before the fragment is looked up under TabSwitcherDialog.TAG in the viewer's child fragment
     * manager. The cast assumes the fragment's dialog is an AlertDialog.
     */
    private static AlertDialog showSwitcher(TabbedViewerFragment viewer) {
        viewer.showTabSwitcher();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) viewer.getChildFragmentManager()
                .findFragmentByTag(TabSwitcherDialog.TAG)).getDialog();
    }

    /**
     * The saved-signature picker over three example signatures, with the host's main and
     * edit toolbars; a tap, edit mode, two selected, delete confirmed.
     */
    void runSignaturePicker() throws IOException {
        // The three PNGs are written into the folder SignatureViewModel reports, so the picker has
        // saved signatures when it opens. mkdirs is needed because FileOutputStream does not
        // create missing parent folders.
        File folder = SignatureViewModel.getSignatureFolder(this);
        folder.mkdirs();
        String[] names = {"Ada Lovelace", "Alan Turing", "Grace Hopper"};
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(0xFF0D47A1);
        ink.setTextSize(44);
        ink.setStrokeWidth(3);
        ink.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
        // Each bitmap is 360 by 96: the name's baseline sits at y 58, with a slightly rising
        // stroke from (12, 76) to (340, 68) under it. Files are named signature_1.png to
        // signature_3.png from i + 1.
        for (int i = 0; i < names.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(360, 96, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawText(names[i], 12, 58, ink);
            canvas.drawLine(12, 76, 340, 68, ink);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "signature_" + (i + 1) + ".png"))) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The host layout is built in code: the main toolbar, an edit toolbar that starts GONE,
        // and a container. The container has height 0 and weight 1, so it takes all the height
        // left below the toolbars.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The dark action-bar overlay gives both toolbars light titles and icons over the
        // background colours set below.
        Context dark = new ContextThemeWrapper(this, R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
        Toolbar toolbar = new Toolbar(dark);
        toolbar.setTitle("Signatures");
        toolbar.setBackgroundColor(0xFF1976D2);
        // The host adds the Edit item itself under R.id.controls_action_edit. The picker gets this
        // toolbar below, and the printout reads the item back by that ID.
        toolbar.getMenu().add(Menu.NONE, R.id.controls_action_edit, Menu.NONE, "Edit").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Toolbar editToolbar = new Toolbar(dark);
        editToolbar.setBackgroundColor(0xFF455A64);
        editToolbar.setVisibility(View.GONE);
        FrameLayout container = new FrameLayout(this);
        // A fragment transaction places its fragment by container ID, so the code-built container
        // needs a unique one.
        container.setId(View.generateViewId());
        root.addView(toolbar);
        root.addView(editToolbar);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Replaces whatever the content view showed before with this layout.
        setContentView(root);
        SavedSignaturePickerFragment picker = SavedSignaturePickerFragment.newInstance();
        picker.setListener(new SignatureListener() {
            @Override
            public void onSignatureSelected(String filePath) {
                System.out.println("signature picker: picked " + filePath);
            }

            @Override
            public void onCreateSignatureClicked() {
            }

            @Override
            public void onEditModeChanged(boolean isEditMode) {
                System.out.println("signature picker: edit mode " + isEditMode);
            }
        });
        // Both toolbars and the menu are set up before the fragment is committed and created.
        picker.setToolbars(toolbar, editToolbar);
        picker.setupToolbarMenu(this);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), picker).commitNow();
        View decor = getWindow().getDecorView();
        // findViewById searches the whole activity window, so it finds the picker's RecyclerView
        // now that commitNow has attached it.
        RecyclerView list = findViewById(R.id.stamp_list);
        System.out.println("signature picker: " + list.getAdapter().getItemCount() + " signatures under the host toolbar \""
                + toolbar.getTitle() + "\" with its " + toolbar.getMenu().findItem(R.id.controls_action_edit).getTitle() + " item");
        ExampleLauncher.screenshot(decor, "signature_picker");
        // A tap on the second row, a long press on the first and a tap on the third. The listener
        // prints what each gesture produces, and the edit toolbar's title is printed after all
        // three.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        System.out.println("signature picker: edit title " + editToolbar.getTitle());
        // Advances the main looper's clock by one second and runs what became due, so delayed
        // updates are done before the screenshot.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ExampleLauncher.screenshot(decor, "signature_picker_edit");
        // performIdentifierAction runs the delete item as if it were selected, with no flags.
        editToolbar.getMenu().performIdentifierAction(R.id.controls_signature_action_delete, 0);
        // the user's tap on Yes in the confirmation (under Robolectric)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by confirming, so the deletion and its UI updates are done before
        // the folder and the create button are checked.
        ShadowLooper.idleMainLooper();
        boolean canCreate = findViewById(R.id.create_new_signature_btn).getVisibility() == View.VISIBLE;
        // folder.list gives the file names still present; Arrays.toString would print null if the
        // folder were gone.
        System.out.println("signature picker: left " + Arrays.toString(folder.list()) + ", create button shown " + canCreate);
    }

    /** The caller's tabbed viewer whose tabs are legacy tabs. */
    public static class LegacyTabViewer extends TabbedViewerFragment {
        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        protected Class getTabFragmentClass() {
            return LegacyViewerTabFragment.class;
        }
    }

    /**
     * The legacy tab in its host: annotation toolbar for an annotation, thumbnail slider, top
     * offset, and the host's thumbnails and outline from its bottom bar.
     */
    @SuppressWarnings("deprecation")
    void runLegacyTab() throws IOException {
        // This path is passed as the document and also used as the fragment tag when the tab is
        // looked up.
        String path = getClass().getResource("/example/letter-two-pages.pdf").getPath();
        LegacyTabViewer viewer = new LegacyTabViewer();
        // the legacy tab's bottom bar takes the place of the viewer's own
        viewer.setArguments(TabHostFragment.createArguments(new String[]{path}, new ViewerConfig().setShowBottomNav(false)));
        ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
        // A replace transaction removes only fragments in the container, not plain views. The
        // views from setContentView are therefore cleared on the line above, or the viewer would
        // be laid over them.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        Shadows.shadowOf(getMainLooper()).idle();
        // The tab is looked up in the viewer's child fragment manager under the same path string
        // passed to createArguments.
        LegacyViewerTabFragment tab = (LegacyViewerTabFragment) viewer.getChildFragmentManager().findFragmentByTag(path);
        // Opens the toolbar for an empty Annot on page 1 in INK_CREATE mode. The idle after it
        // runs posted work before visibility is read.
        tab.showAnnotationToolbar(1, new Annot(), 0, ToolManager.ToolMode.INK_CREATE, false);
        Shadows.shadowOf(getMainLooper()).idle();
        System.out.println("legacy tab: annotation toolbar opened for an annotation on page 1, visible = " + tab.isAnnotationToolbarVisible());
        // The slider's children are used by position: index 1 is cast to SeekBar, index 0 opens
        // thumbnails and index 2 the outline. Any change in that child order breaks these casts
        // and clicks.
        ViewGroup slider = tab.requireView().findViewById(R.id.thumbseekbar);
        SeekBar bar = (SeekBar) slider.getChildAt(1);
        // A down and an up event at the bar's last pixel column and half its height, with one
        // shared time, move the SeekBar to its end as a tap there would. The tab's current page is
        // then printed against the page count.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        }
        System.out.println("legacy tab: slider dragged to its end, current page " + tab.getPdfViewCtrl().getCurrentPage()
                + " of " + tab.getPdfViewCtrl().getPageCount());
        // The result is read back from the PdfViewCtrl's layout params, so they must be
        // MarginLayoutParams for the cast to hold.
        tab.setViewerTopMargin(48);
        System.out.println("legacy tab: setViewerTopMargin(48) -> viewer top margin "
                + ((ViewGroup.MarginLayoutParams) tab.getPdfViewCtrl().getLayoutParams()).topMargin);
        ExampleLauncher.screenshot(getWindow().getDecorView(), "legacy_tab");
        tab.closeAnnotationToolbar();
        System.out.println("legacy tab: toolbar closed, visible = " + tab.isAnnotationToolbarVisible());

        slider.getChildAt(0).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
        ListView list = (ListView) viewer.getChildFragmentManager().findFragmentByTag("thumbnails_dialog").requireView();
        // Header rows are counted by getCount, so they are subtracted: two pages plus one header
        // give a count of 3 and print 2.
        System.out.println("legacy tab: Thumbnails opened the host's list of " + (list.getCount() - list.getHeaderViewsCount()) + " pages");
        // With a single header row, position 1 is the first thumbnail, the one the printed text
        // names.
        list.performItemClick(list.getChildAt(1), 1, 1);
        System.out.println("legacy tab: tapped the first thumbnail, now on page " + tab.getPdfViewCtrl().getCurrentPage()
                + ", the tab's page indicator reads " + ((TextView) tab.requireView().findViewById(R.id.page_number_indicator)).getText());
        // Unlike the thumbnails, the outline is found in the activity's fragment manager, not the
        // viewer's child one.
        slider.getChildAt(2).performClick();
        Shadows.shadowOf(getMainLooper()).idle();
        DialogFragment outline = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
        list = (ListView) outline.requireView();
        // Starts after the header rows, so only items are printed.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            System.out.println("legacy tab: Outline opened the host's navigation list: " + list.getItemAtPosition(i));
        }
        outline.dismiss();
    }

    /**
     * Annotation toolbars: the viewer opens on the annotate tab; the switcher picks the draw
     * tab, a tool is selected, a drop moves the toolbar to the bottom, the editor removes a button.
     */
    void runToolbars() throws Exception {
        TabbedViewerFragment viewer = new TabbedViewerFragment();
        viewer.setArguments(TabHostFragment.createArguments(
                new String[]{getClass().getResource("/example/letter-two-pages.pdf").getPath()}, null));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        View root = viewer.requireView();
        // the toolbar tabs load off the main thread
        for (int i = 0; i < 300 && root.findViewById(DefaultToolbars.ButtonId.CUSTOMIZE.getValue()) == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The bar is the CUSTOMIZE button's parent. Every child is cast to TextView, and their
        // texts are printed in order.
        ViewGroup bar = (ViewGroup) root.findViewById(DefaultToolbars.ButtonId.CUSTOMIZE.getValue()).getParent();
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            buttons.append(" [").append(((TextView) bar.getChildAt(i)).getText()).append(']');
        }
        System.out.println("toolbars: the viewer opens with the toolbar" + buttons);
        ExampleLauncher.screenshot(getWindow().getDecorView(), "toolbar_top");

        // The first bar child opens the toolbar switcher. Its fragment is in the activity's
        // fragment manager, while the editor further down is in the viewer's child manager.
        bar.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView tabs = ((AlertDialog) ((DialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ToolbarSwitcherDialog.TAG)).getDialog()).getListView();
        // A null view is allowed here; the third row is picked by position and id alone. The first
        // bar child's text afterwards shows which tab was chosen.
        tabs.performItemClick(null, 2, 2);
        // The tool mode is read from the current viewer tab's ToolManager, right after the Ink
        // button click.
        root.findViewById(DefaultToolbars.ButtonId.INK.getValue()).performClick();
        System.out.println("toolbars: the switcher picked " + ((TextView) bar.getChildAt(0)).getText()
                + "; Ink selects the tool mode "
                + viewer.getCurrentViewerFragment().getToolManager().getTool().getToolMode());

        // The long press on the drag handle starts the drag. A DROP and then a DRAG_ENDED, each
        // carrying a plain-text clip labelled position, are sent to the bottom placeholder. The
        // position saved in SettingsManager is then printed.
        root.findViewById(DefaultToolbars.ButtonId.DRAG_HANDLE.getValue()).performLongClick();
        View bottom = root.findViewById(R.id.bottom_toolbar_placeholder);
        for (int action : new int[]{DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            bottom.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, null,
                    ClipData.newPlainText("position", "TOP"), null, null, false));
        }
        System.out.println("toolbars: dropped on the bottom placeholder, saved position "
                + SettingsManager.getToolbarPosition(this, TabbedViewerFragment.ToolbarPosition.TOP));
        ExampleLauncher.screenshot(getWindow().getDecorView(), "toolbar_bottom");

        root.findViewById(DefaultToolbars.ButtonId.CUSTOMIZE.getValue()).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The editor is in the viewer's child fragment manager, and its list is found by
        // android.R.id.list.
        AlertDialog editor = (AlertDialog) ((DialogFragment) viewer.getChildFragmentManager()
                .findFragmentByTag(ToolbarEditorDialog.TAG)).getDialog();
        ListView list = editor.findViewById(android.R.id.list);
        ((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(2).performClick();
        // The row for position 2 is built straight from the adapter with getView, and its third
        // child was clicked on the line above. The positive button then applies the edit.
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits, up to about 3 seconds, until the lasso button's ID is gone, meaning the reloaded
        // toolbar has replaced the old buttons.
        for (int i = 0; i < 300 && root.findViewById(DefaultToolbars.ButtonId.LASSO_SELECT.getValue()) != null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Clears the builder and rereads the same bar view after the reload.
        buttons.setLength(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            buttons.append(" [").append(((TextView) bar.getChildAt(i)).getText()).append(']');
        }
        System.out.println("toolbars: removed Lasso in the editor; the reloaded tab shows" + buttons);
    }

    /**
     * Viewer menus: the navigation list of a PDF with an outline; on a second tab thumbnails,
     * search, reflow, a bookmark, an added page undone, hidden toolbars.
     */
    void runViewerMenus() throws Exception {
        TabbedViewerFragment viewer = new TabbedViewerFragment();
        // The first document is the one with an outline; the second has three pages.
        viewer.setArguments(TabHostFragment.createArguments(new String[]{
                getClass().getResource("/example/guide-outline-two-pages.pdf").getPath(),
                getClass().getResource("/example/report-three-pages.pdf").getPath()}, null));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        // Unlike the other waits, this one has no early exit: it always idles 50 rounds of 20 ms,
        // about one second.
        for (int i = 0; i < 50; i++) { // the toolbar tabs load off the main thread
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        viewer.switchTab("SoldeBex_View");
        // The bottom navigation container is looked up once and its buttons are reused for every
        // later step.
        View nav = viewer.requireView().findViewById(R.id.bottom_nav_container);

        nav.findViewById(R.id.action_outline).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The outline is found in the activity's fragment manager under bookmarks_dialog, and the
        // fragment's view is the ListView.
        DialogFragment outline = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
        ListView list = (ListView) outline.requireView();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            System.out.println("viewer menus: navigation list: " + list.getItemAtPosition(i));
        }
        // Clicks position 2 and prints the item at that same position, so the printed name and the
        // page reached refer to one row.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("viewer menus: tapped \"" + list.getItemAtPosition(2) + "\", now on page "
                + viewer.getCurrentViewerFragment().getPdfViewCtrl().getCurrentPage());

        TabLayout tabs = viewer.requireView().findViewById(R.id.doc_tabs);
        // tab and pages are fetched after the second tab is selected, so every later step works on
        // the second document.
        tabs.getTabAt(1).select();
        System.out.println("viewer menus: selected the tab " + tabs.getTabAt(1).getText());
        ViewerTabFragment tab = viewer.getCurrentViewerFragment();
        PDFViewCtrl pages = tab.getPdfViewCtrl();

        nav.findViewById(R.id.action_thumbnails).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Unlike the outline, thumbnails are in the viewer's child fragment manager.
        DialogFragment thumbnails = (DialogFragment) viewer.getChildFragmentManager().findFragmentByTag("thumbnails_dialog");
        list = (ListView) thumbnails.requireView();
        System.out.println("viewer menus: the thumbnails list " + (list.getCount() - list.getHeaderViewsCount()) + " pages");
        ExampleLauncher.screenshot(thumbnails.requireDialog().getWindow().getDecorView(), "viewer_thumbnails");
        // Counting one header row as in the print above, position 2 is the second thumbnail.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("viewer menus: tapped the second thumbnail, now on page " + pages.getCurrentPage());

        nav.findViewById(R.id.action_search).performClick();
        Toolbar search = viewer.requireView().findViewById(R.id.search_toolbar);
        EditText query = search.findViewById(R.id.search_query);
        query.setText("finance");
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search key for
        // the text just set.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("viewer menus: searched \"finance\", search toolbar shown " + search.isShown() + ", now on page " + pages.getCurrentPage());
        query.setText("quarter");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Uses print without a newline, so the repeated search's page lands on the same output
        // line.
        System.out.print("viewer menus: searched \"quarter\", now on page " + pages.getCurrentPage());
        // The same query is submitted again to show whether a repeat search moves to another page.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("; searched it again, now on page " + pages.getCurrentPage());
        // The navigation button is found by type rather than by ID, so every ImageButton child of
        // the search toolbar is clicked.
        for (int i = 0; i < search.getChildCount(); i++) {
            if (search.getChildAt(i) instanceof ImageButton) {
                search.getChildAt(i).performClick(); // the navigation button ends the search
            }
        }

        // The same button turns reflow on here and off after the screenshot. The HTML comes from
        // the current tab's reflow control.
        nav.findViewById(R.id.action_reflow_mode).performClick();
        System.out.println("viewer menus: reflow of page " + pages.getCurrentPage() + ":\n" + tab.getReflowControl().getHtml());
        ExampleLauncher.screenshot(getWindow().getDecorView(), "viewer_reflow");
        nav.findViewById(R.id.action_reflow_mode).performClick();

        // A one-element array holds the flag, because the anonymous Observer can only capture
        // effectively final locals. Clearing it after the bookmark click mutes any later events.
        final boolean[] printing = {true};
        // A provider scoped to the viewer fragment returns the BookmarkStateViewModel instance
        // held for that fragment, so events it carries reach this observer. The activity is the
        // observer's lifecycle owner.
        new ViewModelProvider(viewer).get(BookmarkStateViewModel.class).observeBookmarkEvent(this, new Observer<BookmarkEvent>() {
            @Override
            public void onChanged(BookmarkEvent event) {
                if (printing[0]) {
                    System.out.println("viewer menus: bookmark event, page " + pages.getCurrentPage() + " bookmarked " + event.isBookmarked());
                }
            }
        });
        nav.findViewById(R.id.action_bookmark_add).performClick();
        printing[0] = false;

        // The undo item's action view is read three times: before the page is added, after it, and
        // after undo.
        View undo = viewer.requireView().<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.undo).getActionView();
        System.out.println("viewer menus: " + pages.getPageCount() + " pages, undo enabled " + undo.isEnabled());
        tab.addBlankPage(4);
        System.out.println("viewer menus: added a blank page 4: " + pages.getPageCount() + " pages, undo enabled " + undo.isEnabled());
        undo.performClick();
        System.out.println("viewer menus: undone: " + pages.getPageCount() + " pages, undo enabled " + undo.isEnabled());
        // the snackbar of the added page shows and times out on this screen
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        View appBar = viewer.requireView().findViewById(R.id.app_bar_layout);
        // The page is tapped twice, with app bar visibility printed after each tap. isShown is
        // true only if the view and all its ancestors are visible and it is attached to a window.
        pages.performClick();
        System.out.println("viewer menus: tapped the page, app bar shown " + appBar.isShown());
        ExampleLauncher.screenshot(getWindow().getDecorView(), "viewer_toolbars_hidden");
        pages.performClick();
        System.out.println("viewer menus: tapped again, app bar shown " + appBar.isShown());
    }
}
