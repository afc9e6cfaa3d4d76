package cs.model;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * Extended ENotification that carries an additional notifier object.
 * 
 */
public class ExtendsNotification extends ENotificationImpl {

	/**
	 * Additional notifier attached to the notification
	 */
	private Object atNotifier = null;

	/**
	 * nEObj becomes the standard notifier, and atNotifier travels alongside it as a possibly
	 * different object. feature is the feature ID, and oldObj and newObj are the old and new
	 * values.
	 */
	public ExtendsNotification (Object atNotifier, int eventType, int feature, Object oldObj, Object newObj, InternalEObject nEObj) {

		super(nEObj, eventType, feature, oldObj, newObj);
		this.atNotifier = atNotifier;
	}
	
	/**
	 * Returns the additional notifier attached to this notification
	 */
	public Object getAtNotifier() {
		return atNotifier;
	}

	/**
	 * Sets the additional notifier for this notification
	 * 
	 * @param atNotifier
	 */
	public void setAtNotifier(Object atNotifier) {
		this.atNotifier = atNotifier;
	}
}
