package cs.tools;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreationFactory;

/**
 * Places a figure dropped on a connection view: a click near the source, target or middle of a
 * connection executes the drop command there.
 */
public class ConnectFigureToConnectionCreationTool extends AbstractConnectFigureToConnectionCreationTool {

	/**
	 * @param factory
	 *            the factory of the dropped template
	 * @param point
	 *            the drop location
	 * @param dropCommand
	 *            the command the drop target gave
	 * @param part
	 *            the drop target
	 */
	public ConnectFigureToConnectionCreationTool(CreationFactory factory, Point point, Command dropCommand, EditPart part) {
		super(factory, point, dropCommand, part);
	}

	/**
	 * The click picks the part under the pointer as the new source; the feedback that the
	 * previous source (the drop target) shows while the pointer moves is erased first, so it does
	 * not stay in the view.
	 */
	protected void setConnectionSource(EditPart source) {
		eraseSourceFeedback();
		super.setConnectionSource(source);
	}

	protected boolean handleButtonUp(int button) {
		if (isInState(STATE_CONNECTION_STARTED)) {
			handleCreateConnection();
			setState(STATE_TERMINAL);
		}
		return super.handleButtonUp(button);
	}

}
