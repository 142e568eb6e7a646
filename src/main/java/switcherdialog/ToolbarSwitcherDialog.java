package switcherdialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Lets the user pick the annotation toolbar tab.
 */
public class ToolbarSwitcherDialog extends DialogFragment {

    public static final String TAG = "toolbar_switcher_dialog";

    private View anchorView;
    private boolean vertical;

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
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
