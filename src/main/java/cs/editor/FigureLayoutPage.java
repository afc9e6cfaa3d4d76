/*
 * Shows one LayoutElement in a scrolling GEF graphical viewer with a flyout palette. The palette
 * is built on first request and then cached: a ConnectionLayout gets
 * ConnectionCreationPaletteRoot, and any other content gets ShapeCreationPaletteRoot.
 * createGraphicalViewer makes the SWT composite and the viewer. initializeGraphicalViewer then
 * sets the viewer's key handler, root edit part, edit part factory, contents, drop listener,
 * context menu and zoom actions, and it needs the viewer to be set already. The key handler,
 * layout container, action registry and selection-action list all come from the owning editor's
 * adapters, so this page shares them with the editor.
 */
package cs.editor;

import cs.action.DesignerTransferDropTargetListner;
import cs.action.DisplayAnchorPaneAction;
import cs.parts.graphical.EditPartsFactory;

import designer.GraphicalPageWithFlyoutPalette;
import designer.VlspecTreeEditor;
import designer.viewers.DScrollingGraphicalViewer;

import java.util.List;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.LayoutElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;

public class FigureLayoutPage extends GraphicalPageWithFlyoutPalette {
	private DScrollingGraphicalViewer viewer;
	private PaletteRoot paletteRoot;
	private Composite graphicalcomposite;
	
	private LayoutElement content = null;
	
	
	IAction zoomIn;
	IAction zoomOut;
	
	/**
	* class constructor
	* 
	* @param parent the parent of this part
	* @param content the layout element shown on this page
	*/
	public FigureLayoutPage(VlspecTreeEditor parent,LayoutElement content) {
		super(parent);		
		this.content = content;
	}	
	
	@Override
	public PaletteRoot getPaletteRoot() {
		// The palette is built only once; later calls return the same instance, so the choice of
		// palette class depends on the content given to the constructor.
		if (paletteRoot==null){			
			
			if(content instanceof ConnectionLayout){
				paletteRoot = new ConnectionCreationPaletteRoot();
				((ConnectionCreationPaletteRoot)paletteRoot).createPaletteRoot();
			}else{
				paletteRoot = new ShapeCreationPaletteRoot();
				((ShapeCreationPaletteRoot)paletteRoot).createPaletteRoot();
			}
			
		}
		return paletteRoot;
	}
	
	/**
	 * configures the graphical viewer before it receives its contents
	 */
	protected void initializeGraphicalViewer() { 
		// The casts assume the editor answers each of these adapter keys with an object of the
		// requested type; a null ActionRegistry would fail below when the zoom actions are
		// registered.
		KeyHandler kh = (KeyHandler)getEditorPart().getAdapter(KeyHandler.class);
		viewer.setKeyHandler(kh);
					
		// The ScalableFreeformRootEditPart supplies the ZoomManager that the zoom actions below
		// are bound to.
		ScalableFreeformRootEditPart root = new ScalableFreeformRootEditPart();		
		viewer.setRootEditPart(root);
		
		LayoutContainer con = (LayoutContainer)getEditorPart().getAdapter(LayoutContainer.class);
		
		// The factory is set before setContents because the viewer uses it to create the edit part
		// for the content.
		viewer.setEditPartFactory(new EditPartsFactory(con));
		viewer.setContents(content);		
							
		
		viewer.addDropTargetListener(new DesignerTransferDropTargetListner(viewer));
						
		ActionRegistry reg = (ActionRegistry) getEditorPart().getAdapter(ActionRegistry.class);			
		ContextMenuProvider provider = new ViewerMenuProvider(viewer, reg);			
		
		// Both zoom actions are placed in the editor's shared registry, where they can be looked
		// up by their ids.
		zoomIn = new ZoomInAction(root.getZoomManager());
		zoomOut = new ZoomOutAction(root.getZoomManager());
		reg.registerAction(zoomIn);
		reg.registerAction(zoomOut);
		viewer.setContextMenu(provider);
		

		// Registering the provider with the site under this id lets menu contributions for that id
		// reach this viewer's context menu.
		getSite().registerContextMenu("designer.pages.VLLayout", provider, viewer); //$NON-NLS-1$
		
	}	
	 	
	
	
	@Override
	protected Control getGraphicalViewerCotrol() {				
		return graphicalcomposite;
	}
	
	@Override
	protected void createGraphicalViewer(Composite parent) {
		// FillLayout makes the viewer's control fill the whole composite; the GridData only takes
		// effect if the parent uses a GridLayout.
		graphicalcomposite = new Composite(parent,SWT.BORDER);
		graphicalcomposite.setLayout (new FillLayout ());
		graphicalcomposite.setBackground (parent.getDisplay ().getSystemColor (SWT.COLOR_LIST_BACKGROUND));
		graphicalcomposite.setForeground (parent.getDisplay ().getSystemColor (SWT.COLOR_LIST_FOREGROUND));
		
		graphicalcomposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		viewer = new DScrollingGraphicalViewer();		
		viewer.setEditDomain(getEditDomain());
		viewer.createControl(graphicalcomposite);
		viewer.getControl().setBackground(parent.getDisplay ().getSystemColor (SWT.COLOR_LIST_BACKGROUND));
		viewer.getControl().setForeground(parent.getDisplay ().getSystemColor (SWT.COLOR_LIST_FOREGROUND));
				
		// Handing the viewer to the superclass makes it the graphical viewer that
		// initializeGraphicalViewer later configures.
		setGraphicalViewer(viewer);
		
	}
	
	@Override
	public void init(IPageSite pageSite) {
		ActionRegistry registry = (ActionRegistry) getEditorPart().getAdapter(ActionRegistry.class);
		// The editor answers the SelectionAction key with a list of action ids, and the
		// anchor-pane action's id is added to it. This happens before super.init, so the action is
		// registered before the base page sets itself up.
		List list = (List) getEditorPart().getAdapter(SelectionAction.class);
		IAction action;

		action = new DisplayAnchorPaneAction(getEditorPart());
		registry.registerAction(action);
		list.add(action.getId());
		super.init(pageSite);
	}
	
	@Override
	public void makeContributions(IMenuManager menuManager,IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
		super.makeContributions(menuManager, toolBarManager, statusLineManager);
		// The status line manager is passed on only after the superclass has made its own
		// contributions.
		viewer.setStatusLineManager(statusLineManager);
	}
	
	@Override
	public EObject getContent() {
		return content;
	}
	

}
