/*
 * Builds the annotation button bar from a ToolbarBuilder and rebuilds it whole in refresh whenever
 * any input changes: the toolbar, hiding and disabling rules, the current tool or the selected
 * button. A MenuBuilder mirrors the shown buttons, and selectButton, onClick and toolChanged look
 * buttons up through it. Button clicks, the undo/redo popup and selectButton all go through click,
 * which runs the item click listener's pre-click step, the built-in action, then the click and
 * post-click steps. The tool manager arrives through a view model observer that moves this
 * listener between managers, and toolChanged pushes the preset bar state both to its view model
 * and to the preset bar layout.
 */
package toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.controls.TabbedViewerFragment;
import com.soldebex.pdf.controls.TabbedViewerFragment.ToolbarPosition;
import com.soldebex.pdf.controls.ViewerTabFragment;
import com.soldebex.pdf.dialog.toolbarswitcher.button.ToolbarSwitcherCompactButton;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.tools.UndoRedoManager;
import com.soldebex.pdf.widget.preset.component.view.PresetBarLayout;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;
import com.soldebex.pdf.widget.toolbar.component.view.ActionButton;
import com.soldebex.pdf.widget.toolbar.component.view.ToolbarContainerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import config.AnnotationToolbarOptions;
import presets.PresetBarViewModel;
import presetstate.PresetBarState;
import signature.SignatureViewModel;
import tabmodel.ToolbarTab;
import toolbarbuilder.ToolbarBuilder;
import toolbarbuilder.ToolbarItem;
import toolmanager.ToolManagerViewModel;

/**
 * Runs the annotation toolbar: shows the selected tab's buttons in its container, passes each
 * click through the item click listener's pre-click, click and post-click steps, selects buttons
 * and the current document's tool, hides or disables buttons by kind, id and disabled tool mode,
 * and shows the preset bar while a tool is selected.
 */
public class AnnotationToolbarController implements ToolManager.ToolChangedListener, View.OnClickListener {

    private final Fragment fragment;
    private final PresetBarViewModel presetBarViewModel;
    private final ToolbarContainerLayout containerLayout;
    private final PresetBarLayout presetBarLayout;
    private final Set<ToolbarButtonType> hiddenButtonTypes;
    private final boolean presetBarHidden;
    /**
     * Only an explicit false hides a type; a type with no entry counts as shown. It takes entries
     * from the view model observer and from setButtonTypeVisible.
     */
    private final HashMap<ToolbarButtonType, Boolean> buttonTypesVisible = new HashMap<>();
    private final Set<Integer> hiddenIds = new HashSet<>();
    private final Set<Integer> disabledIds = new HashSet<>();
    private final List<ToolbarController.ButtonListener> buttonListeners = new ArrayList<>();
    private final List<ToolbarController.ActionListener> actionListeners = new ArrayList<>();
    /**
     * Holds one item per shown button, with its title, enabled state and button; refresh clears
     * and refills it, so a hidden button has no entry.
     */
    private final MenuBuilder menu;
    /**
     * Tool modes disabled through setDisabledToolModes; documentDisabledToolModes comes from the
     * view model and may be null, which isShown allows.
     */
    private Set<ToolManager.ToolMode> disabledToolModes = new HashSet<>();
    private Set<ToolManager.ToolMode> documentDisabledToolModes = new HashSet<>();
    private ToolbarController.OnItemClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private ToolManager toolManager;
    private ToolbarBuilder toolbar;
    /**
     * Id of the selected selectable button that has no tool, or -1 for none; tool buttons are
     * shown selected by the current tool's mode instead.
     */
    private int selectedId = -1;
    private boolean bottomNavMode;
    private boolean compactMode;
    private boolean showSwitcherButton = true;

