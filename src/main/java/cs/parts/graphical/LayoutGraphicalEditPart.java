/*
 * Base edit part that is also an EMF adapter on its own model, so model changes go straight to the
 * subclass's notifyChanged. Activation attaches the adapter and calls the registration hook before
 * GEF activation, and deactivation detaches and unregisters in the same order. The part keeps the
 * layout container it is given at construction and answers property-source adapter requests
 * through an abstract method.
 */
package cs.parts.graphical;

import designer.parts.ILayoutContainer;
import designer.parts.ISynchronizerEditPart;
import designer.viewers.ITViewer;

import java.util.ArrayList;
import java.util.List;

import model.LayoutContainer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.ui.views.properties.IPropertySource;

public abstract class LayoutGraphicalEditPart extends AbstractGraphicalEditPart 
implements Adapter, ILayoutContainer, ISynchronizerEditPart
{
	private Notifier target;
	private LayoutContainer layoutModel;
	protected IPropertySource propertySource = null;
	public LayoutGraphicalEditPart(Object obj, LayoutContainer layoutModel){
		// The model must be an EMF Notifier, because activate casts it to attach this adapter.
		setModel(obj);
		this.layoutModel = layoutModel;
	}
	
	@Override
	protected void createEditPolicies() {}

	protected EObject getEObject() {
		return (EObject)getModel();
	}
	
	@Override
	public void activate() {
		// The guard keeps the adapter from being added twice to the model's adapter list when
		// activate is called again.
		if (isActive()) 
			return;
		((Notifier)getModel()).eAdapters().add(this);
		// Subclasses override this hook to put the part into the viewer's reference map under
		// their keys.
		registerEditPart();
		super.activate();
	}

	@Override
	public void deactivate() {
		if (!isActive())
			return;
		((Notifier)getModel()).eAdapters().remove(this);
		unregisterEditPart();
		super.deactivate();
	}
	
  public void registerEditPart() {}
  
  public void unregisterEditPart() {}
  
  public ITViewer getITViewer() {
    // The viewer must be an ITViewer, or this cast fails; the registration hooks in subclasses
    // rely on it.
    return (ITViewer)getViewer();
  }
  
  public List<Object> getKeys() {
	 return new ArrayList<Object>();
  }

  /*
	 * (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Matches only the model's exact class, not its supertypes or interfaces.
		return type.equals(getModel().getClass());
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#getTarget()
	 */
	public Notifier getTarget() {
		return target;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.GraphicalEditPart#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class key) {
	    // Property-source requests go to the subclass hook, which may return null, and all other
	    // keys use GEF's default lookup.
	    if(IPropertySource.class == key)
		    return getPropertySource();
		return super.getAdapter(key);
	}
	
	protected abstract IPropertySource getPropertySource();
	
	public LayoutContainer getLayoutContainer() {
		return layoutModel;
	}
}
