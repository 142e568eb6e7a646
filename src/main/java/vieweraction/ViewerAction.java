package vieweraction;

/**
 * An action the host asks the current viewer tab to carry out: going to a page.
 */
public class ViewerAction {

    public final int pageNumber;

    public ViewerAction(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
