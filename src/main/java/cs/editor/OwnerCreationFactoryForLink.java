package cs.editor;

import org.eclipse.gef.requests.CreationFactory;

import vlspec.ModelElement;

/**
 * The Class OwnerCreationFactoryForLink.
 */
public class OwnerCreationFactoryForLink implements CreationFactory {
	
	/** The class of the objects handed out by this factory. */
	private Object template;
	private ModelElement element;	
	
	/**
	 * Instantiates a new creation tool factory
	 * 
	 */
	public OwnerCreationFactoryForLink(Class targetClass) {
		// Leaves element null, so getNewObject returns null for factories built with this
		// constructor.
		this.template = targetClass;
	}

	/**
	 * Instantiates a new creation tool factory
	 * 
	 * @param targetClass
	 *            the class that is created
	 * @param element 
	 *            the element returned by this factory
	 */
	public OwnerCreationFactoryForLink(Class targetClass,ModelElement element) {
		this.template = targetClass;
		this.element = element;
	}
	
	/**
	 * Returns the element given to this factory
	 * 
	 * @return the element
	 */
	public Object getNewObject() {	    
		// Hands out the same element on every call instead of creating a new object.
		return element;
	}	
	

	/**
	 * Returns the type of object for the factory
	 * 
	 * @return the type of objects to be created
	 */
	public Object getObjectType() {
		// Returns the class given to the constructor, which need not be the element's own class.
		return template;
	}


}
