package toolbareditor;

import com.soldebex.pdf.controls.ToolbarDialogFragment;

/**
 * Edits the buttons of the favorites toolbar.
 */
public class FavoritesEditorDialog extends ToolbarDialogFragment {

    public static final String TAG = "favorites_editor_dialog";

    public static FavoritesEditorDialog newInstance() {
        return new FavoritesEditorDialog();
    }
}
