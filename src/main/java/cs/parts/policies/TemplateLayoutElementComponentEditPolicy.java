/*
 * Supplies the delete command for a template shape figure layout and reports "candelete" requests
 * as understood.
 */
package cs.parts.policies;

import designer.command.delete.stable.DeleteTemplateShapeFigureLayoutCommand;
import designer.parts.ILayoutLayerPart;

import model.ShapeFigureLayout;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class TemplateLayoutElementComponentEditPolicy extends ComponentEditPolicy {
    
    protected Command createDeleteCommand(GroupRequest deleteRequest) {
        // The host's layout element is cast to ShapeFigureLayout, so the host must hold that kind
        // of element.
        DeleteTemplateShapeFigureLayoutCommand command = new DeleteTemplateShapeFigureLayoutCommand();
        command.setChild((ShapeFigureLayout)getPart().getLayoutElement());
	    return command;
    }

    private ILayoutLayerPart getPart() {
        return (ILayoutLayerPart)getHost();
    }

    @Override
    public boolean understandsRequest(Request req) {
        // "candelete" requests are accepted even though no command is built for them here; other
        // types defer to the superclass.
        if (req.getType().equals("candelete")) {
           return true;
        }
 
        return super.understandsRequest(req);
    }
}
