package cs.tools;

import cs.request.PolygonCreationRequest;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.Request;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.TargetingTool;

/**
 * Draws a polygon point by point. The first click sends a PolygonCreationRequest of type
 * "start polygon" (whose command the edit policy stores on the request), each later click adds a
 * point as "bendpoint polygon", and a double-click or a click on the first point sends
 * "end polygon" and executes the command it returns. One request carries the points of the whole
 * gesture; the part of the first click receives every request.
 */
public class PolygonCreationTool extends TargetingTool {

	private static final String START = "start polygon"; //$NON-NLS-1$

	private static final String BENDPOINT = "bendpoint polygon"; //$NON-NLS-1$

	private static final String END = "end polygon"; //$NON-NLS-1$

	/** State after the first click, while points are added. */
	protected static final int STATE_POLYGON_STARTED = MAX_STATE << 1;

	/** A click at most this far from the first point closes the polygon. */
	private static final int CLOSE_DISTANCE = 4;

	private CreationFactory factory;

	private boolean showingFeedback;

	/**
	 * Creates the tool; its palette entry gives it the factory of the new shape as the property
	 * CreationTool.PROPERTY_CREATION_FACTORY.
	 */
	public PolygonCreationTool() {
		setDefaultCursor(SharedCursors.CURSOR_TREE_ADD);
		setDisabledCursor(SharedCursors.NO);
	}

	protected void applyProperty(Object key, Object value) {
		if (CreationTool.PROPERTY_CREATION_FACTORY.equals(key))
			factory = (CreationFactory) value;
		else
			super.applyProperty(key, value);
	}

	protected String getCommandName() {
		return START;
	}

	protected Request createTargetRequest() {
		PolygonCreationRequest request = new PolygonCreationRequest(getCommandName());
		request.setFactory(factory);
		return request;
	}

	private PolygonCreationRequest getPolygonRequest() {
		return (PolygonCreationRequest) getTargetRequest();
	}

	protected void updateTargetRequest() {
		getPolygonRequest().setLocation(getLocation());
	}

	protected boolean handleMove() {
		updateTargetRequest();
		if (isInState(STATE_INITIAL)) {
			updateTargetUnderMouse();
			setCurrentCommand(getCommand());
		} else if (isInState(STATE_POLYGON_STARTED)) {
			showPolygonFeedback();
		}
		return true;
	}

	protected boolean handleButtonDown(int button) {
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
			return true;
		}
		updateTargetRequest();
		PolygonCreationRequest request = getPolygonRequest();
		Point p = getLocation();
		if (isInState(STATE_INITIAL)) {
			updateTargetUnderMouse();
			setCurrentCommand(getCommand());
			if (getCurrentCommand() != null) {
				lockTargetEditPart(getTargetEditPart());
				request.addPoint(p);
				setState(STATE_POLYGON_STARTED);
			}
		} else if (isInState(STATE_POLYGON_STARTED)) {
			PointList points = request.getPointList();
			// the second press of a double-click adds no point
			if (p.equals(points.getLastPoint()))
				return true;
			if (p.getDistance(points.getFirstPoint()) <= CLOSE_DISTANCE) {
				completePolygon();
			} else {
				request.addPoint(p);
				request.setType(BENDPOINT);
				setCurrentCommand(getCommand());
				showPolygonFeedback();
			}
		}
		return true;
	}

	protected boolean handleDoubleClick(int button) {
		if (button == 1 && isInState(STATE_POLYGON_STARTED))
			completePolygon();
		return true;
	}

	protected boolean handleButtonUp(int button) {
		if (isInState(STATE_TERMINAL | STATE_INVALID))
			handleFinished();
		return true;
	}

	/**
	 * Sends "end polygon" and executes the command that comes back.
	 */
	private void completePolygon() {
		updateTargetRequest();
		getTargetRequest().setType(END);
		erasePolygonFeedback();
		setCurrentCommand(getCommand());
		executeCurrentCommand();
		setState(STATE_TERMINAL);
	}

	private void showPolygonFeedback() {
		getTargetRequest().setType(BENDPOINT);
		getTargetEditPart().showSourceFeedback(getTargetRequest());
		showingFeedback = true;
	}

	private void erasePolygonFeedback() {
		if (showingFeedback)
			getTargetEditPart().eraseSourceFeedback(getTargetRequest());
		showingFeedback = false;
	}

	protected boolean handleInvalidInput() {
		erasePolygonFeedback();
		return super.handleInvalidInput();
	}

	/**
	 * Erases the polygon's feedback before the tool is put away.
	 */
	public void deactivate() {
		erasePolygonFeedback();
		super.deactivate();
	}

}
