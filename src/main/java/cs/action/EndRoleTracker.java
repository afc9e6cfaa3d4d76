/*
 * Drags edit parts while always reporting the given connection as the target edit part, whatever
 * lies under the pointer.
 */
package cs.action;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class EndRoleTracker  extends DragEditPartsTracker {
	ConnectionEditPart connection;

	public EndRoleTracker(EditPart source, ConnectionEditPart co) {
		super(source);
		connection  = co;
	}
	
	protected EditPart getTargetEditPart() {
		return connection;
	}
	
}
