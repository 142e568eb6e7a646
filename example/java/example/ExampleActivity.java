package example;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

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
}
