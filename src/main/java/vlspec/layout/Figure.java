package vlspec.layout;

import vlspec.ModelElement;

/**
 * A figure that can be placed in a parent by a containment constraint.
 */
public interface Figure extends ModelElement {
	/** Returns the border color (containment); feature 1. */
	Color getBorderColor();

	/** Sets the border color. */
	void setBorderColor(Color value);

	/** Returns the border width; feature 2. */
	int getBorderWidth();

	/** Sets the border width. */
	void setBorderWidth(int value);

	/** Returns the opaque flag; feature 3. */
	boolean isOpaque();

	/** Sets the opaque flag. */
	void setOpaque(boolean value);

	/** Returns the constraint to parent (opposite ContainmentConstraint.child); feature 4. */
	ContainmentConstraint getConstraintToParent();

	/** Sets the constraint to parent. */
	void setConstraintToParent(ContainmentConstraint value);

	/** Returns the minimum size (containment); feature 5. */
	Dimension getMinimumSize();

	/** Sets the minimum size. */
	void setMinimumSize(Dimension value);

	/** Returns the border style; feature 6. */
	int getBorderStyle();

	/** Sets the border style. */
	void setBorderStyle(int value);

	/** Returns the fill color (containment); feature 7. */
	Color getFillColor();

	/** Sets the fill color. */
	void setFillColor(Color value);
}
