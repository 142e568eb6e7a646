package com.soldebex.pdf.tools;

/**
 * Counts the edits of a document that can be undone and redone.
 */
public class UndoRedoManager {

    private int undoCount;
    private int redoCount;

    public boolean canUndo() {
        return undoCount > 0;
    }

    public boolean canRedo() {
        return redoCount > 0;
    }
}
