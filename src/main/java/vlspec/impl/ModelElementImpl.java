package vlspec.impl;

import org.eclipse.emf.ecore.EClass;

import vlspec.ModelElement;

/**
 * The implementation of {@link ModelElement}; its features are kept in EMF's reflective storage.
 */
public abstract class ModelElementImpl extends ModelObjectImpl implements ModelElement {

	/** Gives the object the class <code>eClass</code>. */
	protected ModelElementImpl(EClass eClass) {
		super(eClass);
	}

	public String getName() {
		return (String) get("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}
}
