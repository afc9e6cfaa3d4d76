/*
 * Edit part for a containment constraint whose child is a Shape; it draws the shape through a
 * ShapeProvider and acts as a connection node through its anchors. It listens to the child shape
 * as well as to the constraint, so notifications from either object arrive in notifyChanged, which
 * maps feature ids to targeted provider updates or refreshes. refreshVisuals sizes the figure from
 * the shape's default size and, for polygons, resets the template before the inherited step sets
 * the layout constraint. When this part is nested in another containment part, it keeps connection
 * and delete requests for itself and passes other requests to its parent. Its children are the
 * shape's own containment constraints.
 */
package cs.parts.graphical;

import cs.properties.ContainmentShapeFigurePropertySource;

import designer.figures.PolygonShape;
import designer.figures.ShapeProvider;
import designer.figures.VLShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.LayoutContainer;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.layout.Anchor;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Point;
import vlspec.layout.Shape;

public class ContainmentShapeFigureEditPart extends ContainmentConstraintEditPart implements VLNodeEditPart, RequestConstants {

	
  public ContainmentShapeFigureEditPart(ContainmentConstraint obj, LayoutContainer layoutModel) {
    super(obj, layoutModel);
  }

	/**
	 * Adds no policies beyond the inherited container, layout and component roles.
	 */
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
	}
	
  @Override
  public void activate() {
    if (isActive()) {
      return;
    }
    // The child shape is adapted in addition to the constraint, which the superclass adapts, so
    // changes to the shape's own properties reach notifyChanged; the isActive guard keeps the
    // adapter from being added twice.
    vlFigure.eAdapters().add(this);
    super.activate();
  }

  @Override
  public void deactivate() {
    if (!isActive()) {
      return;
    }
    // The adapter is removed from the shape before super.deactivate, mirroring the order in
    // activate.
    vlFigure.eAdapters().remove(this);
    super.deactivate();
  }
  
  @Override
  protected IPropertySource getPropertySource() {
  	// A new property source is built on each call and stored in the inherited field.
  	propertySource = new ContainmentShapeFigurePropertySource(getContainmentConstraint());
    return propertySource;
  }
	
	@Override
	protected IFigure createFigure() {
		// The provider is created here, and refreshVisuals and the anchor methods use it, so the
		// figure must have been created before they run.
		shapeProvider = new ShapeProvider(getShape());
		shapeProvider.addAllAnchor(getShape());
		return shapeProvider.getFigure();
	}
	
  @Override
	protected void refreshVisuals() {
		// The size comes from the shape's default size and is copied both into the VLShape's own
		// width and height and into the draw2d bounds.
		Dimension dim = new Dimension(getShape().getDefaultSize().getWidth(), getShape().getDefaultSize().getHeight());
		VLShape shapeFigure = (VLShape)getFigure();
		shapeFigure.setHeight(dim.height);
		shapeFigure.setWidth(dim.width);
    getFigure().setSize(dim);
		// polygon template is translated so that its first point lies at the origin
		if(getFigure() instanceof PolygonShape){
			PointList pointList = new PointList();
			for(Iterator<Point> it = getShape().getPoints().iterator();it.hasNext(); ){
				Point p = it.next();
				pointList.addPoint(p.getX(), p.getY());
			}
			// Example: points (10,20), (30,20) and (20,40) give dx=10 and dy=20 and become (0,0),
			// (20,0) and (10,20).
			int dx = pointList.getFirstPoint().x;
			int dy = pointList.getFirstPoint().y;
			pointList.performTranslate(-dx, -dy);
			((PolygonShape)getFigure()).setTemplate(pointList);
		}
    // The inherited step then gives the parent this figure's layout constraint.
    super.refreshVisuals();
	}
	@Override
	protected List<Object> getModelChildren() {
		// Each containment constraint owned by the shape becomes a child, which the factory turns
		// into another shape or text containment part.
		List<Object> list = new ArrayList<Object>();
		list.addAll(getShape().getConstraintToChild());
    return list;
	}
	@Override
	public void notifyChanged(Notification n) {
		// feature ids of LayoutPackage
		int feature = n.getFeatureID(LayoutPackage.class);	
		// Unlike the base class, no package filter is applied, so notifications from both the
		// constraint and the shape are dispatched on the feature id alone.
		switch (feature) {
		case 7:
			shapeProvider.changeFillColor(getShape());
			break;
		case 2:
			shapeProvider.changeBorderWidth(getShape());
			refreshVisuals();
			break;			
		case 1:
			shapeProvider.changeBorderColor(getShape());
			refreshVisuals();
			break;
	    case 3:
	    	shapeProvider.changeOpaque(getShape());
	        break;
		case 6:
			shapeProvider.changeBorderStyle(getShape());
			refreshTargetConnections();
			break;
		case 16:
			shapeProvider.changeLayoutManager(getShape());
			break;
		case 18:
			shapeProvider.changeCornerDimension(getShape());
			break;
		// Feature 8 rebuilds children from getModelChildren, feature 5 rebuilds source
		// connections, and feature 17 reloads the shape's anchors into the provider.
		case 8:
			refreshChildren();
			break;
		case 5:
			refreshSourceConnections();
			break;
		case 17:
			shapeProvider.addAllAnchor(getShape());
			break;
		case 12:
			refreshVisuals();
			break;
		default:
			break;
		}
	}
  @Override
  public EditPart getTargetEditPart(Request request) {
  	// When nested in another containment part, connection creation, reconnection and delete
  	// requests target this part, and any other request goes to the parent's target; at the top
  	// level the inherited lookup through edit policies applies.
  	if(getParent() instanceof ContainmentConstraintEditPart){
  		if(REQ_CONNECTION_START.equals(request.getType()) 
  				|| REQ_CONNECTION_END.equals(request.getType()) 
  				|| REQ_RECONNECT_SOURCE.equals(request.getType()) 
  				|| REQ_RECONNECT_TARGET.equals(request.getType()) 
  				|| REQ_DELETE.equals(request.getType()))
  			return this;
  		return getParent().getTargetEditPart(request);
  	}
  	return super.getTargetEditPart(request);
  }
    
  /**
   * The cast holds because the factory creates this part only when the constraint's child is a
   * Shape.
   */
  public Shape getShape(){
  	return (Shape)vlFigure;
  }
  
  public ConnectionAnchor getSourceConnectionAnchor(
        org.eclipse.gef.ConnectionEditPart connection) {
    // Returns the provider's anchor for the first begin anchor of the connection that belongs to
    // this shape, or null when none does or no connection is given.
    if (connection == null) return null;
    Connection con = (Connection) connection.getModel();
    for(Anchor anchor: con.getBeginAnchor()){
    	if(getShape().getAnchor().contains(anchor))
    		return shapeProvider.getConnectionAnchor(anchor);
    }
    return null;
  }

  public ConnectionAnchor getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
    // Same search as for the source, but over the connection's end anchors.
    if (connection == null) return null;
    Connection con = (Connection) connection.getModel();
    for(Anchor anchor: con.getEndAnchor()){
    	if(getShape().getAnchor().contains(anchor))
    		return shapeProvider.getConnectionAnchor(anchor);
    }
    return null;
  }
  
  public ConnectionAnchor getSourceConnectionAnchor(Request request) {
    // The request must be a CreateRequest; the anchor nearest its location is returned.
    return shapeProvider.getClosestAnchor(((CreateRequest)request).getLocation());
  }
  
  public ConnectionAnchor getTargetConnectionAnchor(Request request) {
    return shapeProvider.getClosestAnchor(((CreateRequest)request).getLocation());
  }
  
  public Anchor getVLAnchor(Request request) {
    // Returns the model anchor at the request location rather than a draw2d anchor.
    return shapeProvider.getAnchor(((CreateRequest)request).getLocation());
  }

}
