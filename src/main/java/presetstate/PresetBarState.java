package presetstate;

/**
 * Whether the preset bar is showing, and for which tool.
 */
public class PresetBarState {

    public boolean visible;
    /**
     * The selected tool's button title.
     */
    public String title;

    public PresetBarState(boolean visible, String title) {
        this.visible = visible;
        this.title = title;
    }
}
