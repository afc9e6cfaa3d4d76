package vlspec.layout;

import org.eclipse.emf.ecore.EObject;

/**
 * A font: name, height and SWT style.
 */
public interface Font extends EObject {
	/** Returns the name; feature 0. */
	String getName();

	/** Sets the name. */
	void setName(String value);

	/** Returns the height; feature 1. */
	int getHeight();

	/** Sets the height. */
	void setHeight(int value);

	/** Returns the style; feature 2. */
	int getStyle();

	/** Sets the style. */
	void setStyle(int value);
}
