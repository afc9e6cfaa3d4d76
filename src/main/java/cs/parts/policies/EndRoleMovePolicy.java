/*
 * Gives its host standard non-resizable selection handles but returns no move command for any move
 * request.
 */
package cs.parts.policies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class EndRoleMovePolicy extends NonResizableEditPolicy {

	@Override
	public Command getMoveCommand(ChangeBoundsRequest request) {
		return null;
	}
}
