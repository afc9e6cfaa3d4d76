package designer.listener;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;

/**
 * Drops the template of GEF's template transfer on a viewer as a create request. A target part
 * that does not understand the request (its policies refuse what is dragged) gives no command, so
 * the drop is refused.
 */
public class TemplateTransferDropTargetListener extends org.eclipse.gef.dnd.TemplateTransferDropTargetListener {

	/**
	 * @param viewer the viewer dropped on
	 */
	public TemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	protected Command getCommand() {
		EditPart target = getTargetEditPart();
		if (target != null && !target.understandsRequest(getTargetRequest()))
			return null;
		return super.getCommand();
	}
}
