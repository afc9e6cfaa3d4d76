package cs.action;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Creation factory of drops and decorations: hands out the template it was given (an Integer
 * decoration kind or a dragged model object) instead of creating a new object.
 */
public class DropFactory implements CreationFactory {

	private Object template;

	/**
	 * @param template
	 *            the object handed out by this factory
	 */
	public DropFactory(Object template) {
		this.template = template;
	}

	/**
	 * @return the template itself
	 */
	public Object getNewObject() {
		return template;
	}

	/**
	 * @return the class of the template
	 */
	public Object getObjectType() {
		return template.getClass();
	}

}
