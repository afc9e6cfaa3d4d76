/*
 * Decides which drags and label drops a connection's view accepts, while
 * getDropLabelCompleteCommand returns null, so the policy contributes no command itself. For a
 * label drop, acceptance is judged from the TemplateTransfer template against the connection's
 * symbol type.
 */
package cs.parts.policies;

import cs.parts.graphical.LayoutElementViewEditPart;
import cs.request.DropLabelOnConnectionCreationRequest;

import designer.model.DesignerHelper;

import model.ConnectionLayout;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.TemplateTransfer;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Shape;
import vlspec.layout.Text;

public class DropLabelEditPolicy extends AbstractDropLabelOnConnectionEditPolicy {

	@Override
	protected Command getDropLabelCompleteCommand(DropLabelOnConnectionCreationRequest request) {
		return null;

	}

	@Override
	public boolean understandsRequest(Request request) {
		// A DRUG_D_ACTION is accepted only when the host's model is a ConnectionLayout.
		if (request.getType().equals(DesignerHelper.DRUG_D_ACTION)) {
			Object obj = getHost().getModel();
			if (obj instanceof ConnectionLayout) {
				return true;
			}
		}

		if (request instanceof DropLabelOnConnectionCreationRequest) {
			Object obj = TemplateTransfer.getInstance().getTemplate();
			// A Shape fits only when its symbol equals the connection's symbol; a Text is judged
			// by its attribute type, and any other template is treated as an AttributeType.
			if (obj instanceof Shape) {
				Shape tf = (Shape) obj;
				if (tf.getSymbol().equals(((ConnectionLayout) getPart().getLayoutElement()).getConnection().getSymbol())) {
					return true;
				}
				return false;
			} else if (obj instanceof Text) {
				Text tf = (Text) obj;
				return checkConsitency(tf.getAttributeType());
			}
			return checkConsitency((AttributeType) obj);
		}
		return super.understandsRequest(request);
	}

	private boolean checkConsitency(AttributeType attribute) {
		// Walks from the connection's symbol up through getSuper until null. E.g. a connection
		// symbol B whose super is A accepts an attribute of A on the second step, and rejects an
		// attribute of an unrelated C once A's super is null.
		SymbolType superS = ((ConnectionLayout) getPart().getLayoutElement()).getConnection().getSymbol();
		while (superS != null) {
			if (attribute.getSymbolType().equals(superS)) {
				return true;
			}
			superS = superS.getSuper();
		}
		return false;
	}

	private LayoutElementViewEditPart getPart() {
		return (LayoutElementViewEditPart) getHost();
	}

}
