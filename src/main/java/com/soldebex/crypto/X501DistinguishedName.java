package com.soldebex.crypto;

/**
 * The X501DistinguishedName class represents an X501 DistinguishedName object.
 * It represents the subject field of an X509Certificate.
 */
public class X501DistinguishedName implements AutoCloseable {
    /**
     * Native handle. It is zero after release(), so Destroy runs at most once.
     */
    private long impl;

    public X501DistinguishedName(long impl) {
        this.impl = impl;
    }

    static native void Destroy(long impl);

    static native long[] GetAllAttributesAndValues(long impl);

    @Override
    public void close() {
        release();
    }

    /**
     * Frees the native object; further calls do nothing.
     */
    public void release() {
        if (impl != 0) {
            Destroy(impl);
            impl = 0;
        }
    }

    @Override
    protected void finalize() {
        release();
    }

    /**
     * Returns the attribute type/value pairs of this distinguished name.
     *
     * @return Array of attribute type/value pairs.
     */
    public X501AttributeTypeAndValue[] getAttributes() {
        // Each returned handle becomes its own wrapper, and the caller should close every element.
        // An empty handle array gives an empty result.
        long[] TVs = GetAllAttributesAndValues(impl);
        X501AttributeTypeAndValue[] ret = new X501AttributeTypeAndValue[TVs.length];
        for (int i = 0; i < TVs.length; i++) {
            ret[i] = new X501AttributeTypeAndValue(TVs[i]);
        }
        return ret;
    }
}
