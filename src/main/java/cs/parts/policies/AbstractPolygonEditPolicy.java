/*
 * Builds a polygon point by point as a rubber-band preview and maps the three polygon request
 * types ("start polygon", "bendpoint polygon", "end polygon") to commands. The preview is one
 * dummy connection. Its source is anchored at the request's first point, its remaining points
 * become absolute bendpoints, and its target anchor follows the cursor. Handles mark each vertex.
 * Subclasses supply the create and complete commands, while the bendpoint step reuses the command
 * already carried by the request.
 */
package cs.parts.policies;

import cs.request.PolygonCreationRequest;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.BendpointLocator;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Transform;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.FeedbackHelper;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

public abstract class AbstractPolygonEditPolicy extends GraphicalEditPolicy {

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

	protected void eraseCreationFeedback(PolygonCreationRequest request) {
		if (connectionFeedback != null) {
			removeFeedback(connectionFeedback);
			feedbackHelper = null;
			connectionFeedback = null;
		}
	}

	public void eraseSourceFeedback(Request request) {
		// Both the end and the bendpoint requests discard the preview. The next show call rebuilds
		// it from the request's full point list.
		if ("end polygon".equals(request.getType())) {
			eraseCreationFeedback((PolygonCreationRequest) request);
		}
		else if ("bendpoint polygon".equals(request.getType())) {
			eraseCreationFeedback((PolygonCreationRequest) request);
		}
	}

	protected void eraseTargetConnectionFeedback(DropRequest request) {
	}

	public void eraseTargetFeedback(Request request) {
		if ("start polygon".equals(request.getType())
				|| "end polygon".equals(request.getType())
				|| "bendpoint polygon".equals(request.getType())) {
			eraseTargetConnectionFeedback((DropRequest)request);
		}
	}

	/**
	 * Only "start polygon" and "end polygon" reach the abstract methods; any other type yields
	 * null.
	 */
	public Command getCommand(Request request) {
		if ("start polygon".equals(request.getType())) {
			return getPolygonCreateCommand((PolygonCreationRequest)request);
		}
		if ("end polygon".equals(request.getType()))
			return getPolygonCompleteCommand((PolygonCreationRequest)request);
		if ("bendpoint polygon".equals(request.getType()))
			return getPolygonNextCommand((PolygonCreationRequest)request);
		return null;
	}

	protected abstract Command getPolygonCompleteCommand(PolygonCreationRequest request);

	protected abstract Command getPolygonCreateCommand(PolygonCreationRequest request);

	/**
	 * The intermediate step builds nothing new and returns whatever command the request already
	 * holds.
	 */
	protected Command getPolygonNextCommand(PolygonCreationRequest request) {
		return request.getCommand();
	}

	/**
	 * Creating the helper happens once per preview. The bendpoint constraints and vertex handles,
	 * however, are rebuilt on every call from the current point list.
	 */
	protected FeedbackHelper getFeedbackHelper(PolygonCreationRequest request) {
		if (feedbackHelper == null) {
			feedbackHelper = new FeedbackHelper();
			Point p = request.getPointList().getFirstPoint();
			connectionFeedback = createDummyConnection(request);
			ConnectionLayer layer = (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
			// Sets the router of the whole connection layer, not just of the preview. The cast to
			// BendpointConnectionRouter further down relies on this line having run first.
			layer.setConnectionRouter(new BendpointConnectionRouter());
			connectionFeedback.setConnectionRouter(layer.getConnectionRouter());
			connectionFeedback.setSourceAnchor(new XYAnchor(p));
			feedbackHelper.setConnection(connectionFeedback);
			addFeedback(connectionFeedback);
			feedbackHelper.update(null, p);
		}
		
		// Requires the host viewer to be a ScrollingGraphicalViewer with a ZoomManager stored
		// under that key; otherwise the casts or the getZoom call fail.
		ZoomManager manager = (ZoomManager)((ScrollingGraphicalViewer)getHost().getViewer()).getProperty(ZoomManager.class.toString());
		double zoom = manager.getZoom();
		Transform transform = new Transform();
		transform.setScale(zoom);
		
		ConnectionLayer layer = (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
		BendpointConnectionRouter layerrouter = (BendpointConnectionRouter)layer.getConnectionRouter();
		List<Bendpoint> list = new LinkedList<Bendpoint>();
		// Old vertex handles are cleared first, so the handles never pile up across repeated
		// updates.
		connectionFeedback.getChildren().clear();
		connectionFeedback.add(new PolygonHandle((GraphicalEditPart)getHost(), 0, new BendpointLocator(connectionFeedback, 0)));
		// Index 0 is the source anchor, so only points from index 1 onward become bendpoints. Each
		// point is made layer-relative and then scaled by the zoom; at zoom 2, a relative point
		// (10,5) becomes (20,10).
		for(int i = 1; i < request.getPointList().size(); i++) {
			Point p = request.getPointList().getPoint(i);
			layer.translateToRelative(p);
			p = transform.getTransformed(p);
			list.add(new AbsoluteBendpoint(p));
			connectionFeedback.add(new PolygonHandle((GraphicalEditPart)getHost(), 0, new BendpointLocator(connectionFeedback, i)));
		}
        // Constraints are keyed by the preview connection, so they are replaced wholesale on each
        // update.
        layerrouter.setConstraint(connectionFeedback, list);
		
		return feedbackHelper;
	}

	public EditPart getTargetEditPart(Request request) {
		if ("start polygon".equals(request.getType())
				|| "end polygon".equals(request.getType())
				|| "bendpoint polygon".equals(request.getType()))
			return getHost();
		return null;
	}

	protected void showCreationFeedback(PolygonCreationRequest request) {
		FeedbackHelper helper = getFeedbackHelper(request);
		Point p = new Point(request.getLocation());
		// The target anchor sits at the current location, so the last segment stretches to the
		// cursor.
		helper.update(new XYAnchor(p), p);
	}

	public void showSourceFeedback(Request request) {
		if ("end polygon".equals(request.getType())) {
			showCreationFeedback((PolygonCreationRequest) request);
		}
		if ("bendpoint polygon".equals(request.getType())) {
			showCreationFeedback((PolygonCreationRequest) request);
		}
	}

	protected void showTargetConnectionFeedback(DropRequest request) {
	}

	public void showTargetFeedback(Request request) {
		if ("start polygon".equals(request.getType())
				|| "end polygon".equals(request.getType())
				|| "bendpoint polygon".equals(request.getType())) {
			showTargetConnectionFeedback((DropRequest) request);
		}
	}

	/**
	 * Accepts every PolygonCreationRequest whatever its type string; other requests go to the
	 * superclass check.
	 */
	@Override
	public boolean understandsRequest(Request req) {
		if (req instanceof PolygonCreationRequest)
			return true;
		return super.understandsRequest(req);
	}

}
