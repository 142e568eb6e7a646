package app.scale;

import geometry.Size;

/**
 * A resizer that resizes any incoming {@link Size} into a fixed size
 */
public class FixedSizeResizer implements Transform {
    private final Size size;

    public FixedSizeResizer(int width, int height) {
        size = new Size(width, height);
    }

    @Override
    public Size apply(Size input) {
        return size;
    }
}
