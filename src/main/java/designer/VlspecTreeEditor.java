/*
 * Loads a specification file as an XMI resource and shows its layout container in a GEF tree
 * viewer whose changes all run as commands on one command stack. init must come before
 * createPartControl, because the control step uses the loaded container, the edit domain and the
 * key handler that init fills. Undo and redo are refreshed on each stack change, and the selection
 * actions on each workbench selection. Saving writes the resource and marks the stack's save
 * location, so the dirty flag comes from the stack alone.
 */
package designer;

import cs.action.CreateTemplateShapePaneAction;
import cs.parts.tree.ContextTreeEditPart;
import cs.parts.tree.TreePartsFactory;

import designer.model.DesignerHelper;
import designer.parts.AbstractProjectTreeEditPart;
import designer.viewers.ITViewer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.LayoutContainer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.dnd.AbstractTransferDragSourceListener;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gef.ui.properties.UndoablePropertySheetEntry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The editor of a specification file (*.vlspec): shows the file's layouts in a tree. A
 * double-click opens a layout in its layout view, F2 renames, a tree item can be dragged onto a
 * layout view, and every change is a command on the editor's command stack, which the layout
 * views share.
 */
public class VlspecTreeEditor extends EditorPart implements ISelectionListener {

	/**
	 * The editor's GEF tree viewer, with the map in which the tree parts register themselves.
	 */
	public static class ReferencesTreeViewer extends TreeViewer implements ITViewer {
		/**
		 * Filled by the tree parts themselves, keyed by model object; the viewer only holds and
		 * hands out the map.
		 */
		private Map<Object, EditPart> references = new HashMap<Object, EditPart>();

		public Map<Object, EditPart> getRefrencesEditParts() {
			return references;
		}
	}

	private static final String[] GLOBAL_ACTIONS = { ActionFactory.UNDO.getId(),
			ActionFactory.REDO.getId(), ActionFactory.DELETE.getId(), ActionFactory.RENAME.getId() };

	private Resource resource;

	private LayoutContainer container;

	private DefaultEditDomain editDomain;

	private ActionRegistry registry = new ActionRegistry();

	/**
	 * Ids of the actions refreshed on every workbench selection change; getAdapter hands out this
	 * id list for SelectionAction.class.
	 */
	private List<String> selectionActions = new ArrayList<String>();

	/**
	 * Ids of the actions refreshed after every command stack change.
	 */
	private List<String> stackActions = new ArrayList<String>();

	private KeyHandler keyHandler = new KeyHandler();

