/*
 * A serializable record of one toolbar button; ToolbarBuilder.addButton sets every field but
 * title.
 */
package toolbarbuilder;

import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.io.Serializable;

/**
 * One button of a toolbar.
 */
public class ToolbarItem implements Serializable {

    public String toolbarId;
    public ToolbarButtonType buttonType;
    public int id;
    public int titleRes;
    public String title;
    public int iconRes;
    public int order;
}
