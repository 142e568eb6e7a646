package com.soldebex.pdf.tools;

import com.soldebex.pdf.PDFViewCtrl;

import java.util.regex.Pattern;

/**
 * Redacts a viewer's document: the content of the current page, or every occurrence of the last
 * searched text. Each redaction is one edit in the tool manager's {@link UndoRedoManager}.
 */
public class RedactionManager {

    private final ToolManager toolManager;

    public RedactionManager(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    /**
     * Removes all content of the current page.
     */
    public void startPageRedaction() {
        PDFViewCtrl pdfViewCtrl = toolManager.getPdfViewCtrl();
        String[] texts = texts(pdfViewCtrl);
        texts[pdfViewCtrl.getCurrentPage() - 1] = "";
        redact("Page redaction", texts);
    }

    /**
     * Covers each occurrence of the last searched text, on every page, with blocks; does nothing
     * before a search.
     */
    public void startSearchRedaction() {
        PDFViewCtrl pdfViewCtrl = toolManager.getPdfViewCtrl();
        String query = pdfViewCtrl.getSearchQuery();
        if (query == null || query.isEmpty()) {
            return;
        }
        String[] texts = texts(pdfViewCtrl);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = texts[i].replaceAll("(?i)" + Pattern.quote(query), query.replaceAll(".", "\u2588"));
        }
        redact("Search redaction", texts);
    }

    private static String[] texts(PDFViewCtrl pdfViewCtrl) {
        String[] texts = new String[pdfViewCtrl.getPageCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = pdfViewCtrl.getPageText(i + 1);
        }
        return texts;
    }

    private void redact(String label, final String[] redacted) {
        final PDFViewCtrl pdfViewCtrl = toolManager.getPdfViewCtrl();
        final String[] original = texts(pdfViewCtrl);
        final Runnable apply = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < redacted.length; i++) {
                    pdfViewCtrl.setPageText(i + 1, redacted[i]);
                }
            }
        };
        apply.run();
        toolManager.getUndoRedoManger().addEdit(label, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < original.length; i++) {
                    pdfViewCtrl.setPageText(i + 1, original[i]);
                }
            }
        }, apply);
    }
}
