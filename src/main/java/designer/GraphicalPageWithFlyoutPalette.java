package designer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;

/**
 * A page of a layout view: a graphical viewer with GEF's flyout palette beside it. The page has
 * an edit domain of its own (its palette and tool) on the command stack of the editor, so undo
 * and the editor's dirty state take in what is done on the page.
 */
public abstract class GraphicalPageWithFlyoutPalette extends Page {

	private VlspecTreeEditor editor;

	private DefaultEditDomain editDomain;

	private GraphicalViewer graphicalViewer;

	private FlyoutPaletteComposite splitter;

	/**
	 * @param editor the editor whose file the page shows
	 */
	public GraphicalPageWithFlyoutPalette(VlspecTreeEditor editor) {
		this.editor = editor;
		editDomain = new DefaultEditDomain(editor);
		editDomain.setCommandStack(editor.getCommandStack());
	}

	/** @return the palette of the page */
	public abstract PaletteRoot getPaletteRoot();

	/** Creates the graphical viewer in the given parent and hands it to setGraphicalViewer. */
	protected abstract void createGraphicalViewer(Composite parent);

	/** @return the control that holds the graphical viewer */
	protected abstract Control getGraphicalViewerCotrol();

	/** Configures the graphical viewer and gives it its contents. */
	protected abstract void initializeGraphicalViewer();

	/** @return the model object shown on the page */
	public abstract EObject getContent();

	/** @return the editor whose file the page shows */
	public IEditorPart getEditorPart() {
		return editor;
	}

	/** @return the edit domain of the page */
	public EditDomain getEditDomain() {
		return editDomain;
	}

	protected void setGraphicalViewer(GraphicalViewer viewer) {
		graphicalViewer = viewer;
	}

	/**
	 * The workbench's undo, redo and delete run the editor's actions while the page shows.
	 */
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		editor.setGlobalActionHandlers(pageSite.getActionBars());
	}

	public void createControl(Composite parent) {
		editDomain.setPaletteRoot(getPaletteRoot());
		splitter = new FlyoutPaletteComposite(parent, SWT.NONE, getSite().getPage(),
				new PaletteViewerProvider(editDomain), FlyoutPaletteComposite
						.createFlyoutPreferences(DesignerPlugin.getDefault().getPluginPreferences()));
		createGraphicalViewer(splitter);
		splitter.setGraphicalControl(getGraphicalViewerCotrol());
		initializeGraphicalViewer();
		getSite().setSelectionProvider(graphicalViewer);
		// the page's zoom actions share their ids with other pages' in the editor's registry:
		// the page that has the focus puts its own back
		final ActionRegistry registry = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		final IAction zoomIn = registry.getAction(GEFActionConstants.ZOOM_IN);
		final IAction zoomOut = registry.getAction(GEFActionConstants.ZOOM_OUT);
		graphicalViewer.getControl().addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				registry.registerAction(zoomIn);
				registry.registerAction(zoomOut);
			}
		});
		// and answer the keys that GEF binds to them while the page shows
		IHandlerService handlers = getSite().getService(IHandlerService.class);
		handlers.activateHandler(zoomIn.getActionDefinitionId(), new ActionHandler(zoomIn));
		handlers.activateHandler(zoomOut.getActionDefinitionId(), new ActionHandler(zoomOut));
	}

	public Control getControl() {
		return splitter;
	}

	public void setFocus() {
		graphicalViewer.getControl().setFocus();
	}
}
