/*
 * Builds the delete command for an anchor part. It pairs the anchor model with the first link
 * layout in the part's layout container, and it accepts the "candelete" request type.
 */
package cs.parts.policies;

import cs.parts.graphical.AnchorEditPart;

import designer.command.delete.stable.DeleteAnchorCommand;

import java.util.Iterator;

import model.FigureKind;
import model.LayoutElement;
import model.LinkLayout;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import vlspec.layout.Anchor;

public class AnchorComponentEditPolicy 
	extends ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		DeleteAnchorCommand command = new DeleteAnchorCommand();
		
		// Stops at the first LINK element; if there is none, the command gets no link layout set.
		Iterator<LayoutElement> it = getPart().getLayoutContainer().getLayoutElements().iterator();
		while(it.hasNext()) {
			LayoutElement le = it.next();
			if(le.getFigureKind() == FigureKind.LINK) {
				command.setLinkLayout((LinkLayout) le);
				break;
			}
		}
				
		// The host's model must be an Anchor, or this cast throws.
		command.setAnchor((Anchor) getPart().getModel());
		return command;
	}
	
	private AnchorEditPart getPart(){
		return (AnchorEditPart) getHost();
	}
	
	@Override
	public boolean understandsRequest(Request req) {
		// Calls getType().equals, so a request with a null type would throw here.
		if (req.getType().equals("candelete")) return true;
		return super.understandsRequest(req);
	}
}
