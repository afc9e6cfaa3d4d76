package vlspec.layout;

import org.eclipse.emf.ecore.EObject;

/**
 * A point.
 */
public interface Point extends EObject {
	/** Returns the x; feature 0. */
	int getX();

	/** Sets the x. */
	void setX(int value);

	/** Returns the y; feature 1. */
	int getY();

	/** Sets the y. */
	void setY(int value);
}
