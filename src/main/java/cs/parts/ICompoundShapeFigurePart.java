package cs.parts;

import designer.parts.ILayoutContainer;

import model.ShapeFigureLayout;

import vlspec.layout.Shape;

/**
 * Joins the layout-container contract with access to the part's shape and model layout.
 */
public interface ICompoundShapeFigurePart extends ILayoutContainer {

	/**
	 * Returns the shape associated with the part.
	 */
	public Shape getShape();

	/**
	 * Returns the ShapeFigureLayout in the Model
	 */
	public ShapeFigureLayout getShapeFigureLayout();

}
