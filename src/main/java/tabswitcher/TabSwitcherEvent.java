package tabswitcher;

/**
 * What the user did in the tab switcher, and to which tab.
 */
public class TabSwitcherEvent {

    /**
     * The kinds of event.
     */
    public enum Type {
        SELECT_TAB, CLOSE_TAB, CLOSE_ALL_TABS
    }

    private final Type type;
    private final String tabTag;

    public TabSwitcherEvent(Type type, String tabTag) {
        this.type = type;
        this.tabTag = tabTag;
    }

    public Type getType() {
        return type;
    }

    public String getTabTag() {
        return tabTag;
    }
}
