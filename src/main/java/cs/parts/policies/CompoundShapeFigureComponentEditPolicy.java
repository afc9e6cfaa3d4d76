/*
 * Chooses the delete command for a compound shape figure from its layout. A template layout gets
 * the template deletion, a top-level layout gets the plain shape deletion, and a layout that has a
 * parent gets no command at all. The "candelete" request type is accepted.
 */
package cs.parts.policies;

import cs.parts.ICompoundShapeFigurePart;

import designer.command.delete.stable.DeleteTemplateCompoundShapeCommand;
import designer.command.designer.DeleteShapeFigureCommand;

import model.ShapeFigureLayout;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class CompoundShapeFigureComponentEditPolicy extends
	ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		ShapeFigureLayout sfl = getCompoundShapeFigurePart().getShapeFigureLayout();
		// The template check comes first, so a template is removed with the template command
		// whether or not it has a parent.
		if(sfl.isTemplate()) {
			DeleteTemplateCompoundShapeCommand command = new DeleteTemplateCompoundShapeCommand();
			command.setShapeFigureLayout(sfl);
			return command;
		} else {
			if(sfl.getParent() == null) {
				DeleteShapeFigureCommand c = new  DeleteShapeFigureCommand();
				c.setShapeFigureLayout(sfl);
				return c;
			} else {
				// A null command here means the delete is not offered for a nested, non-template
				// figure.
				return null;
			}
			
		}
	}
	
	private ICompoundShapeFigurePart getCompoundShapeFigurePart(){
		return (ICompoundShapeFigurePart) getHost();
	}
	
	@Override
	public boolean understandsRequest(Request req) {
		if (req.getType().equals("candelete")) return true;
		return super.understandsRequest(req);
	}
}
