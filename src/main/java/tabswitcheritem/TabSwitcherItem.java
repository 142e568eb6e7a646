package tabswitcheritem;

/**
 * One open document tab as the tab switcher lists it.
 */
public class TabSwitcherItem {

    public final String tabTag;
    public final String title;
    public final String thumbKey;

    public TabSwitcherItem(String tabTag, String title, String thumbKey) {
        this.tabTag = tabTag;
        this.title = title;
        this.thumbKey = thumbKey;
    }
}
