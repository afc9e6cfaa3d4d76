/*
 * Gives a figure a layout policy that only shows a dashed ghost rectangle over the host while a
 * request hovers it. Move, delete-dependant and create requests all yield no command, and children
 * get non-resizable selection.
 */
package cs.parts.policies;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public class ContainmentFigureLayoutEditPolicy extends LayoutEditPolicy {

	/**
	 * Built lazily by getSelectionFeedback and reset to null on erase, so each hover starts with a
	 * fresh feedback figure.
	 */
	private Figure selectionFigure;

	/**
	 * Only the size is scaled by the zoom. The location is mapped through absolute coordinates
	 * into the feedback layer instead. Example: host bounds 100x40 at zoom 1.5 give 150x60.
	 */
	protected void showLayoutTargetFeedback(Request request) {
		Figure f = (Figure)getSelectionFeedback();
		Rectangle r = getHostFigure().getBounds().getCopy();
		// Requires the host viewer to be a ScrollingGraphicalViewer with a ZoomManager stored
		// under that key.
		ZoomManager manager = (ZoomManager)((ScrollingGraphicalViewer)getHost().getViewer()).getProperty(ZoomManager.class.toString());
		double zoom = manager.getZoom();
		// Width and height are ints, so the compound assignment truncates the scaled value; 33 at
		// zoom 1.5 becomes 49.
		r.width *= zoom; 
		r.height *= zoom;
		Point point = r.getLocation();
		getHostFigure().translateToAbsolute(point);
		getFeedbackLayer().translateToRelative(point);
		r.setLocation(point);
		f.setBounds(r);
	}

	protected IFigure getSelectionFeedback() {
		if (selectionFigure == null) {
			selectionFigure = new RectangleFigure();
			// The cast relies on selectionFigure being a RectangleFigure, which is a draw2d Shape.
			FigureUtilities.makeGhostShape((Shape) selectionFigure);
			((Shape)selectionFigure).setLineStyle(Graphics.LINE_DASHDOT);
			selectionFigure.setForegroundColor(ColorConstants.white);

			addFeedback(selectionFigure);
		}
		return selectionFigure;
	}

	@Override
	protected void eraseLayoutTargetFeedback(Request request) {
		// The field is nulled after removal, so a later show call adds a new figure instead of
		// resizing one that is no longer in the layer.
		if (selectionFigure != null) {
			removeFeedback(selectionFigure);
			selectionFigure = null;
		}
		super.eraseLayoutTargetFeedback(request);
	}

	/**
	 * Every child gets the same non-resizable policy, whatever its type.
	 */
	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		return new NonResizableEditPolicy();
	}

	@Override
	protected Command getMoveChildrenCommand(Request request) {
		// no move command for underlaying figures
		return null;
	}

	@Override
	protected Command getDeleteDependantCommand(Request request) {
		// no delete
		return null;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		// no create
		return null;
	}
}
