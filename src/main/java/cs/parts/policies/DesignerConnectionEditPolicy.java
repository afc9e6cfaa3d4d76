/*
 * Turns delete requests on a connection into a command that removes the connection layout of the
 * host part, and accepts the "candelete" request type.
 */
package cs.parts.policies;

import cs.parts.IConnectionLayoutEditPart;

import designer.command.designer.DeleteConnectionCommand;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class DesignerConnectionEditPolicy extends ConnectionEditPolicy {

  /**
   * The host must implement IConnectionLayoutEditPart, or this cast throws.
   */
  private IConnectionLayoutEditPart getIConnectionLayoutEditPart(){
    return (IConnectionLayoutEditPart) getHost();
  }
  
	protected Command getDeleteCommand(GroupRequest request) {
		DeleteConnectionCommand command = new DeleteConnectionCommand();
		command.setConnectionLayout(getIConnectionLayoutEditPart().getConnectionLayout());
		return command;
	}
	
	@Override
	public boolean understandsRequest(Request req) {
		if (req.getType().equals("candelete")) return true;
		return super.understandsRequest(req);
	}
}
