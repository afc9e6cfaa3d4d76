package vlspec.layout;

import org.eclipse.emf.ecore.EObject;

/**
 * A connection anchor of a shape.
 */
public interface Anchor extends EObject {
	/** Returns the kind; feature 0. */
	AnchorKind getKind();

	/** Sets the kind. */
	void setKind(AnchorKind value);

	/** Returns the relative x; feature 1. */
	double getRelativeX();

	/** Sets the relative x. */
	void setRelativeX(double value);

	/** Returns the relative y; feature 2. */
	double getRelativeY();

	/** Sets the relative y. */
	void setRelativeY(double value);

	/** Returns the defined at; feature 3. */
	Shape getDefinedAt();

	/** Sets the defined at. */
	void setDefinedAt(Shape value);

	/** Returns the shape figure (container, opposite Shape.anchor); feature 4. */
	Shape getShapeFigure();

	/** Sets the shape figure. */
	void setShapeFigure(Shape value);
}
