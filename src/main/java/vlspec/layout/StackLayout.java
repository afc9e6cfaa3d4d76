package vlspec.layout;

/**
 * A stack layout.
 */
public interface StackLayout extends LayoutManager {

}
