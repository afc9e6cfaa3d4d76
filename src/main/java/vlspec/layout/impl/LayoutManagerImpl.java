package vlspec.layout.impl;

import org.eclipse.emf.ecore.EClass;

import vlspec.impl.ModelObjectImpl;
import vlspec.layout.LayoutKind;
import vlspec.layout.LayoutManager;

/**
 * The implementation of {@link LayoutManager}; its features are kept in EMF's reflective storage.
 */
public abstract class LayoutManagerImpl extends ModelObjectImpl implements LayoutManager {

	/** Gives the object the class <code>eClass</code>. */
	protected LayoutManagerImpl(EClass eClass) {
		super(eClass);
	}

	public LayoutKind getKind() {
		return (LayoutKind) get("kind"); //$NON-NLS-1$
	}

	public void setKind(LayoutKind value) {
		set("kind", value); //$NON-NLS-1$
	}
}
