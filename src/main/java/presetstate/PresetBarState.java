package presetstate;

/**
 * Whether the preset bar is showing.
 */
public class PresetBarState {

    public boolean visible;
}
