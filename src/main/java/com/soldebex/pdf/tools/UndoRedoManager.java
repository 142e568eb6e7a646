package com.soldebex.pdf.tools;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Records the edits made to a document, each with the work that undoes and redoes it, and
 * undoes and redoes them in order. A new edit clears what could be redone.
 */
public class UndoRedoManager {

    /**
     * Hears an edit being recorded, undone or redone.
     */
    public interface Listener {
        /**
         * @param label     the edit's name
         * @param newEdit   true for a newly recorded edit
         */
        void onUndoRedoChanged(String label, boolean newEdit);
    }

    private static class Edit {
        final String label;
        final Runnable undo;
        final Runnable redo;

        Edit(String label, Runnable undo, Runnable redo) {
            this.label = label;
            this.undo = undo;
            this.redo = redo;
        }
    }

    private final Deque<Edit> undoStack = new ArrayDeque<>();
    private final Deque<Edit> redoStack = new ArrayDeque<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Records an edit that has just been made.
     */
    public void addEdit(String label, Runnable undo, Runnable redo) {
        undoStack.push(new Edit(label, undo, redo));
        redoStack.clear();
        notifyChanged(label, true);
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * @return the name of the edit undo would take back, or null
     */
    public String getUndoLabel() {
        return canUndo() ? undoStack.peek().label : null;
    }

    /**
     * @return the name of the edit redo would make again, or null
     */
    public String getRedoLabel() {
        return canRedo() ? redoStack.peek().label : null;
    }

    /**
     * Undoes the last edit; does nothing when there is none.
     */
    public void undo() {
        move(undoStack, redoStack, true);
    }

    /**
     * Makes the last undone edit again; does nothing when there is none.
     */
    public void redo() {
        move(redoStack, undoStack, false);
    }

    private void move(Deque<Edit> from, Deque<Edit> to, boolean undo) {
        Edit edit = from.poll();
        if (edit != null) {
            (undo ? edit.undo : edit.redo).run();
            to.push(edit);
            notifyChanged(edit.label, false);
        }
    }

    private void notifyChanged(String label, boolean newEdit) {
        if (listener != null) {
            listener.onUndoRedoChanged(label, newEdit);
        }
    }
}
