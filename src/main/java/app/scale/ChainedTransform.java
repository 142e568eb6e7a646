package app.scale;

import java.util.ArrayList;
import java.util.List;

import geometry.Size;

/**
 * A simple implementation of {@link Transform} that takes multiple transforms and calls
 * the inputs onto each transform one-by-one
 */
public class ChainedTransform implements Transform {

    private final List<Transform> transforms = new ArrayList<>();

    @Override
    public Size apply(Size size) {
        for (Transform transform : transforms) {
            size = transform.apply(size);
        }
        return size;
    }

    public void addTransform(Transform transform) {
        transforms.add(transform);
    }

}
