/*
 * A single JUnit test creates ExampleActivity through its full start-up lifecycle, calls its
 * screen methods in a fixed order, then pauses, stops and destroys it. NATIVE graphics mode makes
 * Robolectric draw real pixels, which screenshot relies on when it saves a view as a 720 by 1280
 * PNG.
 */
package example;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the example: {@code mvn -B test -Dtest=ExampleLauncher}. It runs {@link ExampleActivity}
 * under Robolectric, which prints each screen's result, and writes one PNG per screen under
 * target/example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the activity has a window
        // and views before the run methods use them.
        ActivityController<ExampleActivity> controller =
                Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();
        activity.runSizeTransforms();
        activity.runCropModeAndInsets();
        activity.runBaseDialog();
        activity.runCertificateAndReflow();
        activity.runToolbars();
        activity.runTabbedViewer();
        activity.runViewerMenus();
        // runSignaturePicker calls setContentView; runLegacyTab, which follows, clears that
        // content before showing its viewer.
        activity.runSignaturePicker();
        activity.runLegacyTab();
        controller.pause().stop().destroy();
    }

    /** Draws the activity's window into target/example/NAME.png. */
    static void screenshot(View root, String name) throws IOException {
        // Measures and lays the view out at exactly 720 by 1280 before drawing, so the view's
        // bounds match the bitmap even for a dialog's decor.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The folder comes from the example.out system property, defaulting to target/example
        // under the working directory, and mkdirs creates it when missing.
        File dir = new File(System.getProperty("example.out", "target/example"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
