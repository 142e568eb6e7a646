/*
 * Checks size transforms. A ChainedTransform passes each added transform's output to the next one.
 * A BoundedResizer shrinks a size to fit its bound, keeps the aspect ratio and rounds down to an
 * even number, and hands back the same object when the size already fits. A FixedSizeResizer gives
 * its own size.
 */
package app.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import geometry.Size;

public class SizeTransformTest {

    @Test
    public void chainBoundsThenFixes() {
        ChainedTransform chain = new ChainedTransform();
        BoundedResizer bounded = new BoundedResizer(1000, 1000);
        chain.addTransform(bounded);
        // 1920/1000 = 1.92 beats 1080/1000 = 1.08, so the width is bound and the height becomes
        // 1080 / 1.92 = 562.5, which ends at 562.
        assertEquals(new Size(1000, 562), chain.apply(new Size(1920, 1080)));
        // A chain can still grow after use; the fixed resizer now takes the bounded 1000x562 and
        // replaces it with 64x48.
        chain.addTransform(new FixedSizeResizer(64, 48));
        assertEquals(new Size(64, 48), chain.apply(new Size(1920, 1080)));
    }

    @Test
    public void sizeInsideBoundIsUnchanged() {
        Size size = new Size(301, 199);
        assertSame(size, new BoundedResizer(400, 200).apply(size));
        // The one-argument bound also leaves 301x199 as the same object, so a side equal to the
        // bound counts as inside.
        assertSame(size, new BoundedResizer(301).apply(size));
    }

    @Test
    public void widthOrHeightBoundsAndRoundsDownToEven() {
        // width bound: 800/400 = 2 over 300/300 = 1
        assertEquals(new Size(400, 150), new BoundedResizer(400, 300).apply(new Size(800, 300)));
        // height bound: 900/300 = 3 over 600/400 = 1.5
        assertEquals(new Size(200, 300), new BoundedResizer(400, 300).apply(new Size(600, 900)));
        // odd results drop by one: 331 -> 330, 225 -> 224
        assertEquals(new Size(330, 300), new BoundedResizer(400, 300).apply(new Size(333, 301)));
        assertEquals(new Size(400, 224), new BoundedResizer(400).apply(new Size(1000, 563)));
    }
}
