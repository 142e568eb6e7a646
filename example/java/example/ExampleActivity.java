package example;

import android.content.ClipData;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.controls.CropModeDialogFragment;
import com.soldebex.pdf.controls.TabHostFragment;
import com.soldebex.pdf.controls.TabbedViewerFragment;
import com.soldebex.pdf.controls.WindowInsetsFrameLayout;
import com.soldebex.pdf.tools.R;
import com.soldebex.crypto.ObjectIdentifier;
import com.soldebex.crypto.X501AttributeTypeAndValue;
import com.soldebex.crypto.X501DistinguishedName;
import com.soldebex.crypto.X509Certificate;
import com.soldebex.engine.NativeEngine;
import com.soldebex.pdf.Reflow;
import com.soldebex.pdf.utils.SettingsManager;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.scale.BoundedResizer;
import app.scale.ChainedTransform;
import app.scale.FixedSizeResizer;
import geometry.Size;
import switcherdialog.ToolbarSwitcherDialog;
import toolbar.DefaultToolbars;
import toolbareditor.ToolbarEditorDialog;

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

    /**
     * Job 8, annotation toolbars: the viewer opens on the annotate tab; the switcher picks the draw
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
        ViewGroup bar = (ViewGroup) root.findViewById(DefaultToolbars.ButtonId.CUSTOMIZE.getValue()).getParent();
        StringBuilder buttons = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            buttons.append(" [").append(((TextView) bar.getChildAt(i)).getText()).append(']');
        }
        System.out.println("toolbars: the viewer opens with the toolbar" + buttons);
        ExampleLauncher.screenshot(getWindow().getDecorView(), "toolbar_top");

        bar.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView tabs = ((AlertDialog) ((DialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ToolbarSwitcherDialog.TAG)).getDialog()).getListView();
        tabs.performItemClick(null, 2, 2);
        root.findViewById(DefaultToolbars.ButtonId.INK.getValue()).performClick();
        System.out.println("toolbars: the switcher picked " + ((TextView) bar.getChildAt(0)).getText()
                + "; Ink selects the tool mode "
                + viewer.getCurrentViewerFragment().getToolManager().getTool().getToolMode());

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
        AlertDialog editor = (AlertDialog) ((DialogFragment) viewer.getChildFragmentManager()
                .findFragmentByTag(ToolbarEditorDialog.TAG)).getDialog();
        ListView list = editor.findViewById(android.R.id.list);
        ((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(2).performClick();
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 300 && root.findViewById(DefaultToolbars.ButtonId.LASSO_SELECT.getValue()) != null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        buttons.setLength(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            buttons.append(" [").append(((TextView) bar.getChildAt(i)).getText()).append(']');
        }
        System.out.println("toolbars: removed Lasso in the editor; the reloaded tab shows" + buttons);
    }
}
