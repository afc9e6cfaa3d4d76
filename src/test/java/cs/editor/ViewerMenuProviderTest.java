/*
 * Registers one action for each id the context menu may show, builds the menu, and checks that an
 * action appears exactly when it is enabled. There are two passes that swap which half of the
 * actions is enabled, so every id is seen both enabled and disabled.
 */
package cs.editor;

import static org.junit.Assert.assertEquals;

import designer.model.DesignerHelper;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.Test;

/**
 * The layout view's context menu shows the registry's actions that are enabled.
 */
public class ViewerMenuProviderTest {

	@Test
	public void menuShowsOnlyEnabledActions() {
		// Makes sure an SWT display exists before the viewer and menu are created.
		Display.getDefault();
		String[] ids = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), ActionFactory.DELETE.getId(),
				GEFActionConstants.ZOOM_IN, GEFActionConstants.ZOOM_OUT, DesignerHelper.DISPLAY_ANCHOR_PANE_ACTION };
		for (int enabled = 0; enabled < 2; enabled++) {
			ActionRegistry registry = new ActionRegistry();
			for (int i = 0; i < ids.length; i++) {
				Action action = new Action() {
				};
				action.setId(ids[i]);
				// In pass 0 the ids at indexes 0, 2 and 4 are enabled; in pass 1 those at 1, 3 and
				// 5.
				action.setEnabled(i % 2 == enabled);
				registry.registerAction(action);
			}
			MenuManager menu = new MenuManager();
			new ViewerMenuProvider(new GraphicalViewerImpl(), registry).buildContextMenu(menu);
			for (int i = 0; i < ids.length; i++)
				assertEquals(ids[i], i % 2 == enabled, menu.find(ids[i]) != null);
		}
	}

}
