package example;

import android.graphics.Insets;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.controls.CropModeDialogFragment;
import com.soldebex.pdf.controls.ViewerTabBaseFragment;
import com.soldebex.pdf.controls.WindowInsetsFrameLayout;
import com.soldebex.pdf.controls.x_2;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.crypto.ObjectIdentifier;
import com.soldebex.crypto.X501AttributeTypeAndValue;
import com.soldebex.crypto.X501DistinguishedName;
import com.soldebex.crypto.X509Certificate;
import com.soldebex.engine.NativeEngine;
import com.soldebex.pdf.Reflow;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.robolectric.Shadows;

import app.scale.BoundedResizer;
import app.scale.ChainedTransform;
import app.scale.FixedSizeResizer;
import geometry.Size;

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

    /** Job 9: the legacy tab: annotation toolbar for an annotation, thumbnail slider, top offset. */
    @SuppressWarnings("deprecation")
    void runLegacyTab() throws IOException {
        x_2 tab = new x_2();
        Bundle args = new Bundle();
        args.putString(ViewerTabBaseFragment.BUNDLE_FILE_PATH, getClass().getResource("/example/legacy.pdf").getPath());
        tab.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        Shadows.shadowOf(getMainLooper()).idle();
        tab.V6(1, new Annot(), 0, ToolManager.ToolMode.INK_CREATE, false);
        Shadows.shadowOf(getMainLooper()).idle();
        System.out.println("legacy tab: annotation toolbar opened for an annotation on page 1, H3() = " + tab.H3());
        SeekBar bar = (SeekBar) ((ViewGroup) tab.requireView().findViewById(R.id.thumbseekbar)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        }
        System.out.println("legacy tab: slider dragged to its end, current page " + tab.getPdfViewCtrl().getCurrentPage()
                + " of " + tab.getPdfViewCtrl().getPageCount());
        tab.T6(48);
        System.out.println("legacy tab: T6(48) -> viewer top margin "
                + ((ViewGroup.MarginLayoutParams) tab.getPdfViewCtrl().getLayoutParams()).topMargin);
        ExampleLauncher.screenshot(getWindow().getDecorView(), "legacy_tab");
        tab.P6();
        System.out.println("legacy tab: toolbar closed (P6), H3() = " + tab.H3());
    }
}
