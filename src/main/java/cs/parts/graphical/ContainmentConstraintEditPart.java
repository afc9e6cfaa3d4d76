/*
 * Abstract GEF edit part for a containment constraint that places a child figure inside a parent
 * compartment figure. It maps both the constraint and its child figure to this part in the
 * viewer's reference map, so a lookup by either object finds this part. It also builds the layout
 * constraint that the parent edit part applies to this part's figure. Subclasses must create
 * shapeProvider before refreshVisuals runs, because both branches of refreshVisuals use it.
 */
package cs.parts.graphical;

import cs.parts.policies.ContainmentConstraintComponentEditPolicy;
import cs.parts.policies.ContainmentFigureLayoutEditPolicy;

import designer.figures.ConnectionConstraint;
import designer.figures.ShapeProvider;
import designer.model.DesignerHelper;
import designer.parts.policies.ModelEditPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.LayoutContainer;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;

import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Figure;
import vlspec.layout.LayoutPackage;

public abstract class ContainmentConstraintEditPart extends LayoutGraphicalEditPart {

	/**
	 * Subclasses set this when they create the figure; it supplies sizes and layout constraints.
	 */
	protected ShapeProvider shapeProvider;
	/**
	 * The constraint's child figure, read once at construction.
	 */
	protected Figure vlFigure;

	public ContainmentConstraintEditPart(ContainmentConstraint obj, LayoutContainer layoutModel){
		super(obj, layoutModel);
		vlFigure = obj.getChild();
	}
	protected ContainmentConstraint getContainmentConstraint() {
		return (ContainmentConstraint) getModel();
	}

	@Override
	public void registerEditPart() {
		// Both keys point to this part, and unregisterEditPart must remove the same two keys.
		Map<Object,EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getContainmentConstraint(), this);
		map.put(vlFigure, this);
	}

	@Override
	public void unregisterEditPart() {
		Map<Object,EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getContainmentConstraint());
		map.remove(vlFigure);
	}

	@Override
  public List<Object> getKeys() {
    // Only the constraint is returned as a key, although registration also maps the child figure.
    List<Object> list = new ArrayList<Object>();
    list.add(getContainmentConstraint());
    return list;
  }
	
	@Override
	protected void refreshVisuals() {
		CompartmentFigure parentShapeFigure = getContainmentConstraint().getParent();
		Object constraint = null;
		// A child of a connection is positioned along the connection's polyline, using the child's
		// dimension as minimum size, the alignment, and the reference point as offset. The parent
		// edit part's figure must therefore be a PolylineConnection, or the cast below fails.
		if(parentShapeFigure instanceof Connection){
			Dimension minimum = shapeProvider.getDimension(getContainmentConstraint().getChild());
			Point offset = new Point(getContainmentConstraint().getReferencePoint().getX(),getContainmentConstraint().getReferencePoint().getY());
			GraphicalEditPart parent = (GraphicalEditPart) getParent();
			PolylineConnection connFigure = (PolylineConnection)parent.getFigure();
			constraint = new ConnectionConstraint(minimum, getContainmentConstraint().getAlign(), offset, connFigure);
		}else{
			// For any other kind of parent compartment, the shape provider derives the constraint
			// from the containment constraint itself.
			constraint = shapeProvider.getConstraint(getContainmentConstraint());
		}
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), constraint);
	}
	
	@Override
	protected void createEditPolicies() {
		  installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
		  installEditPolicy(EditPolicy.LAYOUT_ROLE, new ContainmentFigureLayoutEditPolicy());
		  installEditPolicy(EditPolicy.COMPONENT_ROLE, new ContainmentConstraintComponentEditPolicy());
	}
	
	@Override
	public void notifyChanged(Notification notification) {
		String packageName = DesignerHelper.PACKAGE_NAME;
		// The prefix is the part of the notifier's class name before its first dot; a null
		// notifier keeps the default prefix, so its notification is still handled.
		if(notification.getNotifier() != null) {
			packageName = notification.getNotifier().getClass().getName();
			packageName = packageName.substring(0, packageName.indexOf(".")); 
		}
		// Only notifications from classes whose prefix equals the designer helper's package name
		// are handled.
		if (packageName.equals(DesignerHelper.PACKAGE_NAME)) {
			// feature ids of LayoutPackage
			int feature = notification.getFeatureID(LayoutPackage.class);
			// For features 3 and 4, a notification with a null new value is ignored, so unsetting
			// them causes no refresh.
			if((feature == 3 || feature == 4) && notification.getNewValue() == null)
				return;
			// Each listed feature id of LayoutPackage recomputes the layout constraint, and any
			// other id is ignored.
			switch (feature) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
			case 12:
			case 16:
			case 18:
				refreshVisuals();
				break;
      default:
				break;
			}
		}
	}
}
