package cs.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * Plain EObject used as a container for TreeItemLayout.
 * 
 */
public class TreeItemLayoutContainer extends EObjectImpl implements EObject {
	/**
	 * Adds no features of its own, and all behavior comes from EObjectImpl.
	 */
	public TreeItemLayoutContainer() {
		super();
	}

}
