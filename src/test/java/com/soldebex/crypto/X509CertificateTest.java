/*
 * Checks the certificate wrappers returned by NativeEngine: a certificate read from PEM or DER
 * bytes, its subject name, the subject's attributes and their object identifiers. Each wrapper is
 * AutoCloseable and stands for one native object counted by NativeEngine.liveObjects, so the tests
 * close every wrapper they get.
 */
package com.soldebex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soldebex.engine.NativeEngine;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class X509CertificateTest {

    /** Self-signed; subject C=CH, O=Test Org, CN=Zürich Signer, emailAddress=signer@example.org. */
    private static byte[] pem() throws IOException {
        // The resource is looked up relative to this class's package.
        try (InputStream in = X509CertificateTest.class.getResourceAsStream("test-cert.pem")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void subjectAttributesInOrderWithOidArcsAndValues() throws IOException {
        // These are the standard OIDs of countryName, organizationName, commonName and the PKCS #9
        // emailAddress, in the order the subject lists them.
        int[][] oids = {{2, 5, 4, 6}, {2, 5, 4, 10}, {2, 5, 4, 3}, {1, 2, 840, 113549, 1, 9, 1}};
        String[] values = {"CH", "Test Org", "Zürich Signer", "signer@example.org"};
        // Resources close in reverse order, so the subject closes before its certificate.
        try (X509Certificate cert = NativeEngine.certificate(pem());
                X501DistinguishedName subject = cert.getSubject()) {
            X501AttributeTypeAndValue[] attributes = subject.getAttributes();
            assertEquals(values.length, attributes.length);
            for (int i = 0; i < values.length; i++) {
                try (X501AttributeTypeAndValue attribute = attributes[i];
                        ObjectIdentifier oid = attribute.getAttributeTypeOID()) {
                    // getRawValue gives the OID's arcs as ints.
                    assertArrayEquals(oids[i], oid.getRawValue());
                    assertEquals(values[i], attribute.getStringValue());
                }
            }
            // The text form writes the commonName as "CN = value" and keeps the non-ASCII ü.
            assertTrue(cert.toString().contains("CN = Zürich Signer"));
        }
    }

    @Test
    public void derReadsAsPemAndOtherBytesAreRefused() throws IOException {
        String pem = new String(pem(), StandardCharsets.US_ASCII);
        // Stripping the BEGIN and END lines leaves the Base64 body; the MIME decoder skips its
        // line breaks, giving the DER bytes.
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        try (X509Certificate fromPem = NativeEngine.certificate(pem());
                X509Certificate fromDer = NativeEngine.certificate(der)) {
            assertEquals(fromPem.toString(), fromDer.toString());
        }
        try {
            // 0x30 opens a DER SEQUENCE, but three bytes are no certificate, so certificate throws
            // IllegalArgumentException.
            NativeEngine.certificate(new byte[] {0x30, 1, 2});
            fail();
        } catch (IllegalArgumentException expected) {
            // not a certificate
        }
    }

    @Test
    public void closingTwiceFreesEachObjectOnce() throws Exception {
        int before = NativeEngine.liveObjects();
        X509Certificate cert = NativeEngine.certificate(pem());
        X501DistinguishedName subject = cert.getSubject();
        X501AttributeTypeAndValue[] attributes = subject.getAttributes();
        ObjectIdentifier oid = attributes[0].getAttributeTypeOID();
        // Seven new objects: the certificate, its subject, four attributes and one OID.
        assertEquals(before + 7, NativeEngine.liveObjects());
        AutoCloseable[] all = {cert, subject, oid, attributes[0], attributes[1], attributes[2], attributes[3]};
        for (AutoCloseable wrapper : all) {
            // The second close of each wrapper frees nothing more, so the count comes back to
            // exactly its old value.
            wrapper.close();
            wrapper.close();
        }
        assertEquals(before, NativeEngine.liveObjects());
    }
}