	private ReferencesTreeViewer viewer;

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
		// Each editor gets its own resource set; the extension entry makes files ending in vlspec
		// load as XMI.
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("vlspec", //$NON-NLS-1$
				new XMIResourceFactoryImpl());
		URI uri;
		// Workspace files become platform resource URIs, with the path encoded; other inputs are
		// read as URI inputs.
		if (input instanceof IFileEditorInput)
			uri = URI.createPlatformResourceURI(((IFileEditorInput) input).getFile().getFullPath()
					.toString(), true);
		else
			uri = URI.createURI(((IURIEditorInput) input).getURI().toString());
		resource = resourceSet.getResource(uri, true);
		// If several roots are layout containers, the last one wins; with none, container stays
		// null.
		for (Object o : resource.getContents()) {
			if (o instanceof LayoutContainer)
				container = (LayoutContainer) o;
		}
		// Created after loading; layout pages put their own edit domains on this domain's command
		// stack, so the tree and the views share undo.
		editDomain = new DefaultEditDomain(this);
		// Firing PROP_DIRTY makes the workbench ask isDirty again; undo and redo re-check what
		// they can do.
		getCommandStack().addCommandStackListener(new CommandStackListener() {
			public void commandStackChanged(EventObject event) {
				firePropertyChange(PROP_DIRTY);
				updateActions(stackActions);
			}
		});
		createActions();
		// Removed again in dispose.
		site.getWorkbenchWindow().getSelectionService().addSelectionListener(this);
	}

	private void createActions() {
		register(new UndoAction(this), stackActions);
		register(new RedoAction(this), stackActions);
		register(new DeleteAction((IWorkbenchPart) this), selectionActions);
		register(new DirectEditAction((IWorkbenchPart) this), selectionActions);
		register(new CreateTemplateShapePaneAction(this), selectionActions);
		// Delete deletes the selected parts and F2 starts direct editing, while the tree has the
		// key handler.
		keyHandler.put(KeyStroke.getPressed(SWT.DEL, SWT.DEL, 0), registry
				.getAction(ActionFactory.DELETE.getId()));
		keyHandler.put(KeyStroke.getPressed(SWT.F2, 0), registry.getAction(DirectEditAction.ID));
	}

	private void register(IAction action, List<String> group) {
		registry.registerAction(action);
		group.add(action.getId());
	}

	/**
	 * Ids with no registered action get null, which fails the instanceof test and is skipped.
	 */
	private void updateActions(List<String> ids) {
		for (String id : ids) {
			IAction action = registry.getAction(id);
			if (action instanceof UpdateAction)
				((UpdateAction) action).update();
		}
	}

	/**
	 * Selection actions follow the workbench selection, in the tree as in the layout views.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Runs for any part's selection, so the actions also follow what is selected in the layout
		// views.
		updateActions(selectionActions);
	}

	/**
	 * Lets undo, redo, delete and rename of the workbench run this editor's actions.
	 * 
	 * @param bars the action bars of the editor or of a layout view's page
	 */
	public void setGlobalActionHandlers(IActionBars bars) {
		for (String id : GLOBAL_ACTIONS)
			bars.setGlobalActionHandler(id, registry.getAction(id));
		// Needed for the newly set handlers to take effect in menus and key bindings.
		bars.updateActionBars();
	}

	public void createPartControl(Composite parent) {
		viewer = new ReferencesTreeViewer();
		viewer.createControl(parent);
		// Joining the domain makes the viewer's tools and requests run on the shared command
		// stack.
		editDomain.addViewer(viewer);
		viewer.setKeyHandler(keyHandler);
		viewer.setEditPartFactory(new TreePartsFactory(container));
		viewer.setContents(container);
		viewer.getControl().addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				// Only a context part reacts to a double-click, and it is told which button was
				// used.
				EditPart part = viewer.findObjectAt(new Point(e.x, e.y));
				if (part instanceof ContextTreeEditPart)
					((ContextTreeEditPart) part).handleMouse(e.button);
			}
		});
		viewer.addDragSourceListener(new AbstractTransferDragSourceListener(viewer,
				TemplateTransfer.getInstance()) {
			public void dragStart(DragSourceEvent event) {
				// A drag starts only from exactly one selected part that understands the drag
				// request; otherwise the template stays null and doit cancels the drag.
				List<?> parts = getViewer().getSelectedEditParts();
				Object template = null;
				if (parts.size() == 1
						&& ((EditPart) parts.get(0)).understandsRequest(new Request(
								DesignerHelper.DRUG_D_ACTION)))
					template = ((AbstractProjectTreeEditPart) parts.get(0)).getDrugedObject();
				TemplateTransfer.getInstance().setTemplate(template);
				event.doit = template != null;
			}

			public void dragSetData(DragSourceEvent event) {
				event.data = TemplateTransfer.getInstance().getTemplate();
			}

			public void dragFinished(DragSourceEvent event) {
				// Clears the shared transfer so a later drop does not pick up this drag's object.
				TemplateTransfer.getInstance().setTemplate(null);
			}
		});
		viewer.setContextMenu(new TreeMenuProvider(viewer));
		getSite().setSelectionProvider(viewer);
		setGlobalActionHandlers(getEditorSite().getActionBars());
	}

	/**
	 * The tree's context menu: undo, redo, delete when every selected part can be deleted, and
	 * the creation of a template shape pane when it applies.
	 */
	private class TreeMenuProvider extends ContextMenuProvider {
		TreeMenuProvider(EditPartViewer viewer) {
			super(viewer);
		}

		public void buildContextMenu(IMenuManager menu) {
			GEFActionConstants.addStandardActionGroups(menu);
			menu.appendToGroup(GEFActionConstants.GROUP_UNDO, registry
					.getAction(ActionFactory.UNDO.getId()));
			menu.appendToGroup(GEFActionConstants.GROUP_UNDO, registry
					.getAction(ActionFactory.REDO.getId()));
			List<?> parts = getViewer().getSelectedEditParts();
			// An empty selection never offers delete; otherwise every selected part must
			// understand "candelete", e.g. two parts where one refuses leave delete out.
			boolean canDelete = !parts.isEmpty();
			for (Object part : parts)
				canDelete &= ((EditPart) part).understandsRequest(new Request("candelete")); //$NON-NLS-1$
			if (canDelete)
				menu.appendToGroup(GEFActionConstants.GROUP_EDIT, registry
						.getAction(ActionFactory.DELETE.getId()));
			// The template pane action is looked up under commandType and shown only while it is
			// enabled for the current selection.
			IAction pane = registry.getAction(CreateTemplateShapePaneAction.commandType);
			if (pane.isEnabled())
				menu.appendToGroup(GEFActionConstants.GROUP_REST, pane);
		}
	}

	/**
	 * @return the command stack of the editor and its layout views
	 */
	public CommandStack getCommandStack() {
		return editDomain.getCommandStack();
	}

	public Object getAdapter(Class type) {
		if (type == ActionRegistry.class)
			return registry;
		if (type == KeyHandler.class)
			return keyHandler;
		if (type == LayoutContainer.class)
			return container;
		if (type == SelectionAction.class)
			return selectionActions;
		if (type == CommandStack.class)
			return getCommandStack();
		// Each request gets a new page whose root entry turns property edits into commands on the
		// shared stack, so they can be undone and mark the editor dirty.
		if (type == IPropertySheetPage.class) {
			PropertySheetPage page = new PropertySheetPage();
			page.setRootEntry(new UndoablePropertySheetEntry(getCommandStack()));
			return page;
		}
		return super.getAdapter(type);
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			resource.save(Collections.EMPTY_MAP);
			// Marking the save location makes the stack clean and fires the listener; if saving
			// throws, the mark is skipped and the editor stays dirty.
			getCommandStack().markSaveLocation();
		} catch (IOException e) {
			MessageDialog.openError(getSite().getShell(), getPartName(), e.getMessage());
		}
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Dirty means the stack moved away from its last save location, through the tree, a layout
	 * view or the Properties view.
	 */
	public boolean isDirty() {
		return getCommandStack().isDirty();
	}

	public void setFocus() {
		// Puts this editor's actions back on its own action bars each time it takes the focus.
		setGlobalActionHandlers(getEditorSite().getActionBars());
		viewer.getControl().setFocus();
	}

	public void dispose() {
		// Stops updates of the selection actions once the editor is closed.
		getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		registry.dispose();
		super.dispose();
	}
}
