package cs.tools;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Adds a decoration to a connection: pressing the button on a connection starts the gesture,
 * releasing it executes the command of the connection's drop policy.
 */
public class DecorationCreationTool extends AbstractDecorationCreationTool {

	/**
	 * @param factory
	 *            the factory handing out the decoration kind
	 */
	public DecorationCreationTool(CreationFactory factory) {
		super(factory);
	}

	protected boolean handleButtonUp(int button) {
		if (isInState(STATE_CONNECTION_STARTED)) {
			handleCreateConnection();
			setState(STATE_TERMINAL);
		}
		return super.handleButtonUp(button);
	}

}
