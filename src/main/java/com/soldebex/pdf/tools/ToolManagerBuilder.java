package com.soldebex.pdf.tools;

import android.content.Context;

import com.soldebex.pdf.PDFViewCtrl;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * How a viewer config wants its tool managers set up.
 */
public class ToolManagerBuilder implements Serializable {

    private final HashSet<ToolManager.ToolMode> disabledToolModes = new HashSet<>();
    private boolean showUndoRedo = true;

    public Set<ToolManager.ToolMode> getDisabledToolModes(Context context) {
        return disabledToolModes;
    }

    public boolean isShowUndoRedo() {
        return showUndoRedo;
    }

    /**
     * @param modes the tool modes disabled in the tool managers built
     */
    public ToolManagerBuilder setDisabledToolModes(ToolManager.ToolMode... modes) {
        disabledToolModes.clear();
        Collections.addAll(disabledToolModes, modes);
        return this;
    }

    /**
     * @param show whether the tool managers built show undo and redo
     */
    public ToolManagerBuilder setShowUndoRedo(boolean show) {
        showUndoRedo = show;
        return this;
    }

    /**
     * @return a tool manager for the viewer with this builder's disabled tool modes and undo/redo
     * switch
     */
    public ToolManager build(PDFViewCtrl pdfViewCtrl) {
        ToolManager toolManager = new ToolManager(pdfViewCtrl);
        toolManager.setDisabledToolModes(getDisabledToolModes(pdfViewCtrl.getContext()));
        toolManager.setShowUndoRedo(showUndoRedo);
        return toolManager;
    }
}
