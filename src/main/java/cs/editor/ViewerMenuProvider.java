package cs.editor;

import designer.model.DesignerHelper;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Context menu of the layout view: undo, redo, delete, zoom in and out and the anchor pane
 * action, each taken from the action registry and shown only while enabled.
 */
public class ViewerMenuProvider extends ContextMenuProvider {

	private ActionRegistry registry;

	/**
	 * @param viewer
	 *            the viewer of the menu
	 * @param registry
	 *            the registry holding the actions
	 */
	public ViewerMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
		super(viewer);
		this.registry = registry;
	}

	/**
	 * Fills the menu each time it is about to show.
	 */
	public void buildContextMenu(IMenuManager menu) {
		GEFActionConstants.addStandardActionGroups(menu);
		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.UNDO.getId());
		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.REDO.getId());
		add(menu, GEFActionConstants.GROUP_EDIT, ActionFactory.DELETE.getId());
		add(menu, GEFActionConstants.GROUP_VIEW, GEFActionConstants.ZOOM_IN);
		add(menu, GEFActionConstants.GROUP_VIEW, GEFActionConstants.ZOOM_OUT);
		add(menu, GEFActionConstants.GROUP_VIEW, DesignerHelper.DISPLAY_ANCHOR_PANE_ACTION);
	}

	private void add(IMenuManager menu, String group, String id) {
		IAction action = registry.getAction(id);
		if (action != null && action.isEnabled())
			menu.appendToGroup(group, action);
	}

}
