package com.soldebex.crypto;

/**
 * The X501AttributeTypeAndValue class represents a single attribute (a key and value pair) in an X501 DistinguishedName.
 */
public class X501AttributeTypeAndValue implements AutoCloseable {
    /**
     * Native handle. It is zero after release(), which stops a second Destroy.
     */
    private long impl;

    public X501AttributeTypeAndValue(long impl) {
        this.impl = impl;
    }

    static native void Destroy(long impl);

    static native long GetAttributeTypeOID(long impl);

    static native String GetStringValue(long impl);

    @Override
    public void close() {
        release();
    }

    /**
     * Frees the native object; further calls do nothing.
     */
    public void release() {
        // The zero check plus the reset makes this idempotent, so close() and finalize() can both
        // call it.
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
     * Returns an ObjectIdentifier representing the object identifier (key) of this attribute type/value pair.
     *
     * @return An ObjectIdentifier.
     */
    public ObjectIdentifier getAttributeTypeOID() {
        // Each call builds a new ObjectIdentifier wrapper, which the caller should close or
        // release.
        return new ObjectIdentifier(GetAttributeTypeOID(impl));
    }

    /**
     * Returns the string form of the attribute type/value (value) of this attribute type/value pair.
     *
     * @return String of the type/value pair.
     */
    public String getStringValue() {
        return GetStringValue(impl);
    }
}
