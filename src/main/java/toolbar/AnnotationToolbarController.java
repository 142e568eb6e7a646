package toolbar;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.tools.UndoRedoManager;
import com.soldebex.pdf.widget.preset.component.view.PresetBarLayout;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;
import com.soldebex.pdf.widget.toolbar.component.view.ToolbarContainerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import config.AnnotationToolbarOptions;
import presets.PresetBarViewModel;
import signature.SignatureViewModel;
import toolbarbuilder.ToolbarBuilder;
import toolmanager.ToolManagerViewModel;

/**
 * Runs the annotation toolbar of the selected toolbar tab in its container.
 */
public class AnnotationToolbarController {

    private final ToolbarContainerLayout containerLayout;
    private final ToolManagerViewModel toolManagerViewModel;
    private final List<ToolbarController.ButtonListener> buttonListeners = new ArrayList<>();
    private final List<ToolbarController.ActionListener> actionListeners = new ArrayList<>();
    private ToolbarController.OnItemClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private ToolbarBuilder toolbar;

    public AnnotationToolbarController(Fragment fragment, FragmentManager fragmentManager,
            ToolbarViewModel toolbarViewModel, PresetBarViewModel presetBarViewModel,
            ToolManagerViewModel toolManagerViewModel, SignatureViewModel signatureViewModel,
            ToolbarContainerLayout containerLayout, PresetBarLayout presetBarLayout, boolean bottomNavMode,
            Set<ToolbarButtonType> hiddenButtonTypes, boolean presetBarHidden) {
        this.containerLayout = containerLayout;
        this.toolManagerViewModel = toolManagerViewModel;
    }

    public void addButtonListener(ToolbarController.ButtonListener listener) {
        buttonListeners.add(listener);
    }

    public void addActionListener(ToolbarController.ActionListener listener) {
        actionListeners.add(listener);
    }

    public void setOnItemClickListener(ToolbarController.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setToolbar(ToolbarBuilder toolbar) {
        this.toolbar = toolbar;
    }

    public View getToolbarView() {
        return containerLayout.getContainer();
    }

    public void attachToContainer(FrameLayout container, ToolbarPosition position) {
    }

    public void setToolbarPosition(ToolbarPosition position) {
    }

    public void closeToolbar() {
    }

    public void showToolbar(boolean animate) {
    }

    public void hideToolbar(boolean animate) {
    }

    public boolean isToolActive() {
        return false;
    }

    public void selectButton(int buttonId) {
    }

    public void selectTool(ToolManager.ToolMode toolMode, Annot annot, int pageNum, boolean stayDown) {
    }

    public void setBottomNavMode(boolean bottomNavMode) {
    }

    public void setButtonTypeVisible(ToolbarButtonType type, boolean visible) {
    }

    public void setCompactMode(boolean compact) {
    }

    public void setDisabledToolModes(Set<ToolManager.ToolMode> modes) {
    }

    public void setGravity(int gravity) {
    }

    public void setItemEnabled(int itemId, boolean enabled) {
    }

    public void setItemVisible(int itemId, boolean visible) {
    }

    public void setNoteCreateMode(int mode) {
    }

    public void setShowCreateNote(boolean show) {
    }

    public void setShowSwitcherButton(boolean show) {
    }

    public void setStatusBarHeight(int height) {
    }

    public void setToolbarInsets(int left, int backButtonWidth) {
    }

    public void setToolbarOptions(AnnotationToolbarOptions options) {
    }

    /**
     * Lists undo and redo of the current document's edits, each enabled when it can run; a choice
     * goes through the item click listener as the undo or redo button would.
     */
    public void showUndoRedoPopup(View anchor) {
        ToolManager toolManager = toolManagerViewModel.getToolManager();
        if (toolManager == null) {
            return;
        }
        UndoRedoManager manager = toolManager.getUndoRedoManger();
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenu().add(0, DefaultToolbars.ButtonId.UNDO.getValue(), 0, anchor.getContext().getString(R.string.undo)
                + (manager.canUndo() ? ": " + manager.getUndoLabel() : "")).setEnabled(manager.canUndo());
        popup.getMenu().add(0, DefaultToolbars.ButtonId.REDO.getValue(), 1, anchor.getContext().getString(R.string.redo)
                + (manager.canRedo() ? ": " + manager.getRedoLabel() : "")).setEnabled(manager.canRedo());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (itemClickListener != null && !itemClickListener.onPreItemClick(null, item)) {
                    itemClickListener.onItemClick(null, item);
                    itemClickListener.onPostItemClick(null, item);
                }
                return true;
            }
        });
        popup.show();
    }
}
