package app.scale;

import geometry.Size;

/**
 * A transform function that takes an input to produces an output
 */
public interface Transform {

    /**
     * Takes an {@link Size} and transforms it into another {@link Size}
     *
     * @param input the input to be transformed
     *
     * @return the transformed output
     */
    Size apply(Size input);
}
