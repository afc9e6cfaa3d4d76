package designer.viewers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.IStatusLineManager;

import vlspec.ModelElement;

/**
 * The graphical viewer of a layout view. It keeps the map of its parts and shows the name of the
 * selected element in the status line.
 */
public class DScrollingGraphicalViewer extends ScrollingGraphicalViewer implements ITViewer {

	private Map<Object, EditPart> references = new HashMap<Object, EditPart>();

	private IStatusLineManager statusLineManager;

	/**
	 * @see designer.viewers.ITViewer#getRefrencesEditParts()
	 */
	public Map<Object, EditPart> getRefrencesEditParts() {
		return references;
	}

	/**
	 * @param statusLineManager the status line that shows the selected element's name
	 */
	public void setStatusLineManager(IStatusLineManager statusLineManager) {
		this.statusLineManager = statusLineManager;
	}

	@Override
	protected void fireSelectionChanged() {
		super.fireSelectionChanged();
		if (statusLineManager == null)
			return;
		List<?> selection = getSelectedEditParts();
		Object model = selection.isEmpty() ? null : ((EditPart) selection.get(selection.size() - 1)).getModel();
		statusLineManager.setMessage(model instanceof ModelElement ? ((ModelElement) model).getName() : null);
	}
}
