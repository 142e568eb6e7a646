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

    private final PDFViewCtrl pdfViewCtrl;
    private final List<ToolManagerChangedListener> listeners = new ArrayList<>();
    private final Set<ToolMode> disabledToolModes = new HashSet<>();
    private final UndoRedoManager undoRedoManager = new UndoRedoManager();
    private final RedactionManager redactionManager = new RedactionManager(this);
    private Tool tool = new Tool(ToolMode.PAN);

    public ToolManager(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void addToolManagerChangedListener(ToolManagerChangedListener listener) {
        listeners.add(listener);
    }

    public void removeToolManagerChangedListener(ToolManagerChangedListener listener) {
        listeners.remove(listener);
    }

    public Tool createTool(ToolMode mode, Tool previousTool) {
        return new Tool(mode);
    }

    public Tool getTool() {
        return tool;
    }

    public void setTool(Tool tool) {
        this.tool = tool;
    }

    public void deselectAll() {
        setTool(createTool(ToolMode.PAN, tool));
    }

    public Set<ToolMode> getDisabledToolModes() {
        return disabledToolModes;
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
        return true;
    }

    public boolean skipReadOnlyCheck() {
        return false;
    }
}
