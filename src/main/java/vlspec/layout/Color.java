package vlspec.layout;

import org.eclipse.emf.ecore.EObject;

/**
 * An RGB colour.
 */
public interface Color extends EObject {
	/** Returns the red; feature 0. */
	int getRed();

	/** Sets the red. */
	void setRed(int value);

	/** Returns the green; feature 1. */
	int getGreen();

	/** Sets the green. */
	void setGreen(int value);

	/** Returns the blue; feature 2. */
	int getBlue();

	/** Sets the blue. */
	void setBlue(int value);
}
