package model;

import vlspec.layout.Point;
import vlspec.layout.Shape;

/**
 * The layout of a shape.
 */
public interface ShapeFigureLayout extends LayoutElement {
	/** Returns the shape; feature 6. */
	Shape getShape();

	/** Sets the shape. */
	void setShape(Shape value);

	/** Returns the figure location (containment); feature 7. */
	Point getFigureLocation();

	/** Sets the figure location. */
	void setFigureLocation(Point value);
}
