package editoritem;

/**
 * A group header in the toolbar editor's list, titled by text or by string resources.
 */
public class EditorHeaderItem extends EditorItem {

    public final int id;
    public String title;
    public String description;
    public int titleRes;
    public int descriptionRes;
    public String groupName;

    public EditorHeaderItem(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public EditorHeaderItem(int id, int titleRes, int descriptionRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
