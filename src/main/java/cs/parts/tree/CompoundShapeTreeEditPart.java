/*
 * Presents a shape from the visual-language model as a node in a tree viewer, with its containment
 * constraints as child nodes, and pairs it with the ShapeFigureLayout given at construction. The
 * part registers itself in the viewer's reference map under its shape, so other code can look it
 * up by model object; registerEditPart and unregisterEditPart must see the same model. Model
 * notifications drive label or child refresh. A mouse action opens the layout view for this layout
 * element, and direct edit opens a rename editor validated against the shape's alphabet.
 */
package cs.parts.tree;

import cs.parts.ICompoundShapeFigurePart;
import cs.parts.policies.CompoundShapeFigureComponentEditPolicy;
import cs.properties.TreeFigurePropertySource;

import designer.DesignerPlugin;
import designer.action.TreeEditingManager;
import designer.model.DesignerHelper;
import designer.parts.IDrugedEditPart;
import designer.parts.ILayoutLayerPart;
import designer.parts.IVLLayoutEditPart;
import designer.parts.policies.RenameEditPolicy;
import designer.property.AlphabetCellEditorValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.LayoutContainer;
import model.LayoutElement;
import model.ShapeFigureLayout;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;
import vlspec.VlspecPackage;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;

public class CompoundShapeTreeEditPart extends FigureTreeEditPart implements
		IDrugedEditPart, IVLLayoutEditPart, ILayoutLayerPart,
		ICompoundShapeFigurePart {
	/**
	 * Layout record for this shape, cast from the constructor's LayoutElement; any other
	 * LayoutElement subtype fails there with ClassCastException.
	 */
	private ShapeFigureLayout element;

	public CompoundShapeTreeEditPart(Object model, LayoutContainer layoutModel,
			LayoutElement element) {
		super(model, layoutModel);
		this.element = (ShapeFigureLayout) element;
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new RenameEditPolicy());

		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new CompoundShapeFigureComponentEditPolicy());
	}

	/**
	 * Removes the entry keyed by the shape; the key is recomputed from getModel, so it matches
	 * registerEditPart only while the model is unchanged.
	 */
	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getShape());
	}

	public void registerEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getShape(), this);
	}

	/**
	 * Returns a fresh one-element list holding the same key that registerEditPart uses.
	 */
	public List<Object> getKeys() {
		List<Object> list = new ArrayList<Object>();
		list.add(getShape());
		return list;
	}

	@Override
	public Shape getShape() {
		return (Shape) getModel();
	}

	/**
	 * The shared image of the icon picked by the shape kind.
	 */
	protected Image getImage() {
		String path = null;

		// shape kinds: rectangle, ellipse, rounded rectangle, polygon
		switch (getShape().getKind().getValue()) {
		case 0:
			path = DesignerHelper.IMAGE_SF_RECTANGLE;
			break;
		case 1:
			path = DesignerHelper.IMAGE_SF_ELLIPSE;
			break;
		case 2:
			path = DesignerHelper.IMAGE_SF_ROUNDED_RECTANGLE;
			break;
		case 3:
			path = DesignerHelper.IMAGE_SF_POLYGON;
			break;
		default:
			break;
		}

		// Any other kind value leaves path null, and that null is handed on to getSharedImage.
		return getSharedImage(path);

	}

	/**
	 * Each ContainmentConstraint leading from this shape becomes one child tree node.
	 */
	@Override
	protected List<ContainmentConstraint> getModelChildren() {
		return getShape().getConstraintToChild();
	}

	/**
	 * Only two feature IDs, read relative to VlspecPackage, trigger work: one refreshes this
	 * node's label and icon, the other rebuilds its children, and all others are ignored.
	 */
	public void notifyChanged(Notification notification) {
		int feature = notification.getFeatureID(VlspecPackage.class);

		switch (feature) {
		case 0:
			refreshVisuals();
			break;
		case 8:
			refreshChildren();
			break;
		}
	}

	/**
	 * Accepts drag and layout-creation requests itself so they reach its edit policies, and leaves
	 * every other request type to the superclass.
	 */
	@Override
	public boolean understandsRequest(Request req) {
		if (req.getType().equals(DesignerHelper.DRUG_D_ACTION)) {
			return true;
		}
		if (req.getType().equals(DesignerHelper.CREATE_LAYOUT)) {
			return true;
		}
		return super.understandsRequest(req);
	}

	protected IPropertySource createPropertySource() {
		return new TreeFigurePropertySource(getShape());
	}

	@Override
	public ShapeFigureLayout getShapeFigureLayout() {
		return element;
	}

	/**
	 * The button is not consulted, so any click opens or activates the view designer.VLLayoutView,
	 * using the layout's URI fragment as secondary id so each layout element gets its own view
	 * instance.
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

	public ModelElement getDrugedObject() {
		return getShape();
	}

	/**
	 * The fragment identifies the layout element inside its resource; eResource is dereferenced
	 * unchecked, so the layout must already be contained in a resource.
	 */
	public String getSecondaryKey() {
		return getShapeFigureLayout().eResource().getURIFragment(
				getShapeFigureLayout());
	}

	@Override
	public LayoutElement getLayoutElement() {
		return element;
	}

	/**
	 * The editing manager is created on the first direct edit and reused afterwards; its validator
	 * checks the new name against the alphabet of the shape's symbol.
	 */
	protected void performDirectEdit() {
		if (manager == null) {
			ICellEditorValidator v = new AlphabetCellEditorValidator(getShape()
					.getSymbol().getAlphabet(), getShape());
			manager = new TreeEditingManager(this, v);
		}
		manager.show();
	}

	public ModelElement getModelElement() {
		return getShape();
	}
}
