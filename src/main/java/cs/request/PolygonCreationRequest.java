/*
 * Creation request that collects polygon vertices one at a time, together with a command and the
 * edit part involved.
 */
package cs.request;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class PolygonCreationRequest extends CreateRequest {

	Command command;
	/**
	 * Starts empty; addPoint appends vertices in the order they arrive.
	 */
	PointList pointList = new PointList();
	EditPart part;

	public PolygonCreationRequest() {
		super();
	}

	public PolygonCreationRequest(Object type) {
		super(type);
	}

	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	public void addPoint(Point p) {
		pointList.addPoint(p);
	}

	public EditPart getPart() {
		return part;
	}

	public void setPart(EditPart part) {
		this.part = part;
	}

	/**
	 * @return the pointList
	 */
	public PointList getPointList() {
		// Returns the request's own list, so changes made by the caller change this request's
		// points.
		return pointList;
	}

}
