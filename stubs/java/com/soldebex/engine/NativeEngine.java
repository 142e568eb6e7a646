package com.soldebex.engine;

import com.soldebex.crypto.X509Certificate;
import com.soldebex.pdf.Reflow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the part of the PDF engine that makes the first native handles: it loads the
 * stand-in native library (stubs/native, path in system property {@code native.lib}) and makes
 * a certificate from its bytes and a reflow for a page given as its content.
 */
public final class NativeEngine {

    static {
        String path = System.getProperty("native.lib");
        try {
            System.load(path);
        } catch (UnsatisfiedLinkError e) {
            // a JVM binds a library file to one class loader: another loader loads its own copy
            try {
                File copy = File.createTempFile("soldebexstub", ".so");
                copy.deleteOnExit();
                Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getPath());
            } catch (IOException io) {
                throw e;
            }
        }
    }

    private NativeEngine() {
    }

    static native long CreateCertificate(byte[] data);

    static native long CreateReflow(String text, String[] images);

    static native int LiveObjects();

    /**
     * Reads an X.509 certificate.
     *
     * @param derOrPem the certificate's DER bytes or PEM text
     * @throws IllegalArgumentException if the bytes hold no certificate
     */
    public static X509Certificate certificate(byte[] derOrPem) {
        return new X509Certificate(CreateCertificate(derOrPem));
    }

    /**
     * Makes the reflow of a page.
     *
     * @param text the page's text, one paragraph a line
     * @param images the sources of the page's images
     */
    public static Reflow reflow(String text, String... images) {
        return new Reflow(CreateReflow(text, images));
    }

    /** Returns how many native objects are made and not yet destroyed. */
    public static int liveObjects() {
        return LiveObjects();
    }
}
