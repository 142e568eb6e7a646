/*
 * Builds a single-choice dialog from the tab list held by the target fragment's
 * ToolbarTabViewModel and marks the selected tab. Picking a row hands that tab's tag to the host's
 * switchTab and closes the dialog. The Builder stores an anchor view and an orientation, and
 * onStart uses them to place the window beside that anchor.
 */
package switcherdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.soldebex.pdf.controls.TabbedViewerFragment;
import com.soldebex.pdf.tools.R;

import tabmodel.ToolbarTabList;
import tabstate.ToolbarTabViewModel;

/**
 * Lists the annotation toolbar tabs of its target {@link TabbedViewerFragment} next to an
 * anchor view; choosing one switches to it.
 */
public class ToolbarSwitcherDialog extends DialogFragment {

    public static final String TAG = "toolbar_switcher_dialog";

    /**
     * Set only through Builder.build; while it is null, onStart leaves the dialog at its default
     * place.
     */
    private View anchorView;
    private boolean vertical;

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The target fragment must be a TabbedViewerFragment, and the view model comes from its
        // store, so this reads the same tab list the host holds.
        final TabbedViewerFragment host = (TabbedViewerFragment) getTargetFragment();
        final ToolbarTabList tabs = new ViewModelProvider(host).get(ToolbarTabViewModel.class).getTabList();
        // With no tab list set yet, the dialog opens with no rows.
        int size = tabs == null ? 0 : tabs.size();
        String[] names = new String[size];
        int selected = -1;
        for (int i = 0; i < size; i++) {
            names[i] = tabs.getTab(i).getName(requireContext());
            // Keeps the index of the row that matches getSelectedTab; when no tab is marked
            // selected, that call returns the first tab, so row 0 gets checked.
            selected = tabs.getTab(i) == tabs.getSelectedTab() ? i : selected;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.toolbar_switcher)
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host does the switching by tag, and the dialog closes right after.
                        host.switchTab(tabs.getTab(which).getTag());
                        dismiss();
                    }
                })
                .create();
    }

    /**
     * Places the dialog beside the anchor: under it, or after it when the toolbar is vertical.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Placement needs both the anchor and a created window; otherwise the default position
        // stays.
        if (anchorView != null && getDialog() != null && getDialog().getWindow() != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            // Example: anchor at (100, 50), 40 wide and 56 tall. Vertical gives x = 140, y = 50
            // (to its right); horizontal gives x = 100, y = 106 (below it).
            params.x = location[0] + (vertical ? anchorView.getWidth() : 0);
            params.y = location[1] + (vertical ? 0 : anchorView.getHeight());
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * Builds a switcher dialog next to an anchor view.
     */
    public static class Builder {

        private View anchorView;
        private boolean vertical;

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public ToolbarSwitcherDialog build(Context context) {
            ToolbarSwitcherDialog dialog = new ToolbarSwitcherDialog();
            dialog.anchorView = anchorView;
            dialog.vertical = vertical;
            return dialog;
        }
    }
}
