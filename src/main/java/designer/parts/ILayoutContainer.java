package designer.parts;

import model.LayoutContainer;

/**
 * A part that knows the layout container of the specification it shows.
 */
public interface ILayoutContainer {

	/**
	 * @return the layout container of the specification
	 */
	LayoutContainer getLayoutContainer();
}
