package model.impl;

import model.ModelPackage;
import model.ShapeFigureLayout;
import vlspec.layout.Point;
import vlspec.layout.Shape;

/**
 * The implementation of {@link ShapeFigureLayout}; its features are kept in EMF's reflective storage.
 */
public class ShapeFigureLayoutImpl extends LayoutElementImpl implements ShapeFigureLayout {

	/** Creates an object of the class ShapeFigureLayout. */
	public ShapeFigureLayoutImpl() {
		super(ModelPackage.eINSTANCE.getShapeFigureLayout());
	}

	public Shape getShape() {
		return (Shape) get("shape"); //$NON-NLS-1$
	}

	public void setShape(Shape value) {
		set("shape", value); //$NON-NLS-1$
	}

	public Point getFigureLocation() {
		return (Point) get("figureLocation"); //$NON-NLS-1$
	}

	public void setFigureLocation(Point value) {
		set("figureLocation", value); //$NON-NLS-1$
	}
}
