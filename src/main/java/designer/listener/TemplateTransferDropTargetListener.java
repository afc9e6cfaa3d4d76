package designer.listener;

import org.eclipse.gef.EditPartViewer;

/**
 * Drops the template of GEF's template transfer on a viewer as a create request.
 */
public class TemplateTransferDropTargetListener extends org.eclipse.gef.dnd.TemplateTransferDropTargetListener {

	/**
	 * @param viewer the viewer dropped on
	 */
	public TemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}
}
