package vlspec.layout;

import org.eclipse.emf.common.util.EList;

/**
 * A shape figure: rectangle, ellipse, rounded rectangle or polygon.
 */
public interface Shape extends Figure, CompartmentFigure {
	/** Returns the kind; feature 11. */
	ShapeKind getKind();

	/** Sets the kind. */
	void setKind(ShapeKind value);

	/** Returns the default size (containment); feature 12. */
	Dimension getDefaultSize();

	/** Sets the default size. */
	void setDefaultSize(Dimension value);

	/** Returns the maximum size (containment); feature 13. */
	Dimension getMaximumSize();

	/** Sets the maximum size. */
	void setMaximumSize(Dimension value);

	/** Returns the resizable flag; feature 14. */
	boolean isResizable();

	/** Sets the resizable flag. */
	void setResizable(boolean value);

	/** Returns the content pane flag; feature 15. */
	boolean isContentPane();

	/** Sets the content pane flag. */
	void setContentPane(boolean value);

	/** Returns the layout manager (containment); feature 16. */
	LayoutManager getLayoutManager();

	/** Sets the layout manager. */
	void setLayoutManager(LayoutManager value);

	/** Returns the list of anchor (containment, opposite Anchor.shapeFigure); feature 17. */
	EList<Anchor> getAnchor();

	/** Returns the corner dimension (containment); feature 18. */
	Dimension getCornerDimension();

	/** Sets the corner dimension. */
	void setCornerDimension(Dimension value);

	/** Returns the list of points (containment); feature 19. */
	EList<Point> getPoints();

	/** Returns the scrollable flag; feature 20. */
	boolean isScrollable();

	/** Sets the scrollable flag. */
	void setScrollable(boolean value);
}
