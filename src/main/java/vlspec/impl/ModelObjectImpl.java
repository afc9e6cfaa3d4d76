package vlspec.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the model's implementation classes. The object gets its class in the constructor and,
 * since eStaticClass() is not overridden, keeps every feature in EMF's dynamic storage: eGet and
 * eSet notify with the feature ids and keep opposite and container ends in step.
 */
public abstract class ModelObjectImpl extends EObjectImpl {

	/** Gives the object the class <code>eClass</code>. */
	protected ModelObjectImpl(EClass eClass) {
		eSetClass(eClass);
	}

	/** Returns the value of the named feature. */
	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	/** Sets the value of the named feature. */
	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	/** Returns the list of the named many-valued feature. */
	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String feature) {
		return (EList<T>) get(feature);
	}
}
