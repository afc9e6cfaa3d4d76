/*
 * Top-level edit part for one layout element, drawn as a freeform layer that holds either the
 * element's shape or its connection. The figure kind decides which: shape and icon kinds yield the
 * shape as the only child, and the connection kind yields the connection as both a source and a
 * target connection of this part. Notifications on the element refresh visuals, children and
 * connections, and then send a resolve notification on the alphabet so that its adapters react as
 * well. The part registers its element in the viewer's reference map and supplies no anchors or
 * property source of its own.
 */
package cs.parts.graphical;

import cs.parts.policies.DropLabelEditPolicy;
import cs.parts.policies.ShapeFigurePolygonEditPollicy;
import cs.parts.policies.ShapeFigureViewXYLayoutEditPolicy;
import cs.parts.policies.TemplateNodeRoleEditPolicy;

import designer.parts.policies.ModelEditPolicy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutContainer;
import model.LayoutElement;
import model.ModelPackage;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.abstractsyntax.Alphabet;
import vlspec.layout.Connection;
import vlspec.layout.Shape;

public class LayoutElementViewEditPart extends LayoutGraphicalEditPart implements NodeEditPart {

  public LayoutElementViewEditPart(LayoutElement obj, LayoutContainer layoutModel) {
    super(obj, layoutModel);
  }

  @Override
  public void activate() {
    // Only the guard is added here; the superclass attaches the adapter and calls the registration
    // hook.
    if (isActive()) {
      return;
    }
    super.activate();
  }

  @Override
  public void deactivate() {
    if (!isActive()) {
      return;
    }
    super.deactivate();
  }
  
  @Override
  public void registerEditPart() {
    // The layout element is the single key for this part in the reference map.
    Map<Object,EditPart> map = getITViewer().getRefrencesEditParts();
    map.put(getLayoutElement(), this);
  }

  @Override
  public void unregisterEditPart() {
    Map<Object,EditPart> map = getITViewer().getRefrencesEditParts();
    map.remove(getLayoutElement());
  }

	@Override
  public List<Object> getKeys() {
    List<Object> list = new ArrayList<Object>();
    list.add(getLayoutElement());
    return list;
  }
  
	@Override
	protected void createEditPolicies() {
	  installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
	  installEditPolicy(EditPolicy.LAYOUT_ROLE, new ShapeFigureViewXYLayoutEditPolicy());
  	installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new ShapeFigurePolygonEditPollicy());
  	installEditPolicy(EditPolicy.NODE_ROLE, new TemplateNodeRoleEditPolicy());
  	installEditPolicy("drop action", new DropLabelEditPolicy());
	}
	@Override
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		// A freeform layer with a 3-pixel margin, so children keep absolute positions and the
		// layer can extend in any direction.
		layer.setBorder(new MarginBorder(3));
		layer.setLayoutManager(new FreeformLayout());
		return layer;
	}
	public LayoutElement getLayoutElement(){
	  return (LayoutElement)getModel();
	}
	@Override
	protected List<Object> getModelChildren() {
    List<Object> list = new LinkedList<Object>();
    // The list is empty when the element is not of shape or icon kind or has no shape.
    if(getShape() != null) list.add(getShape());
		return list;
	}
	@Override
  protected List<Object> getModelSourceConnections() {
    List<Object> list = new LinkedList<Object>();
    // The same connection is listed both as a source and as a target of this part.
    if(getConnetion() != null) list.add(getConnetion());
    return list;
  }

	@Override
	protected List<Object> getModelTargetConnections() {
		List<Object> list = new LinkedList<Object>();
    if(getConnetion() != null) list.add(getConnetion());
		return list;
	}

	public Object getVLLayout(){
	  // Returns the connection when there is one, otherwise the shape, which may be null.
	  Connection c = getConnetion();
    if(c == null) return getShape();
    else return c;
	}
  private Connection getConnetion(){
    // An element of kind CONNECTION must be a ConnectionLayout, and one of shape or icon kind must
    // be a ShapeFigureLayout, for these casts to hold.
    if(getLayoutElement().getFigureKind() == FigureKind.CONNECTION){
      ConnectionLayout cl = (ConnectionLayout)getLayoutElement();
      if(cl.getConnection() != null) return cl.getConnection();
    }
    return null;
  }
  private Shape getShape(){
    if(getLayoutElement().getFigureKind() == FigureKind.SHAPE_FIGURE || getLayoutElement().getFigureKind() == FigureKind.ICON_FIGURE){
      ShapeFigureLayout sfl = (ShapeFigureLayout)getLayoutElement();
      if(sfl.getShape() != null) return sfl.getShape();
    }
    return null;
  }
	
	@Override
	public void notifyChanged(Notification notification) {
	  Object notifier = notification.getNotifier();
	  // For a ShapeFigureLayout notifier, feature 7 also refreshes visuals, and children,
	  // connections and the alphabet are refreshed for any feature.
	  if(notifier instanceof ShapeFigureLayout) {
  	  // feature ids of ModelPackage
  	  int feature = notification.getFeatureID(ModelPackage.class);
  		switch (feature) {
  			case 7:
  			  refreshVisuals();
  				break;
          default:
            break;
  		}
  
      refreshChildren();
      refreshSourceConnections();
      refreshTargetConnections();
      refreshAlphabet();
	  }
	  // Feature 6 of ModelPackage triggers the same refreshes whatever the notifier's type, so
	  // other notifiers are refreshed only for this feature.
	  if (notification.getFeatureID(ModelPackage.class) == 6) {
  		refreshChildren();
  		refreshSourceConnections();
  		refreshTargetConnections();
  		refreshAlphabet();
		}
	}

  private void refreshAlphabet() {
    // A RESOLVE notification is sent through the alphabet's own eNotify, with the alphabet as both
    // old and new value, so its adapters are notified although no data changes.
    Alphabet a = getLayoutContainer().getVlspec().getAlphabet();
    a.eNotify(new ENotificationImpl((InternalEObject) a, Notification.RESOLVE, 0, a, a));
  }
  
	@Override
	protected IPropertySource getPropertySource() {return null;}

	@Override
	public ConnectionAnchor getSourceConnectionAnchor(
			org.eclipse.gef.ConnectionEditPart connection) {
		// This part supplies no anchors for any of the four lookups.
		return null;
	}

	@Override
	public ConnectionAnchor getTargetConnectionAnchor(
			org.eclipse.gef.ConnectionEditPart connection) {
		return null;
	}

	@Override
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return null;
	}

	@Override
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return null;
	}
  
}
