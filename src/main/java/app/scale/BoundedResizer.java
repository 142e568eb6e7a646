/*
 * Shrinks a size to fit inside a maximum width and height while keeping its aspect ratio, then
 * rounds each side down to an even number; sizes already inside the bound pass through unchanged.
 */
package app.scale;

import geometry.Size;

/**
 * A utility class that resizes a {@link Size} with a bound
 */
public class BoundedResizer implements Transform {

    private final int mMaxWidth;
    private final int mMaxHeight;

    /**
     * Constructs with a target bound
     *
     * @param maxWidth the max width of the bound
     */
    public BoundedResizer(int maxWidth) {
        mMaxWidth = maxWidth;
        mMaxHeight = Integer.MAX_VALUE;
    }

    public BoundedResizer(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public Size apply(Size size) {
        if (size.getWidth() <= mMaxWidth && size.getHeight() <= mMaxHeight) {
            return size;
        }

        float widthRatio = (float) size.getWidth() / mMaxWidth;
        float heightRatio = (float) size.getHeight() / mMaxHeight;
        float originalRatio = (float) size.getWidth() / size.getHeight();
        int newWidth;
        int newHeight;
        // The side that overshoots its bound more is pinned to that bound, e.g. 1000x500 against
        // 400x400 gives ratios 2.5 and 1.25, so width becomes 400 and height 400 / 2 = 200.
        if (heightRatio >= widthRatio) {
            newHeight = mMaxHeight;
            newWidth = (int) (newHeight * originalRatio);
        } else {
            newWidth = mMaxWidth;
            newHeight = (int) (newWidth / originalRatio);
        }

        if (newWidth % 2 != 0) {
            newWidth -= 1;
        }
        if (newHeight % 2 != 0) {
            newHeight -= 1;
        }

        return new Size(newWidth, newHeight);
    }
}
