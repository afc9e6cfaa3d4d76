package vlspec.layout;

/**
 * An XY layout.
 */
public interface XYLayout extends LayoutManager {

}
