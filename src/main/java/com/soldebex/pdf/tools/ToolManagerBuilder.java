package com.soldebex.pdf.tools;

import android.content.Context;

import java.io.Serializable;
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
}
