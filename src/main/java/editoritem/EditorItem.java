package editoritem;

/**
 * An entry of the toolbar editor's list.
 */
public abstract class EditorItem {
}
