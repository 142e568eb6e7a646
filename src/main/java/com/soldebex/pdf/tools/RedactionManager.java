package com.soldebex.pdf.tools;

/**
 * Starts the redaction modes of a viewer.
 */
public class RedactionManager {

    public void startPageRedaction() {
    }

    public void startSearchRedaction() {
    }
}
