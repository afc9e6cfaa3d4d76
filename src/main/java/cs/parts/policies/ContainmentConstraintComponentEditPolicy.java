/*
 * Accepts the "candelete" request type and otherwise leaves all behaviour to ComponentEditPolicy.
 */
package cs.parts.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;

public class ContainmentConstraintComponentEditPolicy extends
	ComponentEditPolicy {

	@Override
	public boolean understandsRequest(Request req) {
		if (req.getType().equals("candelete")) return true;
		return super.understandsRequest(req);
	}
}
