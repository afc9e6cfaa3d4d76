/*
 * Serves a connection layout as an XY layout container that produces no commands: add, create,
 * change-constraint and delete-dependant all return null, so its work is drag-over feedback and
 * child selection. While a request hovers, showLayoutTargetFeedback sizes a ghost polygon, held in
 * selectionFigure, to the host's zoomed bounds. eraseLayoutTargetFeedback removes that polygon, so
 * the next hover builds a fresh one.
 */
package cs.parts.policies;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public class DesignerConnectionLayoutEditPolicy extends XYLayoutEditPolicy {
	/**
	 * Null whenever no feedback is showing; getSelectionFeedback checks this to decide whether to
	 * create and add a new figure.
	 */
	private Polygon selectionFigure;

	/** 
	 * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createAddCommand(org.eclipse.gef.EditPart, java.lang.Object)
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

	/** 
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected void showLayoutTargetFeedback(Request request) {
		Figure f = (Figure) getSelectionFeedback();
		Rectangle r = getHostFigure().getBounds().getCopy();
		// The viewer must be a ScrollingGraphicalViewer holding a ZoomManager under the class's
		// toString key; otherwise the cast or getZoom fails.
		ZoomManager manager = (ZoomManager) ((ScrollingGraphicalViewer) getHost()
				.getViewer())
				.getProperty(ZoomManager.class.toString());
		double zoom = manager.getZoom();
		// Only the size is scaled by hand, e.g. 100x40 bounds at zoom 1.5 give 150x60; the
		// location is converted through the figure hierarchy below instead.
		r.width = (int) (r.width * zoom);
		r.height = (int) (r.height * zoom);
		// Location
		Point point = r.getLocation();
		// The host-relative corner goes to absolute coordinates and then into the feedback layer's
		// own space, which is where the outline is drawn.
		getHostFigure().translateToAbsolute(point);
		getFeedbackLayer().translateToRelative(point);
		r.setLocation(point);
		f.setBounds(r);
	}

	protected IFigure getSelectionFeedback() {
		if (selectionFigure == null) {
			selectionFigure = new Polygon();
			FigureUtilities.makeGhostShape(selectionFigure);
			selectionFigure.setLineStyle(Graphics.LINE_DASHDOT);
			selectionFigure.setForegroundColor(ColorConstants.white);
			addFeedback(selectionFigure);
		}
		return selectionFigure;
	}

	protected void eraseLayoutTargetFeedback(Request request) {
		if (selectionFigure != null) {
			removeFeedback(selectionFigure);
			// Clearing the field makes the next getSelectionFeedback call build and add a new
			// figure rather than return the one just removed.
			selectionFigure = null;
		}
		super.eraseLayoutTargetFeedback(request);
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/** 
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#getLayoutOrigin()
	 */
	protected Point getLayoutOrigin() {
		// Constraints are measured from the container's client-area corner rather than its outer
		// bounds, so its insets are excluded.
		return getLayoutContainer().getClientArea().getLocation();
	}

	/** 
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#createChildEditPolicy(EditPart)
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Children get move handles without resize handles.
		return new NonResizableEditPolicy();
	}

	/** 
	 * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createChangeConstraintCommand(EditPart, Object)
	 */
	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		return null;
	}
}
