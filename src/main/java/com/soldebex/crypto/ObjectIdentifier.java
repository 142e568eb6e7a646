package com.soldebex.crypto;

/**
 * The ObjectIdentifier class represents an OBJECT IDENTIFIER ASN.1 type.
 */
public class ObjectIdentifier implements AutoCloseable {
    /**
     * Native handle. Zero means released, and release() resets it so Destroy runs at most once.
     */
    private long impl;

    /**
     * Package-private. Wraps a handle returned by native code, such as GetAttributeTypeOID.
     */
    ObjectIdentifier(long impl) {
        this.impl = impl;
    }

    static native void Destroy(long impl);

    static native int[] GetRawValue(long impl);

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
     * Returns the raw object identifier value.
     *
     * @return Raw object identifier value as an array of integers.
     */
    public int[] getRawValue() {
        return GetRawValue(impl);
    }
}
