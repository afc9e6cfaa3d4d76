package cs.commands;

import model.ConnectionLayout;
import model.ShapeFigureLayout;

/**
 * Places a copy of a dragged shape (see {@link CopyCreation}) on the connection of a connection
 * layout, at its source, target or middle.
 */
public class DropShapeOnConnectionCommand extends DropShapeCommand {

	private ConnectionLayout parentElement;

	private int position;

	/**
	 * @return true once the command is placed on a connection (the drop only picks the command;
	 *         a click near the connection places it)
	 */
	@Override
	public boolean canExecute() {
		return parentElement != null;
	}

	@Override
	protected ShapeFigureLayout createCopy() {
		return new CopyCreation().createShapeCopy(pastedShapeFigureLayout, parentElement,
				rectangle.x, rectangle.y, position);
	}

	/**
	 * @param parentElement
	 *            the layout of the connection that gets the copy
	 */
	public void setParentElement(ConnectionLayout parentElement) {
		this.parentElement = parentElement;
	}

	/**
	 * @param position
	 *            2 source, 3 target, 4 middle
	 */
	public void setPosition(int position) {
		this.position = position;
	}
}
