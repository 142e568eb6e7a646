/*
 * Keeps one viewer's current tool, its disabled tool modes and its undo/redo switch, and owns the
 * undo/redo and redaction managers created with it. Each setter stores the new state first and
 * then calls every registered listener, walking a copy of the list. Tool changes go to
 * ToolChangedListeners with the new and old tool. Disabled-mode and undo/redo changes go to
 * ToolManagerChangedListeners.
 */
package com.soldebex.pdf.tools;

import android.view.View;

import com.soldebex.pdf.PDFViewCtrl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the current tool of one viewer and tells its listeners about tool-mode changes.
 */
public class ToolManager {

    /**
     * The modes a tool works in.
     */
    public enum ToolMode {
        PAN, INK_CREATE, FORM_FILL
    }

    /**
     * A tool, known by its mode.
     */
    public static class Tool {

        private final ToolMode toolMode;

        public Tool(ToolMode toolMode) {
            this.toolMode = toolMode;
        }

        public ToolMode getToolMode() {
            return toolMode;
        }
    }

    /**
     * Shows the viewer's snackbar messages.
     */
    public interface SnackbarListener {
        void onShowSnackbar(CharSequence message, int duration, CharSequence actionTitle,
                View.OnClickListener onClickListener);
    }

    /**
     * Hears changes of the disabled tool modes and of the undo/redo buttons being shown.
     */
    public interface ToolManagerChangedListener {
        void onDisabledToolModeChanged(Set<ToolMode> disabledModes);

        void onUndoRedoShownChanged(Boolean enabled);
    }

    /**
     * Hears the current tool change.
     */
    public interface ToolChangedListener {
        void toolChanged(Tool newTool, Tool oldTool);
    }

    private final PDFViewCtrl pdfViewCtrl;
    private final List<ToolManagerChangedListener> listeners = new ArrayList<>();
    private final List<ToolChangedListener> toolChangedListeners = new ArrayList<>();
    private final Set<ToolMode> disabledToolModes = new HashSet<>();
    private final UndoRedoManager undoRedoManager = new UndoRedoManager();
    /**
     * Passes this before the constructor body has set pdfViewCtrl. RedactionManager only stores
     * the reference and asks for the viewer when a redaction starts.
     */
    private final RedactionManager redactionManager = new RedactionManager(this);
    /**
     * Each manager starts in PAN mode, and no listener hears about this first tool.
     */
    private Tool tool = new Tool(ToolMode.PAN);
    private boolean showUndoRedo = true;
    /**
     * Fixed at false, so skipReadOnlyCheck() always returns false.
     */
    private final boolean skipReadOnlyCheck = false;

    public ToolManager(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void addToolManagerChangedListener(ToolManagerChangedListener listener) {
        listeners.add(listener);
    }

    public void removeToolManagerChangedListener(ToolManagerChangedListener listener) {
        listeners.remove(listener);
    }

    public void addToolChangedListener(ToolChangedListener listener) {
        toolChangedListeners.add(listener);
    }

    public void removeToolChangedListener(ToolChangedListener listener) {
        toolChangedListeners.remove(listener);
    }

    /**
     * Ignores previousTool and builds a new Tool for the mode.
     */
    public Tool createTool(ToolMode mode, Tool previousTool) {
        return new Tool(mode);
    }

    public Tool getTool() {
        return tool;
    }

    public void setTool(Tool tool) {
        Tool oldTool = this.tool;
        this.tool = tool;
        // Walking a copy lets a listener remove itself during its callback without a
        // ConcurrentModificationException.
        for (ToolChangedListener listener : new ArrayList<>(toolChangedListeners)) {
            listener.toolChanged(tool, oldTool);
        }
    }

    public void deselectAll() {
        // Goes through setTool, so listeners hear a change even when the tool was already PAN.
        setTool(createTool(ToolMode.PAN, tool));
    }

    public Set<ToolMode> getDisabledToolModes() {
        // Returns the live set, not a copy, so changing it directly skips the listeners.
        return disabledToolModes;
    }

    /**
     * Disables the tools of these modes; the listeners hear the new set.
     */
    public void setDisabledToolModes(Set<ToolMode> modes) {
        // Clearing first makes the given modes replace the old set rather than add to it.
        disabledToolModes.clear();
        disabledToolModes.addAll(modes);
        for (ToolManagerChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDisabledToolModeChanged(disabledToolModes);
        }
    }

    public UndoRedoManager getUndoRedoManger() {
        return undoRedoManager;
    }

    public PDFViewCtrl getPdfViewCtrl() {
        return pdfViewCtrl;
    }

    public RedactionManager getRedactionManager() {
        return redactionManager;
    }

    public boolean isShowUndoRedo() {
        return showUndoRedo;
    }

    /**
     * Shows or hides undo and redo; the listeners hear it.
     */
    public void setShowUndoRedo(boolean show) {
        showUndoRedo = show;
        for (ToolManagerChangedListener listener : new ArrayList<>(listeners)) {
            // The boolean is boxed for the listener's Boolean parameter, and listeners are called
            // even when the value is unchanged.
            listener.onUndoRedoShownChanged(show);
        }
    }

    public boolean skipReadOnlyCheck() {
        return skipReadOnlyCheck;
    }
}
