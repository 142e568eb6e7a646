package example;

import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.controls.CropModeDialogFragment;
import com.soldebex.pdf.controls.TabHostFragment;
import com.soldebex.pdf.controls.TabbedViewerFragment;
import com.soldebex.pdf.controls.ViewerTabFragment;
import com.soldebex.pdf.model.BookmarkEvent;
import com.soldebex.pdf.controls.WindowInsetsFrameLayout;
import com.soldebex.pdf.tools.R;
import com.soldebex.crypto.ObjectIdentifier;
import com.soldebex.crypto.X501AttributeTypeAndValue;
import com.soldebex.crypto.X501DistinguishedName;
import com.soldebex.crypto.X509Certificate;
import com.soldebex.engine.NativeEngine;
import com.soldebex.pdf.Reflow;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.scale.BoundedResizer;
import app.scale.ChainedTransform;
import app.scale.FixedSizeResizer;
import geometry.Size;
import viewerstate.BookmarkStateViewModel;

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

    /** Jobs 4 and 5: the crop-mode dialog, a tap on it, and a frame that takes the insets as margins. */
    void runCropModeAndInsets() throws IOException {
        CropModeDialogFragment dialog = CropModeDialogFragment.newInstance();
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
        getSupportFragmentManager().executePendingTransactions();
        ExampleLauncher.screenshot(dialog.getDialog().getWindow().getDecorView(), "crop_mode");
        ListView list = dialog.getDialog().findViewById(R.id.fragment_user_crop_slection_dialog_listview);
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));

        FrameLayout parent = new FrameLayout(this);
        WindowInsetsFrameLayout frame = new WindowInsetsFrameLayout(this, null) { };
        frame.setFitsSystemWindows(true);
        parent.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frame.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 48, 16, 96)).build());
        int spec = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        parent.layout(0, 0, 720, 720);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        System.out.println("insets frame: insets left 0 top 48 right 16 bottom 96 -> margins " + lp.leftMargin
                + " " + lp.topMargin + " " + lp.rightMargin + " " + lp.bottomMargin + ", laid out at "
                + frame.getLeft() + "," + frame.getTop() + "-" + frame.getRight() + "," + frame.getBottom()
                + " in 720x720");
    }

    /** Jobs 2 and 3: the example certificate's subject and text; a page's reflow HTML. */
    void runCertificateAndReflow() throws IOException {
        byte[] pem;
        try (InputStream in = getClass().getResourceAsStream("/example/example-cert.pem")) {
            pem = in.readAllBytes();
        }
        try (X509Certificate cert = NativeEngine.certificate(pem);
                X501DistinguishedName subject = cert.getSubject()) {
            for (X501AttributeTypeAndValue attribute : subject.getAttributes()) {
                try (attribute; ObjectIdentifier oid = attribute.getAttributeTypeOID()) {
                    System.out.println("certificate subject: OID " + Arrays.toString(oid.getRawValue())
                            + " = " + attribute.getStringValue());
                }
            }
            System.out.println("certificate text:\n" + cert);
        }
        try (Reflow page = NativeEngine.reflow("Quarterly report\nSales rose by 4% & costs fell.", "chart.png");
                Reflow empty = NativeEngine.reflow("")) {
            System.out.println("reflow with images:\n" + page.getHtml());
            page.setIncludeImages(false);
            System.out.println("reflow without images:\n" + page.getHtml());
            empty.setMessageWhenNoReflowContent("This page has no text to reflow.");
            System.out.println("reflow of an empty page: " + empty.getHtml());
        }
    }

    /** Job 8 (menus): outline, thumbnails, search, reflow, a bookmark, an added page undone, hidden toolbars. */
    void runViewerMenus() throws Exception {
        TabbedViewerFragment viewer = new TabbedViewerFragment();
        viewer.setArguments(TabHostFragment.createArguments(
                new String[]{getClass().getResource("/example/report-three-pages.pdf").getPath()}, null));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, viewer).commitNow();
        for (int i = 0; i < 50; i++) { // the toolbar tabs load off the main thread
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        viewer.switchTab("SoldeBex_View");
        View nav = viewer.requireView().findViewById(R.id.bottom_nav_container);
        ViewerTabFragment tab = viewer.getCurrentViewerFragment();
        PDFViewCtrl pages = tab.getPdfViewCtrl();

        nav.findViewById(R.id.action_outline).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment outline = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bookmarks_dialog");
        ListView list = (ListView) outline.requireView();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            System.out.println("viewer menus: navigation list: " + list.getItemAtPosition(i));
        }
        outline.dismiss();

        nav.findViewById(R.id.action_thumbnails).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment thumbnails = (DialogFragment) viewer.getChildFragmentManager().findFragmentByTag("thumbnails_dialog");
        ExampleLauncher.screenshot(thumbnails.requireDialog().getWindow().getDecorView(), "viewer_thumbnails");
        list = (ListView) thumbnails.requireView();
        list.performItemClick(list.getChildAt(2), 2, 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("viewer menus: tapped the second thumbnail, now on page " + pages.getCurrentPage());

        nav.findViewById(R.id.action_search).performClick();
        Toolbar search = viewer.requireView().findViewById(R.id.search_toolbar);
        EditText query = search.findViewById(R.id.search_query);
        query.setText("finance");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        System.out.println("viewer menus: searched \"finance\", search toolbar shown " + search.isShown() + ", now on page " + pages.getCurrentPage());
        for (int i = 0; i < search.getChildCount(); i++) {
            if (search.getChildAt(i) instanceof ImageButton) {
                search.getChildAt(i).performClick(); // the navigation button ends the search
            }
        }

        nav.findViewById(R.id.action_reflow_mode).performClick();
        System.out.println("viewer menus: reflow of page " + pages.getCurrentPage() + ":\n" + tab.getReflowControl().getHtml());
        ExampleLauncher.screenshot(getWindow().getDecorView(), "viewer_reflow");
        nav.findViewById(R.id.action_reflow_mode).performClick();

        final boolean[] printing = {true};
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

        View undo = viewer.requireView().<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.undo).getActionView();
        System.out.println("viewer menus: " + pages.getPageCount() + " pages, undo enabled " + undo.isEnabled());
        tab.addBlankPage(4);
        System.out.println("viewer menus: added a blank page 4: " + pages.getPageCount() + " pages, undo enabled " + undo.isEnabled());
        undo.performClick();
        System.out.println("viewer menus: undone: " + pages.getPageCount() + " pages, undo enabled " + undo.isEnabled());

        View appBar = viewer.requireView().findViewById(R.id.app_bar_layout);
        pages.performClick();
        System.out.println("viewer menus: tapped the page, app bar shown " + appBar.isShown());
        ExampleLauncher.screenshot(getWindow().getDecorView(), "viewer_toolbars_hidden");
        pages.performClick();
        System.out.println("viewer menus: tapped again, app bar shown " + appBar.isShown());
    }
}
