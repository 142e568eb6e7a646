package example;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.pdf.tools.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.scale.BoundedResizer;
import app.scale.ChainedTransform;
import app.scale.FixedSizeResizer;
import app.signature.SavedSignaturePickerFragment;
import geometry.Size;
import listeners.SignatureListener;
import viewmodels.SignatureViewModel;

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

    /**
     * Job 7: the saved-signature picker over three example signatures, with the host's main and
     * edit toolbars; a tap, edit mode, two selected, delete confirmed.
     */
    void runSignaturePicker() throws IOException {
        File folder = SignatureViewModel.getSignatureFolder(this);
        folder.mkdirs();
        String[] names = {"Ada Lovelace", "Alan Turing", "Grace Hopper"};
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(0xFF0D47A1);
        ink.setTextSize(44);
        ink.setStrokeWidth(3);
        ink.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
        for (int i = 0; i < names.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(360, 96, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawText(names[i], 12, 58, ink);
            canvas.drawLine(12, 76, 340, 68, ink);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "signature_" + (i + 1) + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Context dark = new ContextThemeWrapper(this, R.style.ThemeOverlay_AppCompat_Dark_ActionBar);
        Toolbar toolbar = new Toolbar(dark);
        toolbar.setTitle("Signatures");
        toolbar.setBackgroundColor(0xFF1976D2);
        toolbar.getMenu().add(0, R.id.controls_action_edit, 0, "Edit").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Toolbar editToolbar = new Toolbar(dark);
        editToolbar.setBackgroundColor(0xFF455A64);
        editToolbar.setVisibility(View.GONE);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(toolbar);
        root.addView(editToolbar);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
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
        picker.setToolbars(toolbar, editToolbar);
        picker.setupToolbarMenu(this);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), picker).commitNow();
        View decor = getWindow().getDecorView();
        ExampleLauncher.screenshot(decor, "signature_picker");
        RecyclerView list = findViewById(R.id.stamp_list);
        list.getChildAt(1).performClick();
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        System.out.println("signature picker: edit title " + editToolbar.getTitle());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ExampleLauncher.screenshot(decor, "signature_picker_edit");
        editToolbar.getMenu().performIdentifierAction(R.id.controls_signature_action_delete, 0);
        // the user's tap on Yes in the confirmation (under Robolectric)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        boolean canCreate = findViewById(R.id.create_new_signature_btn).getVisibility() == View.VISIBLE;
        System.out.println("signature picker: left " + Arrays.toString(folder.list()) + ", create button shown " + canCreate);
    }
}
