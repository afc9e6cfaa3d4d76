package cs.tools;

import cs.request.DesignerRequestConstants;
import cs.request.DropLabelOnConnectionCreationRequest;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.TargetingTool;
import org.eclipse.swt.graphics.Cursor;

import vlspec.ModelElement;

/**
 * Abstract tool for creating connections. Extend this class to create your own connection creation tools.
 */
public abstract class AbstractConnectFigureToConnectionCreationTool extends TargetingTool implements DesignerRequestConstants {

	/**
	 * State indicating that the current gesture was started on a connection source.
	 */
	protected static final int STATE_CONNECTION_STARTED = TargetingTool.MAX_STATE << 1;

	/**
	 * The <i>maximum</i> state variable set by this tool. Possible states of this tool are those specified by this class's
	 * superclass and those states defined by this class.
	 */
	protected static final int MAX_STATE = STATE_CONNECTION_STARTED;

	/**
	 * The flag bit after TargetingTool's flags, set while the connection source shows feedback;
	 * further flags go above MAX_FLAG.
	 */
	private static final int FLAG_SOURCE_FEEDBACK = TargetingTool.MAX_FLAG << 1;

	/**
	 * The <i>maximum</i> flag set by this tool. A flag is a convenience that clients may use to check additional choices (such as
	 * modifier keys). Possible flags set by this tool are those flags specified by this class's superclass and those states and
	 * flags defined by this class.
	 */
	protected static final int MAX_FLAG = FLAG_SOURCE_FEEDBACK;

	private EditPart connectionSource;

	private CreationFactory factory;

	private EditPartViewer viewer;

	/**
	 * Stays null unless the four-argument constructor supplies it; copied into every target
	 * request.
	 */
	private Point textLocation;

	private Command dropCommand;
	
	/**
	 * The connection source's listener.
	 */
	private EditPartListener.Stub deactivationListener = new EditPartListener.Stub() {
		@Override
		public void partDeactivated(EditPart editpart) {
			// If the source part is deactivated mid-gesture, the gesture is aborted.
			handleSourceDeactivated();
		}
	};

	/**
	 * Creates a new AbstractConnectFigureToConnectionCreationTool.
	 */
	public AbstractConnectFigureToConnectionCreationTool() {
		setDefaultCursor(SharedCursors.CURSOR_PLUG);
		setDisabledCursor(SharedCursors.CURSOR_PLUG_NOT);
	}

	/**
	 * Creates a new AbstractConnectFigureToConnectionCreationTool with the given factory.
	 * 
	 * @param factory
	 *            the factory used to produce Requests
	 */
	public AbstractConnectFigureToConnectionCreationTool(CreationFactory factory) {
		this();
		setFactory(factory);
		
	}
	
