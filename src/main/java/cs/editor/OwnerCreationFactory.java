package cs.editor;

import designer.model.DesignerModelManager;

import org.eclipse.gef.requests.CreationFactory;

import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

/**
 * The Class OwnerCreationFactory.
 */
public class OwnerCreationFactory implements CreationFactory {

	/** The template is Shape, Anchor or Connection. */
	private Object template;
	/**
	 * Defaults are used when the constructor gives no kind. For example, a Connection factory
	 * still creates shapes as RECTANGLE and anchors as CHOPBOX.
	 */
	private ShapeKind shapeKind = ShapeKind.get("RECTANGLE"); //$NON-NLS-1$
	private AnchorKind anchorKind = AnchorKind.get("CHOPBOX"); //$NON-NLS-1$
	private ConnectionRouter router = ConnectionRouter.get("NULL"); //$NON-NLS-1$
	private LayoutFactory vlLayoutFactory = DesignerModelManager.getVLSpecLayoutFactory();

	/**
	 * Instantiates a new creation tool factory
	 * 
	 */
	public OwnerCreationFactory(Class targetClass) {
		this.template = targetClass;
	}
	
	/**
	 * Instantiates a new creation tool factory
	 * 
	 * @param targetClass
	 *            the class that is created
	 * @param shapeKind
	 *            the kind of shape
	 */
	public OwnerCreationFactory(Class targetClass, ShapeKind shapeKind) {
		this.template = targetClass;
		this.shapeKind = shapeKind;
	}
	
	/**
	 * Instantiates a new creation tool factory
	 * 
	 * @param targetClass
	 *            the class that is created
	 * @param anchorKind
	 *            the kind of anchor
	 */
	public OwnerCreationFactory(Class targetClass, AnchorKind anchorKind) {
		this.template = targetClass;
		this.anchorKind = anchorKind;
	}
	
	/**
	 * Instantiates a new creation tool factory
	 * 
	 * @param targetClass
	 *            the class that is created
	 * @param router
	 *            the kind of router
	 */
	public OwnerCreationFactory(Class targetClass, ConnectionRouter router) {
		this.template = targetClass;
		this.router = router;
	}

	/**
	 * Creates a new object of the appropriate type
	 * 
	 * @return the new object
	 */
	public Object getNewObject() {	    
		Object result = null;

		// Creates a new object on every call. Only the kind matching the template class is
		// applied, so OwnerCreationFactory(Connection.class, MANHATTEN) yields a connection with
		// that router. A template other than Shape, Anchor or Connection returns null.
		if (template.equals(Shape.class)) {
			result = vlLayoutFactory.createShape();
			((Shape) result).setKind(this.shapeKind);			
		}
		if (template.equals(Anchor.class)) {
			result = vlLayoutFactory.createAnchor();
			((Anchor) result).setKind(this.anchorKind);			
		}
		if (template.equals(Connection.class)) {
			result = vlLayoutFactory.createConnection();	        
	        ((Connection)result).setRouter(router);
	        
		}

		return result;
	}	
	

	/**
	 * Returns the type of object for the factory
	 * 
	 * @return the type of objects to be created
	 */
	public Object getObjectType() {
		return template;
	}


}
