package toolbareditor;

import android.os.Bundle;

import com.soldebex.pdf.controls.ToolbarDialogFragment;

/**
 * Edits the buttons of one toolbar.
 */
public class ToolbarEditorDialog extends ToolbarDialogFragment {

    public static final String TAG = "toolbar_editor_dialog";

    private boolean saved;

    public static ToolbarEditorDialog newInstance(String toolbarName) {
        ToolbarEditorDialog dialog = new ToolbarEditorDialog();
        Bundle args = new Bundle();
        args.putString("toolbar_name", toolbarName);
        dialog.setArguments(args);
        return dialog;
    }

    public boolean isSaved() {
        return saved;
    }
}
