package vlspec.layout;

import org.eclipse.emf.common.util.EList;

/**
 * The connection figure of an edge symbol.
 */
public interface Connection extends CompartmentFigure {
	/** Returns the stroke width; feature 4. */
	int getStrokeWidth();

	/** Sets the stroke width. */
	void setStrokeWidth(int value);

	/** Returns the stroke color (containment); feature 5. */
	Color getStrokeColor();

	/** Sets the stroke color. */
	void setStrokeColor(Color value);

	/** Returns the stroke style; feature 6. */
	int getStrokeStyle();

	/** Sets the stroke style. */
	void setStrokeStyle(int value);

	/** Returns the router; feature 7. */
	ConnectionRouter getRouter();

	/** Sets the router. */
	void setRouter(ConnectionRouter value);

	/** Returns the list of begin anchor; feature 8. */
	EList<Anchor> getBeginAnchor();

	/** Returns the list of end anchor; feature 9. */
	EList<Anchor> getEndAnchor();
}
