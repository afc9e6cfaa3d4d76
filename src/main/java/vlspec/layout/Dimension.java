package vlspec.layout;

import org.eclipse.emf.ecore.EObject;

/**
 * A width and height.
 */
public interface Dimension extends EObject {
	/** Returns the width; feature 0. */
	int getWidth();

	/** Sets the width. */
	void setWidth(int value);

	/** Returns the height; feature 1. */
	int getHeight();

	/** Sets the height. */
	void setHeight(int value);
}
