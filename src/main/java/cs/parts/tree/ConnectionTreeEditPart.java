/*
 * Presents a connection of the visual-language model as a tree node whose children are its
 * containment constraints, paired with the ConnectionLayout passed at construction. It registers
 * under its connection in the viewer's reference map and drops that entry on unregister, refreshes
 * on model notifications, opens a per-layout instance of the layout view on mouse action, and
 * renames through a lazily created tree editing manager checked against the symbol's alphabet.
 */
package cs.parts.tree;

import cs.parts.IConnectionLayoutEditPart;
import cs.parts.policies.DesignerConnectionEditPolicy;

import designer.DesignerPlugin;
import designer.action.TreeEditingManager;
import designer.model.DesignerHelper;
import designer.parts.AbstractProjectTreeEditPart;
import designer.parts.ILayoutLayerPart;
import designer.parts.IVLLayoutEditPart;
import designer.parts.policies.RenameEditPolicy;
import designer.property.AlphabetCellEditorValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.LayoutElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutPackage;

public class ConnectionTreeEditPart extends AbstractProjectTreeEditPart
		implements ILayoutLayerPart, IVLLayoutEditPart,
		IConnectionLayoutEditPart {

	/**
	 * Layout record cast from the constructor's element; a non-ConnectionLayout element fails with
	 * ClassCastException at construction.
	 */
	ConnectionLayout connetionLayout;

	public ConnectionTreeEditPart(Connection model,
			LayoutContainer layoutModel, LayoutElement element) {
		super(model, layoutModel);
		connetionLayout = (ConnectionLayout) element;
	}

	protected void createEditPolicies() {

		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new DesignerConnectionEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new RenameEditPolicy());
	}

	/**
	 * Keys the entry by the connection model object, so unregisterEditPart finds it again only
	 * while getModel returns the same connection.
	 */
	public void registerEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getConnection(), this);
	}

	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getConnection());
	}

	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		list.add(getConnection());
		return list;
	}

	@Override
	public Connection getConnection() {
		return (Connection) getModel();
	}

	@Override
	protected List<ContainmentConstraint> getModelChildren() {
		return getConnection().getConstraintToChild();
	}

	/**
	 * The tree label is the connection's name.
	 */
	protected String getText() {
		return getConnection().getName();
	}

	/**
	 * When the widget is the Tree itself rather than a tree item, the superclass refresh is
	 * skipped.
	 */
	@Override
	protected void refreshVisuals() {
		if (getWidget() instanceof Tree) {
			return;
		}
		super.refreshVisuals();
	}

	protected Image getImage() {
		return getSharedImage(DesignerHelper.IMAGE_CONNECTION);
	}

	/**
	 * Feature IDs are resolved against LayoutPackage here, not VlspecPackage; one ID refreshes the
	 * label, the other rebuilds the children, and any other change does nothing.
	 */
	public void notifyChanged(Notification notification) {
		int feature = notification.getFeatureID(LayoutPackage.class);
		switch (feature) {
			case 0:
				refreshVisuals();
				break;
			case 1:
				refreshChildren();
				break;
		}
	}

	/**
	 * The button argument is ignored; the secondary id from getSecondaryKey gives each connection
	 * layout its own instance of the layout view.
	 */
	public void handleMouse(int button) {
		IWorkbenchPage page = DesignerPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		String uri = getSecondaryKey();
		try {
			page.showView("designer.VLLayoutView", uri,
					IWorkbenchPage.VIEW_ACTIVATE);
		} catch (PartInitException e) {
			// nothing opens; the reason goes to the error log
			DesignerPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	@Override
	public boolean understandsRequest(Request req) {
		return super.understandsRequest(req);
	}

	protected IPropertySource createPropertySource() {
		return null;
	}

	@Override
	public ConnectionLayout getConnectionLayout() {
		return connetionLayout;
	}

	@Override
	public LayoutElement getLayoutElement() {
		return getConnectionLayout();
	}

	/**
	 * The manager is built on first use and kept; validation uses the alphabet of the connection's
	 * symbol, passing the connection itself along.
	 */
	protected void performDirectEdit() {
		if (manager == null) {
			ICellEditorValidator v = new AlphabetCellEditorValidator(
					getConnection().getSymbol().getAlphabet(), getConnection());
			manager = new TreeEditingManager(this, v);
		}
		manager.show();
	}

	public ModelElement getModelElement() {
		return getConnection();
	}

	/**
	 * Requires the layout to be contained in a resource, since eResource is dereferenced without a
	 * check.
	 */
	public String getSecondaryKey() {
		return connetionLayout.eResource().getURIFragment(connetionLayout);
	}

}
