package searchstate;

/**
 * Whether a viewer tab is in text search mode.
 */
public class SearchModeState {

    public final boolean searching;

    public SearchModeState(boolean searching) {
        this.searching = searching;
    }
}