	/**
	 * For a gesture begun outside this tool: the drop command, text location and source part are
	 * fixed up front and passed to every target request.
	 */
	public AbstractConnectFigureToConnectionCreationTool(CreationFactory factory, Point point, Command dropCommand, EditPart part) {
		this();
		setFactory(factory);
		textLocation = point;
		this.dropCommand = dropCommand;
		setConnectionSource(part);
		setState(STATE_CONNECTION_STARTED);
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#calculateCursor()
	 */
	protected Cursor calculateCursor() {
		// No cursor once the tool has finished; otherwise the cursor follows whether the current
		// command can execute.
		if (isInState(STATE_TERMINAL))
			return null;
		Command command = getCurrentCommand();
		if (command != null && command.canExecute())
			return getDefaultCursor();
		else
			return getDisabledCursor();
	}

	/**
	 * Creates a request for the target EditPart.
	 * 
	 * @return The target request
	 */
	protected Request createTargetRequest() {
		// A new request is built each time, carrying the constructor's location and drop command.
		DropLabelOnConnectionCreationRequest req = new DropLabelOnConnectionCreationRequest();
		req.setTextLocation(textLocation);
		req.setType(REQ_LABEL_CONNECT_END);
		req.setCommand(dropCommand);
		req.setFactory(getFactory());
		// getNewObject asks the factory, so the factory must be set before the first target
		// request is made.
		if (req.getNewObject() instanceof ModelElement) {
			req.setAttributeName(((ModelElement) req.getNewObject()).getName());
		} else {
			req.setAttributeName("decoration");
		}
		return req;
	}
	
	/**
	 * The part under the pointer, outside the exclusion set, is asked for its target for this
	 * request; returns true only if the target changed. A locked target is kept and gives false.
	 */
	protected boolean updateTargetUnderMouse() {
		if (!isTargetLocked()) {
			Collection exclude = getExclusionSet();
			EditPart editPart = getCurrentViewer().findObjectAtExcluding(getLocation(), exclude, getTargetingConditional());
			if (editPart != null)
				editPart = editPart.getTargetEditPart(getTargetRequest());
			boolean changed = getTargetEditPart() != editPart;
			setTargetEditPart(editPart);
			return changed;
		}
		return false;
	}
	
	/**
	 * @see AbstractTool#deactivate()
	 */
	public void deactivate() {
		// Feedback is erased and the listener detached while the source is still known, before the
		// superclass deactivates.
		eraseSourceFeedback();
		setConnectionSource(null);
		super.deactivate();
		setState(STATE_TERMINAL);
		this.viewer = null;
	}

	/**
	 * Erases feedback indicating that the current source EditPart is able to start a connection.
	 */
	protected void eraseSourceFeedback() {
		if (!isShowingSourceFeedback())
			return;
		setFlag(FLAG_SOURCE_FEEDBACK, false);
		if (connectionSource != null)
			connectionSource.eraseSourceFeedback(getSourceRequest());
	}

	/**
	 * @see AbstractTool#getCommandName()
	 */
	protected String getCommandName() {
		// Both branches give the same type, so the request type is always REQ_LABEL_CONNECT_END.
		if (isInState(STATE_CONNECTION_STARTED | STATE_ACCESSIBLE_DRAG_IN_PROGRESS)) {
			return REQ_LABEL_CONNECT_END;
		}
		return REQ_LABEL_CONNECT_END;
	}

	/**
	 * @see AbstractTool#getDebugName()
	 */
	protected String getDebugName() {
		return "Polygon Creation Tool"; //$NON-NLS-1$
	}

	/**
	 * @see AbstractTool#getDebugNameForState(int)
	 */
	protected String getDebugNameForState(int state) {
		if (state == STATE_CONNECTION_STARTED || state == STATE_ACCESSIBLE_DRAG_IN_PROGRESS)
			return "Connection Started"; //$NON-NLS-1$
		return super.getDebugNameForState(state);
	}

	/**
	 * @return The factory that creates the request that is used to perform the creation
	 */
	protected CreationFactory getFactory() {
		return factory;
	}

	/**
	 * @see TargetingTool#getSourceRequest()
	 */
	protected Request getSourceRequest() {
		// Source and target requests are the same object, so source feedback sees the current
		// target part and location.
		return getTargetRequest();
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleButtonDown(int)
	 */
	protected boolean handleButtonDown(int button) {
		// Button 1 in the initial state makes the part under the pointer the source; the gesture
		// starts only if a command comes back, even one that cannot execute.
		if (isInState(STATE_INITIAL) && button == 1) {
			updateTargetRequest();
			updateTargetUnderMouse();
			setConnectionSource(getTargetEditPart());
			// The part is stored on the request after this command is fetched, so this first
			// command sees the part left from the previous update.
			Command command = getCommand();
			((DropLabelOnConnectionCreationRequest) getTargetRequest()).setPart(getTargetEditPart());
			if (command != null) {
				setState(STATE_CONNECTION_STARTED);
				setCurrentCommand(command);
				this.viewer = getCurrentViewer();
			}
		}
		// Any other button in the initial state invalidates the gesture.
		if (isInState(STATE_INITIAL) && button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleButtonUp(int)
	 */
	protected boolean handleButtonUp(int button) {
		// Releasing the button ends the tool only when it has finished or been invalidated; a
		// started gesture carries on.
		if (isInState(STATE_TERMINAL | STATE_INVALID)) {
			handleFinished();
		}
		return true;
	}

	/**
	 * @see AbstractTool#handleCommandStackChanged()
	 */
	protected boolean handleCommandStackChanged() {
		// A command stack change aborts a gesture: invalid while button 1 is held, otherwise back
		// to the initial state.
		if (!isInState(STATE_INITIAL)) {
			if (getCurrentInput().isMouseButtonDown(1))
				setState(STATE_INVALID);
			else
				setState(STATE_INITIAL);
			handleInvalidInput();
			return true;
		}
		return false;
	}

	/**
	 * Executes the command that creates the connection.
	 * 
	 */
	protected boolean handleCreateConnection() {
		// The command is fetched again from the current request rather than reusing the one cached
		// on the last move.
		eraseSourceFeedback();
		Command endCommand = getCommand();
		setCurrentCommand(endCommand);
		this.executeCurrentCommand();
		return true;
	}

	/**
	 * Re-routes mouse moved events to {@link #handleMove()}.
	 * 
	 * @return <code>true</code> if this class handled this method
	 */
	protected boolean handleDrag() {
		// Drags only matter once a gesture has started.
		if (isInState(STATE_CONNECTION_STARTED)) {
			return handleMove();
		}
		return false;
	}

	/**
	 * Re-routes mouse move events to {@link #handleMove()}.
	 * 
	 * @return <code>true</code> if this class handled this method
	 */
	protected boolean handleDragInProgress() {
		if (isInState(STATE_ACCESSIBLE_DRAG_IN_PROGRESS)) {
			return handleMove();
		}
		return false;
	}

	/**
	 * @see org.eclipse.gef.Tool#handleFocusLost() Returns <code>true</code> if focus was previously gained.
	 */
	protected boolean handleFocusLost() {
		// Losing focus while started or finished drops all feedback and ends the tool as invalid.
		if (isInState(STATE_TERMINAL | STATE_CONNECTION_STARTED)) {
			eraseSourceFeedback();
			eraseTargetFeedback();
			setState(STATE_INVALID);
			handleFinished();
		}
		return super.handleFocusLost();
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleHover()
	 */
	protected boolean handleHover() {
		if (isInState(STATE_CONNECTION_STARTED)) {
			updateAutoexposeHelper();
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleInvalidInput()
	 */
	protected boolean handleInvalidInput() {
		eraseSourceFeedback();
		setConnectionSource(null);
		return super.handleInvalidInput();
	}

	/**
	 * Updates the Target Request and calculates the new Command used to create a connection.
	 * 
	 * @return <code>true</code>
	 */
	protected boolean handleMove() {
		// Once a gesture has started in one viewer, moves in any other viewer are ignored.
		if (isInState(STATE_CONNECTION_STARTED) && viewer != getCurrentViewer())
			return false;
		if (isInState(STATE_CONNECTION_STARTED | STATE_ACCESSIBLE_DRAG_IN_PROGRESS | STATE_INITIAL)) {
			updateTargetRequest();
			updateTargetUnderMouse();
			((DropLabelOnConnectionCreationRequest) getTargetRequest()).setPart(getTargetEditPart());
			showSourceFeedback();
			showTargetFeedback();
			setCurrentCommand(getCommand());
		}
		return true;
	}

	/**
	 * Called if the ConnectionSource becomes inactive.
	 */
	protected void handleSourceDeactivated() {
		// The state must be invalid before cleanup, so that handleFinished ends the gesture rather
		// than completing it.
		setState(STATE_INVALID);
		handleInvalidInput();
		handleFinished();
	}

	/**
	 * Returns <code>true</code> if feedback is currently shown for the current source.
	 * 
	 * @return <code>true</code> if source feedback is shown
	 */
	protected boolean isShowingSourceFeedback() {
		return getFlag(FLAG_SOURCE_FEEDBACK);
	}

	/**
	 * Sets the EditPart that starts the connection.
	 * 
	 * @param source
	 *            The starting EditPart
	 */
	protected void setConnectionSource(EditPart source) {
		// The listener moves from the old source to the new one, so only the current source can
		// abort the gesture; null just detaches.
		if (connectionSource != null)
			connectionSource.removeEditPartListener(deactivationListener);
		connectionSource = source;
		if (connectionSource != null)
			connectionSource.addEditPartListener(deactivationListener);
	}

	/**
	 * Sets the CreationFactory for use in creating requests.
	 * 
	 * @param factory
	 *            the creation factory
	 */
	public void setFactory(CreationFactory factory) {
		this.factory = factory;
	}

	/**
	 * Sets a flag indicating that feedback is being shown for the current source. This method is a convenience. When an EditPart
	 * shows feedback for a tool it is advisable to set this flag so that {@link #deactivate()} can erase that feedback.
	 */
	protected void showSourceFeedback() {
		if (connectionSource != null)
			connectionSource.showSourceFeedback(getSourceRequest());
		// The flag is set even with no source, and eraseSourceFeedback then only clears it.
		setFlag(FLAG_SOURCE_FEEDBACK, true);
	}

	/**
	 * @see AbstractTool#updateTargetRequest()
	 */
	protected void updateTargetRequest() {
		// The cast holds because createTargetRequest always builds this request type.
		DropLabelOnConnectionCreationRequest request = (DropLabelOnConnectionCreationRequest)getTargetRequest();
		request.setType(getCommandName());
		request.setLocation(getLocation());
	}

}