    public AnnotationToolbarController(Fragment fragment, FragmentManager fragmentManager,
            ToolbarViewModel toolbarViewModel, PresetBarViewModel presetBarViewModel,
            ToolManagerViewModel toolManagerViewModel, SignatureViewModel signatureViewModel,
            ToolbarContainerLayout containerLayout, PresetBarLayout presetBarLayout, boolean bottomNavMode,
            Set<ToolbarButtonType> hiddenButtonTypes, boolean presetBarHidden) {
        this.fragment = fragment;
        this.presetBarViewModel = presetBarViewModel;
        this.containerLayout = containerLayout;
        this.presetBarLayout = presetBarLayout;
        this.bottomNavMode = bottomNavMode;
        this.hiddenButtonTypes = hiddenButtonTypes;
        this.presetBarHidden = presetBarHidden;
        // Holds its own copy of the shown buttons for lookups by id, built on the fragment's
        // context.
        menu = new MenuBuilder(fragment.requireContext());
        toolbarViewModel.observe(fragment, new Observer<Set<ToolManager.ToolMode>>() {
            @Override
            public void onChanged(Set<ToolManager.ToolMode> modes) {
                documentDisabledToolModes = modes;
                refresh();
            }
        }, new Observer<HashMap<ToolbarButtonType, Boolean>>() {
            @Override
            public void onChanged(HashMap<ToolbarButtonType, Boolean> visible) {
                // Merges: types missing from the new map keep their earlier value.
                buttonTypesVisible.putAll(visible);
                refresh();
            }
        });
        toolManagerViewModel.observeToolManager(fragment, new Observer<ToolManager>() {
            @Override
            public void onChanged(ToolManager manager) {
                // Unregisters from the old manager first, so its tool changes stop reaching this
                // bar once it is replaced.
                if (toolManager != null) {
                    toolManager.removeToolChangedListener(AnnotationToolbarController.this);
                }
                toolManager = manager;
                if (manager != null) {
                    manager.addToolChangedListener(AnnotationToolbarController.this);
                }
                // Syncs the bar and the preset bar with the new manager's current tool right away;
                // a null manager counts as pan.
                toolChanged(manager == null ? null : manager.getTool(), null);
            }
        });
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

    /**
     * Shows this toolbar's buttons; a selected non-tool button is deselected.
     */
    public void setToolbar(ToolbarBuilder toolbar) {
        this.toolbar = toolbar;
        // The old selected id may not exist in the new toolbar, so selection starts over.
        selectedId = -1;
        refresh();
    }

    /**
     * @return the button bar
     */
    public View getToolbarView() {
        return containerLayout.getToolbarView();
    }

    public void attachToContainer(FrameLayout container, ToolbarPosition position) {
        containerLayout.attach(container, position);
    }

    public void setToolbarPosition(ToolbarPosition position) {
        containerLayout.setPosition(position);
    }

    /**
     * Deselects the selected button and goes back to the pan tool.
     */
    public void closeToolbar() {
        selectedId = -1;
        if (toolManager != null) {
            // Tool selection goes back to the manager's default before the bar is rebuilt without
            // any selected button.
            toolManager.deselectAll();
        }
        refresh();
    }

    public void showToolbar(boolean animate) {
        containerLayout.getRoot().setVisibility(View.VISIBLE);
    }

    public void hideToolbar(boolean animate) {
        containerLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * @return whether a tool other than pan is selected
     */
    public boolean isToolActive() {
        return toolManager != null && toolManager.getTool().getToolMode() != ToolManager.ToolMode.PAN;
    }

    /**
     * Clicks the shown, enabled button with this id.
     */
    public void selectButton(int buttonId) {
        // Looks up the menu mirror, so a hidden button (no entry) or a disabled one is ignored,
        // just as a tap would be.
        MenuItem menuItem = menu.findItem(buttonId);
        if (menuItem != null && menuItem.isEnabled()) {
            click(findItem(buttonId), menuItem);
        }
    }

    public void selectTool(ToolManager.ToolMode toolMode, Annot annot, int pageNum, boolean stayDown) {
        if (toolManager != null) {
            // Only the mode is used; the new tool is created from the current one.
            toolManager.setTool(toolManager.createTool(toolMode, toolManager.getTool()));
        }
    }

    public void setBottomNavMode(boolean bottomNavMode) {
        this.bottomNavMode = bottomNavMode;
    }

    public void setButtonTypeVisible(ToolbarButtonType type, boolean visible) {
        // put returns the previous value, so this refreshes only on a change; the first call for a
        // type sees null and always refreshes, even for true.
        if (!Boolean.valueOf(visible).equals(buttonTypesVisible.put(type, visible))) {
            refresh();
        }
    }

    public void setCompactMode(boolean compact) {
        compactMode = compact;
        refresh();
    }

    public void setDisabledToolModes(Set<ToolManager.ToolMode> modes) {
        disabledToolModes = modes;
        refresh();
    }

    public void setGravity(int gravity) {
        // Buttons always stay centred across the bar; only the gravity along it is caller-chosen.
        containerLayout.getToolbarView().setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setItemEnabled(int itemId, boolean enabled) {
        // Set add and remove report whether the set changed, so disabling an already disabled id,
        // or enabling one that never was, skips the rebuild.
        if (enabled ? disabledIds.remove(itemId) : disabledIds.add(itemId)) {
            refresh();
        }
    }

    public void setItemVisible(int itemId, boolean visible) {
        if (visible ? hiddenIds.remove(itemId) : hiddenIds.add(itemId)) {
            refresh();
        }
    }

    public void setNoteCreateMode(int mode) {
    }

    public void setShowCreateNote(boolean show) {
    }

    /**
     * @param show whether the compact toolbar starts with a toolbar switcher
     */
    public void setShowSwitcherButton(boolean show) {
        showSwitcherButton = show;
        refresh();
    }

    /**
     * @param height the app toolbar's height: the compact button bar is at least as thick, across
     *               its edge (tall along the top or bottom, wide along the sides)
     */
    public void setStatusBarHeight(int height) {
        LinearLayout bar = containerLayout.getToolbarView();
        boolean vertical = bar.getOrientation() == LinearLayout.VERTICAL;
        // Example: a horizontal bar with height 56 gets a minimum height of 56 and width 0; a
        // vertical bar gets minimum width 56 and height 0.
        bar.setMinimumHeight(vertical ? 0 : height);
        bar.setMinimumWidth(vertical ? height : 0);
    }

    /**
     * Lines the compact button bar up with the app toolbar's content: past its left padding and
     * its back button (width -1 when it has none).
     */
    public void setToolbarInsets(int left, int backButtonWidth) {
        LinearLayout bar = containerLayout.getToolbarView();
        // Example: left 16 with a 48-wide back button gives start padding 64; with width -1 the
        // max clamps it to 0, giving 16. Top, end and bottom padding stay.
        bar.setPaddingRelative(left + Math.max(backButtonWidth, 0), bar.getPaddingTop(), bar.getPaddingEnd(), bar.getPaddingBottom());
    }

    public void setToolbarOptions(AnnotationToolbarOptions options) {
    }

    /**
     * Lists undo and redo, each enabled while the document's undo manager allows it.
     */
    public void showUndoRedoPopup(View anchor) {
        // With no tool manager, both entries are disabled.
        UndoRedoManager manager = toolManager == null ? null : toolManager.getUndoRedoManger();
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        // The popup uses the undo and redo button ids, so click finds the matching toolbar item
        // when the current toolbar has one; otherwise the item is null and only the listener steps
        // run.
        popup.getMenu().add(Menu.NONE, DefaultToolbars.ButtonId.UNDO.getValue(), 0, R.string.undo)
                .setEnabled(manager != null && manager.canUndo());
        popup.getMenu().add(Menu.NONE, DefaultToolbars.ButtonId.REDO.getValue(), 1, R.string.toolbar_redo)
                .setEnabled(manager != null && manager.canRedo());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                click(findItem(item.getItemId()), item);
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onClick(View view) {
        // Each button's id was set to its item id in refresh, so the same id finds both the
        // toolbar item and its menu entry.
        click(findItem(view.getId()), menu.findItem(view.getId()));
    }

    /**
     * Selects the new tool's button and shows the preset bar while a tool other than pan is
     * selected.
     */
    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
        // A null tool counts as pan.
        ToolManager.ToolMode mode = newTool == null ? ToolManager.ToolMode.PAN : newTool.getToolMode();
        if (mode != ToolManager.ToolMode.PAN) {
            // Choosing a real tool clears a selectable button's selection; going back to pan keeps
            // it.
            selectedId = -1;
        }
        // Rebuilding comes first because the loop below reads titles from the menu mirror.
        refresh();
        // Falls back to the mode's enum name when no shown button has this mode; if several do,
        // the last one's title wins.
        String title = mode.name();
        for (int i = 0; i < menu.size(); i++) {
            ToolbarItem item = findItem(menu.getItem(i).getItemId());
            if (item != null && item.buttonType.toolMode == mode) {
                title = menu.getItem(i).getTitle().toString();
            }
        }
        // The view model gets visibility without regard to navigation style, while the layout
        // shows only in bottom nav mode. Example: ink chosen, bottomNavMode false, so the model
        // says visible and the layout stays hidden.
        boolean visible = mode != ToolManager.ToolMode.PAN && !presetBarHidden;
        presetBarViewModel.setPresetBarState(new PresetBarState(visible, title));
        presetBarLayout.show(new PresetBarState(visible && bottomNavMode, title));
    }

    /**
     * Runs a click: the listener's pre-click step may consume it; otherwise customize opens the
     * editor, a tool button selects its tool (or pan when it is selected already), a selectable
     * button toggles; then the listener's click and post-click steps run.
     */
    private void click(ToolbarItem item, MenuItem menuItem) {
        // A consumed pre-click skips both the built-in action and the listener's click and
        // post-click steps.
        if (itemClickListener != null && itemClickListener.onPreItemClick(item, menuItem)) {
            return;
        }
        if (item != null) {
            ToolManager.ToolMode mode = item.buttonType.toolMode;
            // Customize opens the editor only when the fragment takes edit requests; otherwise the
            // branches below get their chance.
            if (item.id == DefaultToolbars.ButtonId.CUSTOMIZE.getValue()
                    && fragment instanceof ViewerTabFragment.ToolbarEditListener) {
                ((ViewerTabFragment.ToolbarEditListener) fragment).onEditToolbarRequested();
            } else if (mode != null && toolManager != null) {
                // Clicking the active tool's button again switches to pan, e.g. ink while ink is
                // on.
                if (toolManager.getTool().getToolMode() == mode) {
                    mode = ToolManager.ToolMode.PAN;
                }
                toolManager.setTool(toolManager.createTool(mode, toolManager.getTool()));
            } else if (mode == null && item.buttonType.isSelectable()) {
                // Toggles: clicking the selected button sets -1, and clicking another selects it
                // instead, e.g. selectedId 7, click 7 gives -1, then click 9 gives 9.
                selectedId = selectedId == item.id ? -1 : item.id;
                refresh();
            }
        }
        // These run for a null item too, such as a popup entry with no matching toolbar button.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, menuItem);
            itemClickListener.onPostItemClick(item, menuItem);
        }
    }

    private ToolbarItem findItem(int id) {
        // Null before setToolbar, and for ids the current toolbar lacks.
        return toolbar == null ? null : toolbar.getItem(id);
    }

    private boolean isShown(ToolbarItem item) {
        // An item is hidden by any one of: its type in the constructor's hidden set, an explicit
        // false for its type, its id in hiddenIds, or a tool mode disabled by the app set or the
        // document set; items with no tool mode skip the mode checks.
        ToolManager.ToolMode mode = item.buttonType.toolMode;
        return !hiddenButtonTypes.contains(item.buttonType) && !Boolean.FALSE.equals(buttonTypesVisible.get(item.buttonType))
                && !hiddenIds.contains(item.id) && (mode == null || !disabledToolModes.contains(mode)
                && (documentDisabledToolModes == null || !documentDisabledToolModes.contains(mode)));
    }

    /**
     * Rebuilds the button bar and its menu from the toolbar's shown buttons; in compact mode a
     * toolbar with buttons starts with the toolbar switcher.
     */
    private void refresh() {
        LinearLayout bar = containerLayout.getToolbarView();
        Context context = bar.getContext();
        // Clearing comes first, so with no toolbar set the bar and menu stay empty.
        bar.removeAllViews();
        menu.clear();
        if (toolbar == null) {
            return;
        }
        // The current tool's mode decides which tool button shows as selected.
        ToolManager.ToolMode mode = toolManager == null ? null : toolManager.getTool().getToolMode();
        for (ToolbarItem item : toolbar.getToolbarItems()) {
            if (!isShown(item)) {
                continue;
            }
            // A non-zero string resource wins over the plain title.
            String title = item.titleRes != 0 ? context.getString(item.titleRes) : item.title;
            ActionButton button = new ActionButton(context);
            button.setId(item.id);
            button.setText(title);
            button.setEnabled(!disabledIds.contains(item.id));
            // Selected when it is the selectable button in selectedId or when its tool mode is the
            // current tool's.
            button.setSelected(item.id == selectedId || item.buttonType.toolMode != null && item.buttonType.toolMode == mode);
            button.setOnClickListener(this);
            button.setOnLongClickListener(itemLongClickListener);
            // The menu entry mirrors the button's enabled state, which selectButton checks, and
            // carries the button as its action view.
            menu.add(Menu.NONE, item.id, item.order, title).setEnabled(button.isEnabled()).setActionView(button);
            bar.addView(button);
        }
        // The switcher appears only in compact mode, when allowed, when at least one button is
        // shown, and when the host is a TabbedViewerFragment, whose onSwitcherClicked it calls.
        if (compactMode && showSwitcherButton && bar.getChildCount() > 0 && fragment instanceof TabbedViewerFragment) {
            ToolbarSwitcherCompactButton switcher = new ToolbarSwitcherCompactButton(context, null);
            // Labels it with the toolbar tag after its first underscore, with underscores as
            // spaces, e.g. "Prefix_Draw_Shapes" shows "Draw Shapes".
            switcher.setText(new ToolbarTab(toolbar).getName(context));
            // 12 dp in pixels: at density 2.0 this is 24 px on each side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            switcher.setPadding(padding, padding, padding, padding);
            switcher.setTextColor(Color.rgb(0x1E, 0x4E, 0x8C));
            switcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TabbedViewerFragment) fragment).onSwitcherClicked(view);
                }
            });
            // Index 0 puts the switcher before all buttons.
            bar.addView(switcher, 0);
        }
    }
}
