package vlspec.layout;

import vlspec.ModelElement;

/**
 * Places a child figure in a parent figure.
 */
public interface ContainmentConstraint extends ModelElement {
	/** Returns the align; feature 1. */
	int getAlign();

	/** Sets the align. */
	void setAlign(int value);

	/** Returns the reference point (containment); feature 2. */
	Point getReferencePoint();

	/** Sets the reference point. */
	void setReferencePoint(Point value);

	/** Returns the child (opposite Figure.constraintToParent); feature 3. */
	Figure getChild();

	/** Sets the child. */
	void setChild(Figure value);

	/** Returns the parent (container, opposite CompartmentFigure.constraintToChild); feature 4. */
	CompartmentFigure getParent();

	/** Sets the parent. */
	void setParent(CompartmentFigure value);
}
