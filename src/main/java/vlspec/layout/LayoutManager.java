package vlspec.layout;

import org.eclipse.emf.ecore.EObject;

/**
 * The layout manager of a shape.
 */
public interface LayoutManager extends EObject {
	/** Returns the kind; feature 0. */
	LayoutKind getKind();

	/** Sets the kind. */
	void setKind(LayoutKind value);
}
