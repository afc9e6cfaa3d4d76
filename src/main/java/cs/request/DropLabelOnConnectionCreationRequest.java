/*
 * Creation request for dropping a label onto a connection. It carries the command, the target edit
 * part, the attribute name, the text location and which position the label takes.
 */
package cs.request;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class DropLabelOnConnectionCreationRequest extends CreateRequest {

	Command command;
	/**
	 * Values for the position field.
	 */
	public static final int SOURCE = 0;
	public static final int TARGET = 1;
	public static final int MIDDLE = 2;
	private String attributeName = "label";
	/**
	 * Defaults to SOURCE until setPoisition is called.
	 */
	private int poisition = SOURCE;
	EditPart part;
	/**
	 * Starts at (0, 0) and is replaced wholesale by setTextLocation.
	 */
	Point textLocation = new Point();
	

	public DropLabelOnConnectionCreationRequest() {
		// Do nothing
	}

	public DropLabelOnConnectionCreationRequest(Object type) {
		super(type);
	}

	public Command getCommand() {
		return command;
	}

	public void setCommand(Command command) {
		this.command = command;
	}

	public EditPart getPart() {
		return part;
	}

	public void setPart(EditPart part) {
		this.part = part;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String text) {
		this.attributeName = text;
	}

	public Point getTextLocation() {
		return textLocation;
	}

	public void setTextLocation(Point textLocation) {
		this.textLocation = textLocation;
	}

	public int getPoisition() {
		return poisition;
	}

	public void setPoisition(int poisition) {
		this.poisition = poisition;
	}

}
