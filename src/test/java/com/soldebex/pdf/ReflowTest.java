/*
 * Checks Reflow pages made by NativeEngine. The HTML is built from text lines and an image file,
 * and its switches take effect at the next getHtml call. Annotation JSON is stored and read back.
 */
package com.soldebex.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldebex.engine.NativeEngine;

import org.junit.Test;

public class ReflowTest {

    @Test
    public void htmlFollowsIncludeImagesAndShowsTheMessageForNoContent() {
        try (Reflow page = NativeEngine.reflow("Title\n \nA <b> & c", "fig.png");
                Reflow imageOnly = NativeEngine.reflow("", "fig.png")) {
            // Each non-blank line becomes a paragraph with <, > and & escaped, the whitespace-only
            // line is dropped, and the image follows the text.
            assertEquals("<html><body>\n<p>Title</p>\n<p>A &lt;b&gt; &amp; c</p>\n<img src=\"fig.png\"/>\n"
                    + "</body></html>", page.getHtml());
            page.setIncludeImages(false);
            assertFalse(page.getHtml().contains("<img"));
            assertTrue(page.getHtml().contains("<p>Title</p>"));
            // The message shows only when no content is left; here the image still counts as
            // content.
            imageOnly.setMessageWhenNoReflowContent("Nothing to reflow");
            assertTrue(imageOnly.getHtml().contains("fig.png"));
            imageOnly.setIncludeImages(false);
            assertEquals("<html><body><p>Nothing to reflow</p></body></html>", imageOnly.getHtml());
        }
    }

    @Test
    public void appliedAnnotationJsonIsReadBack() {
        String json = "[{\"role\":\"Figure\",\"alt\":\"Chart\"}]";
        try (Reflow page = NativeEngine.reflow("Text")) {
            // The argument comes back when nothing has been applied.
            assertEquals("[]", page.getAnnot("[]"));
            assertEquals(json, page.applyAnnot(json));
            assertEquals(json, page.getAnnot("[]"));
        }
    }
}
