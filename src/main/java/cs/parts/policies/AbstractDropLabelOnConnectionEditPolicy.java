/*
 * Draws a live preview while a label is dragged onto a connection, and maps label-drop requests to
 * commands. The preview is one dummy polyline connection: its source is pinned at the point where
 * the drag began, and it carries a label with the attribute name. showCreationFeedback creates the
 * preview lazily through getFeedbackHelper. Each later call re-targets the preview to the nearest
 * of the hovered connection's source, target or middle point. getTargetAnchor also records that
 * choice on the request, so the completion command that subclasses build can read it. The two
 * erase paths and deactivate dispose of the preview.
 */
package cs.parts.policies;

import cs.commands.DropShapeOnConnectionCommand;
import cs.commands.DropTextFigureFromAttributeOnConnectionCommand;
import cs.commands.DropTextFromTextConnectionCommand;
import cs.request.DesignerRequestConstants;
import cs.request.DropLabelOnConnectionCreationRequest;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.FeedbackHelper;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.DropRequest;

import vlspec.layout.Shape;
import vlspec.layout.Text;

public abstract class AbstractDropLabelOnConnectionEditPolicy extends
		GraphicalEditPolicy implements DesignerRequestConstants {

	/**
	 * Set and cleared together with connectionFeedback: a null helper means no preview is showing,
	 * and the next show call builds a new one.
	 */
	protected FeedbackHelper feedbackHelper;
	protected Connection connectionFeedback;

	/**
	 * Hook for subclasses that want a different preview figure; the request is not used here.
	 */
	protected Connection createDummyConnection(Request req) {
		return new PolylineConnection();
	}

	@Override
	public void deactivate() {
		if (connectionFeedback != null) {
			removeFeedback(connectionFeedback);
			feedbackHelper = null;
			connectionFeedback = null;
		}
		super.deactivate();
	}

	/**
	 * Removes the preview and resets both fields, so the next drag starts a fresh preview at its
	 * own start point.
	 */
	protected void eraseCreationFeedback(DropLabelOnConnectionCreationRequest request) {
		if (connectionFeedback != null) {
			removeFeedback(connectionFeedback);
			feedbackHelper = null;
			connectionFeedback = null;
		}
	}

	public void eraseSourceFeedback(Request request) {
		if (REQ_LABEL_CONNECT_END.equals(request.getType())) {
			eraseCreationFeedback((DropLabelOnConnectionCreationRequest) request);
		}
	}

	protected void eraseTargetConnectionFeedback(DropRequest request) {
	}

	public void eraseTargetFeedback(Request request) {
		if (REQ_LABEL_CONNECT_START.equals(request.getType())
				|| REQ_LABEL_CONNECT_END.equals(request.getType())) {
			eraseTargetConnectionFeedback((DropRequest) request);
		}
	}

	/**
	 * A start request yields no command. An open request picks a command by the type of the new
	 * object: a Text, then a Shape, and anything else, including null, falls through to the
	 * attribute command. An end request is delegated to the subclass.
	 */
	public Command getCommand(Request request) {
		if (REQ_LABEL_CONNECT_START.equals(request.getType())) {
			return null;
		}
		// The open request is cast to DropLabelOnConnectionCreationRequest, so any request of this
		// type that is not one would throw here.
		if (REQ_OPEN.equals(request.getType())) {
			if(((DropLabelOnConnectionCreationRequest)request).getNewObject() != null && 
					((DropLabelOnConnectionCreationRequest)request).getNewObject() instanceof Text) {
				return new DropTextFromTextConnectionCommand();
			}
			else if(((DropLabelOnConnectionCreationRequest)request).getNewObject() != null && 
					((DropLabelOnConnectionCreationRequest)request).getNewObject() instanceof Shape) {
				return new DropShapeOnConnectionCommand();
			} else
				return new DropTextFigureFromAttributeOnConnectionCommand();
		} else {
			if (REQ_LABEL_CONNECT_END.equals(request.getType())) {
				return getDropLabelCompleteCommand((DropLabelOnConnectionCreationRequest)request);
			}
		}
		return null;
	}

	protected abstract Command getDropLabelCompleteCommand(DropLabelOnConnectionCreationRequest request);

	/**
	 * Only the first call builds the preview; later calls return the cached helper unchanged, so
	 * the source anchor stays at the location of that first request.
	 */
	protected FeedbackHelper getFeedbackHelper(DropLabelOnConnectionCreationRequest request) {
		if (feedbackHelper == null) {
			feedbackHelper = new FeedbackHelper();
			Point p = request.getLocation();
			connectionFeedback = createDummyConnection(request);
			// The preview borrows the connection layer's router, so it is routed like the real
			// connections.
			ConnectionLayer layer = (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
			connectionFeedback.setConnectionRouter(layer
					.getConnectionRouter());
			connectionFeedback.setSourceAnchor(new XYAnchor(p));
			Label label = new Label(request.getAttributeName());
			label.setOpaque(true);
			label.setBackgroundColor(ColorConstants.buttonLightest);
			// The label sits at the source end, which means it follows the drag start point, not
			// the cursor.
			connectionFeedback.add(label, new ConnectionLocator(connectionFeedback, ConnectionLocator.SOURCE));
			feedbackHelper.setConnection(connectionFeedback);
			addFeedback(connectionFeedback);
			// Passing a null anchor with the start point shows a zero-length preview until a
			// target anchor is known.
			feedbackHelper.update(null, p);
		}
		return feedbackHelper;
	}

	public EditPart getTargetEditPart(Request request) {
		if (REQ_LABEL_CONNECT_END.equals(request.getType())
				|| REQ_LABEL_CONNECT_START.equals(request.getType())
				|| REQ_OPEN.equals(request.getType())) {
			return getHost();
		}
		return null;
	}

	protected void showCreationFeedback(DropLabelOnConnectionCreationRequest request) {
		FeedbackHelper helper = getFeedbackHelper(request);
		Point p = new Point(request.getLocation());
		helper.update(getTargetAnchor(request), p);
	}

	/**
	 * Returns null when the hovered part is not a connection; otherwise it returns an anchor on
	 * the candidate point closest to the request location. As a side effect it stores which
	 * candidate won on the request.
	 */
	protected ConnectionAnchor getTargetAnchor(DropLabelOnConnectionCreationRequest request) {
		if (!(request.getPart() instanceof ConnectionEditPart))
			return null;
		ConnectionEditPart part = ((ConnectionEditPart) request.getPart());
		Point ref = request.getLocation();
		PointList points = ((Connection) part.getFigure()).getPoints();
		
		Point source = points.getPoint(Point.SINGLETON, 0).getCopy();
		Point target = points.getPoint(Point.SINGLETON, points.size()-1).getCopy();
		
		Point middle = new Point();
		if(points.size()%2 == 0) { // even: midpoint of the central segment
			// Example: points (0,0),(10,0),(10,20),(30,20) give size 4, so i=2 and j=1, p1=(10,0),
			// p2=(10,20), d=(0,20), and middle=(10,10).
			int i = points.size()/2;
			int j = i-1;
			Point p1 = points.getPoint(j);
			Point p2 = points.getPoint(i);
			Dimension d = p2.getDifference(p1);
			middle.setLocation(p1.x + d.width/2, p1.y + d.height/2);
		}
		// Starts above any real distance, so the source always wins the first comparison and the
		// anchor is never null past this point.
		double distance = Long.MAX_VALUE;
		XYAnchor anchor = null;
		
		// The comparisons are strict, so on a tie the earlier candidate keeps its place: source
		// beats target, and target beats middle. With ref (10,0), source (0,0) and target (20,0),
		// both distances are 10 and the source stays chosen.
		if(distance > ref.getDistance(source)) {
			distance = ref.getDistance(source);
			anchor = new XYAnchor(source);
			request.setPoisition(DropLabelOnConnectionCreationRequest.SOURCE);
		}
		if(distance > ref.getDistance(target)) {
			distance = ref.getDistance(target);
			anchor = new XYAnchor(target);
			request.setPoisition(DropLabelOnConnectionCreationRequest.TARGET);
		}
		if(distance > ref.getDistance(middle)) {
			distance = ref.getDistance(middle);
			anchor = new XYAnchor(middle);
			request.setPoisition(DropLabelOnConnectionCreationRequest.MIDDLE);
		}
		
		return anchor;
	}

	/**
	 * Source feedback is drawn only for the end request type; the start type gets target feedback
	 * only.
	 */
	public void showSourceFeedback(Request request) {
		if (REQ_LABEL_CONNECT_END.equals(request.getType())) {
			showCreationFeedback((DropLabelOnConnectionCreationRequest) request);
		}
	}

	/**
	 * Empty hook for subclasses; the erase counterpart is also empty.
	 */
	protected void showTargetConnectionFeedback(DropRequest request) {
	}

	public void showTargetFeedback(Request request) {
		if (REQ_LABEL_CONNECT_START.equals(request.getType())) {
			showTargetConnectionFeedback((DropRequest) request);
		}
	}

}
