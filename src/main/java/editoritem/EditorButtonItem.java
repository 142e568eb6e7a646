package editoritem;

import android.graphics.drawable.Drawable;

import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

/**
 * A toolbar button in the toolbar editor's list.
 */
public class EditorButtonItem extends EditorItem {

    public final int id;
    public final ToolbarButtonType buttonType;
    public final String title;
    public final Drawable icon;
    /**
     * Whether the button is picked, in the favorites editor.
     */
    public boolean checked;

    public EditorButtonItem(int id, ToolbarButtonType buttonType, String title, Drawable icon) {
        this.id = id;
        this.buttonType = buttonType;
        this.title = title;
        this.icon = icon;
    }
}
