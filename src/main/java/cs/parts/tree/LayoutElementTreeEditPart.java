/*
 * Represents one layout element as a node in the project tree. The label depends on the template
 * flag and the figure kind, and the children are the linked VL spec shape or connection followed
 * by the element's template children. While active, the part listens to the element's abstract
 * type and refreshes its label or children when notified. It registers itself in the viewer's
 * reference map, keyed by the layout element. On a mouse action it opens a layout view whose
 * secondary ID is the element's URI fragment.
 */
package cs.parts.tree;

import cs.action.CreateTemplateShapePaneAction;
import cs.parts.policies.TemplateLayoutElementComponentEditPolicy;

import designer.DesignerPlugin;
import designer.model.DesignerHelper;
import designer.parts.AbstractProjectTreeEditPart;
import designer.parts.ILayoutLayerPart;
import designer.parts.IVLLayoutEditPart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutContainer;
import model.LayoutElement;
import model.ModelPackage;
import model.ShapeFigureLayout;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;
import vlspec.VlspecPackage;

public class LayoutElementTreeEditPart extends AbstractProjectTreeEditPart
		implements ILayoutLayerPart, IVLLayoutEditPart {

	public LayoutElementTreeEditPart(LayoutElement model, LayoutContainer layoutModel) {
		super(model, layoutModel);
	}

	protected void createEditPolicies() {
		// Only template elements get a component-role policy; non-template elements install no
		// policies here.
		if (((LayoutElement) getModel()).isTemplate()) {
			installEditPolicy(EditPolicy.COMPONENT_ROLE,
					new TemplateLayoutElementComponentEditPolicy());
		}

	}

	public void activate() {
		// The isActive guard keeps the adapter from being added to the abstract type twice;
		// deactivate removes it only after super.deactivate, mirroring this order.
		if (isActive())
			return;
		getLayoutElement().getAbstractType().eAdapters().add(this);
		super.activate();
	}

	public void deactivate() {
		if (!isActive())
			return;
		super.deactivate();
		getLayoutElement().getAbstractType().eAdapters().remove(this);
	}
	
	public void registerEditPart() {
		// The layout element is the key, so a second part registered for the same element replaces
		// the first; unregisterEditPart removes by that same key.
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getLayoutElement(), this);
	}

	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getLayoutElement());
	}

	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		list.add(getLayoutElement());
		return list;
	}

	protected ModelElement getVLSpecLayout() {
		// Shape and icon figures are cast to ShapeFigureLayout and yield their shape, and
		// connections are cast to ConnectionLayout and yield their connection; any other kind, or
		// a missing link, yields null, which getModelChildren skips and getDrugedObject passes on.
		if ((((LayoutElement) getModel()).getFigureKind() == FigureKind.SHAPE_FIGURE)
				|| (((LayoutElement) getModel()).getFigureKind() == FigureKind.ICON_FIGURE)) {
			ShapeFigureLayout sfl = (ShapeFigureLayout) getModel();
			if (sfl.getShape() != null)
				return sfl.getShape();
		} else if (((LayoutElement) getModel()).getFigureKind() == FigureKind.CONNECTION) {
			ConnectionLayout cl = (ConnectionLayout) getModel();
			if (cl.getConnection() != null)
				return cl.getConnection();
		}
		return null;
	}

	public String getSecondaryKey() {
		// The fragment locates this element inside the container's resource, so each element opens
		// its own instance of the layout view.
		return getLayoutContainer().eResource().getURIFragment(
				(LayoutElement) getModel());
	}

	@Override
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

	protected Image getImage() {
		return null;
	}

	@Override
	protected String getText() {
		// The template test comes first, so a template of any figure kind is labelled "template".
		// For example, an icon figure whose abstract type is named Node reads "icon layout of
		// Node".
		if (((LayoutElement) getModel()).isTemplate()) {
			return new String("template");
		}
		if (((LayoutElement) getModel()).getFigureKind() == FigureKind.LINK) {
			return new String("link types");
		}
		if (((LayoutElement) getModel()).getFigureKind() == FigureKind.ICON_FIGURE) {
			return new String("icon layout of "
					+ ((LayoutElement) getModel()).getAbstractType().getName());
		}
		return new String("layout of "
				+ ((LayoutElement) getModel()).getAbstractType().getName());
	}

	@Override
	protected List<EObject> getModelChildren() {
		// The VL spec shape or connection comes first; only template children follow, and
		// non-template children never appear in the tree.
		List<EObject> list = new ArrayList();
		if (getVLSpecLayout() != null)
			list.add(getVLSpecLayout());
		List<LayoutElement> children = ((LayoutElement) getModel())
				.getChildren();
		for (LayoutElement elem : children) {
			if (elem.isTemplate())
				list.add(elem);
		}
		return list;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Notifications arriving after the part is detached from its parent are ignored.
		if (getParent() == null)
			return;
		Object notifier = notification.getNotifier();
		// For a ModelElement notifier, feature ID 0 of VlspecPackage refreshes the label; for
		// other notifiers, ModelPackage feature IDs 4 and 6 refresh the children, and any other ID
		// is ignored.
		if (notifier instanceof ModelElement) {
			int feature = notification.getFeatureID(VlspecPackage.class);
			switch (feature) {
			case 0:
				refreshVisuals();
				break;
			}
		} else {
			int feature = notification.getFeatureID(ModelPackage.class);
			switch (feature) {
			case 4:
			case 6:
				refreshChildren();
				break;

			}
		}
	}

	@Override
	public boolean understandsRequest(Request req) {
		// CREATE_LAYOUT is always accepted. The template-shape-pane command is accepted only for
		// connection elements that have a layout container, and every other request is deferred to
		// the superclass.
		if (req.getType().equals(DesignerHelper.CREATE_LAYOUT))
			return true;
		if (req.getType().equals(CreateTemplateShapePaneAction.commandType)
				&& ((LayoutElement) getModel()).getLayoutContainer() != null
				&& ((LayoutElement) getModel()).getFigureKind() == FigureKind.CONNECTION) {
			return true;
		}
		return super.understandsRequest(req);
	}

	@Override
	protected IPropertySource createPropertySource() {
		return null;
	}

	@Override
	public LayoutElement getLayoutElement() {
		return (LayoutElement) (getModel());
	}

	@Override
	public ModelElement getModelElement() {
		return null;
	}

	@Override
	public ModelElement getDrugedObject() {
		return getVLSpecLayout();
	}

	protected void performDirectEdit() {
	}
}
