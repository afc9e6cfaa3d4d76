package vlspec;

import org.eclipse.emf.ecore.EObject;

/**
 * A named element of a visual language specification.
 */
public interface ModelElement extends EObject {
	/** Returns the name; feature 0. */
	String getName();

	/** Sets the name. */
	void setName(String value);
}
