package toolbareditor;

/**
 * An event of the toolbar editor.
 */
public class ToolbarEditorEvent {

    /**
     * The kinds of event.
     */
    public enum Type {
        RESET
    }

    private final Type type;

    public ToolbarEditorEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
