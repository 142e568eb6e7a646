package vieweraction;

/**
 * An action the host asks the current viewer tab to carry out.
 */
public class ViewerAction {
}
