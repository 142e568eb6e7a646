/*
 * Wraps a native certificate handle held in impl, which release frees once and then zeroes; close
 * and finalize both route through release, while getSubject and toString pass the handle to native
 * calls.
 */
package com.soldebex.crypto;

/**
 * The X509Certificate class represents an X509 ASN.1 type.
 */
public class X509Certificate implements AutoCloseable {
    private long impl;

    public X509Certificate(long impl) {
        this.impl = impl;
    }

    static native void Destroy(long impl);

    static native long GetSubjectField(long impl);

    static native String ToString(long impl);

    @Override
    public void close() {
        release();
    }

    /**
     * Frees the native object; further calls do nothing.
     */
    public void release() {
        // The zero check keeps Destroy from running twice when close and finalize both call
        // release.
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
     * Each call makes a new wrapper that frees its subject handle when closed or finalized.
     */
    public X501DistinguishedName getSubject() {
        return new X501DistinguishedName(GetSubjectField(impl));
    }

    @Override
    public String toString() {
        return ToString(impl);
    }
}
