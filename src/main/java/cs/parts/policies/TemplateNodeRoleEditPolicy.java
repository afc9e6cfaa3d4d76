/*
 * Handles drawing and reconnecting connections on a host whose layout element is a
 * ConnectionLayout. The create step builds a CreateConnectionCommand with the start point and
 * stores it on the request as its start command. The complete step takes that command back and
 * adds the end point. Connection ends are plain points rather than figure outlines, and reconnect
 * commands carry the new point and a flag for which end moved.
 */
package cs.parts.policies;

import cs.parts.graphical.LayoutElementViewEditPart;

import designer.command.designer.CreateConnectionCommand;
import designer.command.designer.ReconnectConnectionCommand;

import model.ConnectionLayout;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

import vlspec.layout.Connection;

public class TemplateNodeRoleEditPolicy extends GraphicalNodeEditPolicy {

	@Override
	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
	    // Only a command started by getConnectionCreateCommand is completed; anything else gives
	    // null.
	    if (request.getStartCommand() instanceof CreateConnectionCommand) {
		    CreateConnectionCommand command = (CreateConnectionCommand)request.getStartCommand();
		    command.setEndPoint(request.getLocation());
		    return command;
	    }
		return null;
	}

	@Override
	protected ConnectionAnchor getSourceConnectionAnchor(
			CreateConnectionRequest request) {
		// An XYAnchor at the pointer location attaches the feedback line to that exact point
		// instead of the host's outline.
		return new XYAnchor(request.getLocation());
	}

	@Override
	protected ConnectionAnchor getTargetConnectionAnchor(
			CreateConnectionRequest request) {
		return new XYAnchor(request.getLocation());
	}

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		
        if ( ((LayoutElementViewEditPart)getHost()).getVLLayout() != null)
            return null; // we want to prevent layouts being mapped to multiple layout
        
	    if (request.getNewObject() instanceof Connection) {
	        Connection connection = (Connection)request.getNewObject();
    	    CreateConnectionCommand command = new CreateConnectionCommand();
    	    command.setConnection(connection);
    	    command.setStartPoint(request.getLocation());
    	    command.setConnectionLayout((ConnectionLayout)((LayoutElementViewEditPart)getHost()).getLayoutElement());
    	    // Storing it as the start command is what lets the complete step find it.
    	    request.setStartCommand(command);
    	    return command;
	    }
	    return null;
	}

	@Override
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
	    ReconnectConnectionCommand command = new ReconnectConnectionCommand();
	    command.setNewPoint(request.getLocation());
	    // Here the host's model itself is cast to ConnectionLayout, while creation uses the host's
	    // layout element.
	    command.setConnectionLayout((ConnectionLayout)getHost().getModel());
	    // false marks the target end as moved; the source variant below passes true.
	    command.setSource(false);
	    return command;
	}

	@Override
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
        ReconnectConnectionCommand command = new ReconnectConnectionCommand();
        command.setNewPoint(request.getLocation());
        command.setConnectionLayout((ConnectionLayout)getHost().getModel());
        command.setSource(true);
        return command;
	}

}
