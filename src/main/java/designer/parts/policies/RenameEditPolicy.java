package designer.parts.policies;

import designer.command.ModelChangeCommand;
import designer.parts.AbstractProjectTreeEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

import vlspec.ModelElement;

/**
 * Direct edit of a tree part's name: answers a direct edit request with a command that gives
 * the part's model element the edited name.
 */
public class RenameEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (!understandsRequest(request))
			return null;
		final ModelElement element = ((AbstractProjectTreeEditPart) getHost()).getModelElement();
		final Object name = ((DirectEditRequest) request).getCellEditor().getValue();
		return new ModelChangeCommand("rename") { //$NON-NLS-1$
			public void execute() {
				set(element, "name", name); //$NON-NLS-1$
			}
		};
	}

	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_DIRECT_EDIT.equals(request.getType());
	}
}
