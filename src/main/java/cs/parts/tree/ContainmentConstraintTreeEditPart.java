/*
 * Shows one containment constraint as a tree node, labelled and given an icon by the constraint's
 * child figure. The child figure is read once at construction. Activation attaches this part as a
 * listener on that figure, and its change notifications refresh either the label or the children.
 * Registration maps both the constraint and its child to this part. For Shape children, the part
 * resolves its layout element through the parent part and the layout container, and a mouse action
 * opens a layout view keyed by that element's URI fragment.
 */
package cs.parts.tree;

import cs.parts.ICompoundShapeFigurePart;
import cs.parts.policies.ContainmentConstraintComponentEditPolicy;

import designer.DesignerPlugin;
import designer.action.TreeEditingManager;
import designer.model.DesignerHelper;
import designer.parts.AbstractProjectTreeEditPart;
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
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;
import vlspec.VlspecPackage;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Figure;
import vlspec.layout.Shape;
import vlspec.layout.Text;

/**
 * Entry edit part of compound shape spec file
 * 
 */
public class ContainmentConstraintTreeEditPart extends AbstractProjectTreeEditPart 
implements IDrugedEditPart, ILayoutLayerPart, IVLLayoutEditPart, ICompoundShapeFigurePart {

	/**
	 * Child figure cached at construction; activate and deactivate both use this same object, so
	 * adding and removing the listener stay paired even if the constraint's child is replaced
	 * later.
	 */
	protected Figure vlFigure;
	public ContainmentConstraintTreeEditPart(ContainmentConstraint model, LayoutContainer layoutModel) {
		super(model, layoutModel);
		vlFigure = model.getChild();
	}
	/**
	 * Create EditPolicies;
	 */
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ContainmentConstraintComponentEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new RenameEditPolicy());
			
	}
	
	
	protected ContainmentConstraint getContainmentConstraint() {
		return (ContainmentConstraint)getModel();
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		// The isActive guard makes a repeated call a no-op, so this part is not added as an
		// adapter a second time.
		if (isActive())
			return;
		vlFigure.eAdapters().add(this);
		super.activate();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	public void deactivate() {
		// Removal happens only while active, so it stays paired with the add in activate.
		if (!isActive())
			return;
		vlFigure.eAdapters().remove(this);
		super.deactivate();
	}
	
	public void registerEditPart() {
		// Both the constraint and its child figure map to this part, so a lookup by either object
		// finds the same tree node; unregisterEditPart removes the same two keys.
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getContainmentConstraint(), this);
		map.put(getContainmentConstraint().getChild(), this);
	}

	public void unregisterEditPart() {
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getContainmentConstraint());
		map.remove(getContainmentConstraint().getChild());
	}

	public List<Object> getKeys() {
		List<Object> list=new ArrayList<Object>();
		list.add(getContainmentConstraint());
		return list;
	}

	protected List getModelChildren() {
		// The figure is expected to be Text or Shape: Text uses the inherited children, and any
		// other figure is cast to Shape, whose constraints to children become nested child nodes.
		if (vlFigure instanceof Text) {
			return super.getModelChildren();
		} else {
			return ((Shape)vlFigure).getConstraintToChild();
		}
	}

	protected void refreshVisuals() {
		// When the widget is the Tree itself rather than a tree item, there is no item label to
		// update, so the refresh is skipped.
		if (getWidget() instanceof Tree)
			return;
		super.refreshVisuals();
	}

	protected String getText() {
		return vlFigure.getName();
	}

	/**
	 * Chooses the icon by the kind of the child figure.
	 */
	protected Image getImage() {
		String path = null;
		// Text figures get the label icon; otherwise the figure is a Shape and its kind value
		// picks the icon. Any other kind value leaves the path null. The images are shared.
		if (vlFigure instanceof Text) {
			path = "icons/label.png";
			return getSharedImage(path);

		}
		switch (((Shape)vlFigure).getKind().getValue()) {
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
		}
		return getSharedImage(path);
	}
	
	
	
	
	

	/**
	 * This method is called when ever the model changes. It update the visual
	 * (tree item) properties according to the changes made to the model.
	 */
	public void notifyChanged(Notification notification) {
		// The notifier's top-level package is its class name up to the first dot; for example, a
		// notifier of class a.b.C gives a. A null notifier keeps the default name and is therefore
		// handled as well.
		String packageName = DesignerHelper.PACKAGE_NAME;
		int featureID = -1;

		if (notification.getNotifier() != null) {
			packageName = notification.getNotifier().getClass().getName();
			packageName = packageName.substring(0, packageName.indexOf(".")); //$NON-NLS-1$
		}

		if (packageName.equals(DesignerHelper.PACKAGE_NAME)) {
			// Feature ID 0 refreshes the label and icon, ID 8 rebuilds the child nodes, and any
			// other ID is ignored.
			featureID = notification.getFeatureID(VlspecPackage.class);
			// react to changes here
			switch (featureID) {
				case 0:
					refreshVisuals();
					break;
				case 8:
					refreshChildren();
					break;
			}
		}
	}

	public void handleMouse(int viewerState) {
		// not works on the text;
		if (vlFigure instanceof Text) {
			return;
		}
		IWorkbenchWindow window = DesignerPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		// The secondary key is the layout element's URI fragment, so each Shape's layout opens its
		// own instance of the view.
		String uri = getSecondaryKey();
		try {
			page.showView("designer.VLLayoutView", uri,
					IWorkbenchPage.VIEW_ACTIVATE);
		} catch (PartInitException e) {
			// nothing opens; the reason goes to the error log
			DesignerPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	public Object getContext() {
		return getParentContextTreeEditPart().getContext();
	}
	
	

	/**
	 * @see cs.parts.ICompoundShapeFigurePart#getShape()
	 */
	public Shape getShape() {
		return null;
	}

	protected IPropertySource createPropertySource() {
		if (getContainmentConstraint().getChild() instanceof Shape){
			return null;
		}
		return null;
	}
	
	/**
	 * Overrided the basis method.
	 */
	public boolean understandsRequest(Request req) {
		// Drag requests are always understood; layout creation only when the child is a Shape, so
		// a Text child falls through to the inherited check.
		if (req.getType().equals(DesignerHelper.DRUG_D_ACTION))
			return true;
		if (req.getType().equals(DesignerHelper.CREATE_LAYOUT))
			if (getContainmentConstraint().getChild() instanceof Shape) {
				return true;
			}
		return super.understandsRequest(req);
	}
	
	/**
	 * return the draged object
	 */
	public ModelElement getDrugedObject(){
		return getContainmentConstraint().getChild();
	}
	/**
	 * return the layout element
	 */
	public LayoutElement getLayoutElement() {
		// The element is looked up from the parent's layout element and this Shape, so the parent
		// must be an ILayoutLayerPart; Text children yield null.
		if(getContainmentConstraint().getChild() instanceof Shape){
			 return getLayoutContainer().getLayoutElement(((ILayoutLayerPart)getParent()).getLayoutElement(),
					 (Shape)getContainmentConstraint().getChild());
		}else{
			return null;
		}
	}
	/**
	 * find the secondary key of editor
	 */
	public String getSecondaryKey() {
		// A Text child, or any exception during the lookup, yields an empty key.
		try {
			if (getContainmentConstraint().getChild() instanceof Shape) {
				return getLayoutContainer().eResource().getURIFragment(
						getLayoutElement());
			} else
				return "";
		} catch (Exception e) {
		}
		return "";
	}
	
	public Figure getVlFigure(){
		return vlFigure;
	}
	
	/**
	 * Direct the edit
	 */
	@Override
	protected void performDirectEdit() {
		// The manager is built on first use and then reused, with a validator bound to the
		// alphabet of the constraint parent's symbol and to the cached figure.
		if(manager == null){
			ICellEditorValidator v = new AlphabetCellEditorValidator(this.getContainmentConstraint().getParent().getSymbol().getAlphabet(),vlFigure);
			manager = new TreeEditingManager(this, v);
		}
		manager.show();		
	}
	/**
	 * @see designer.parts.ILayoutLayerPart#getModelElement()
	 */
	public ModelElement getModelElement() {
		return vlFigure;
	}
	@Override
	public ShapeFigureLayout getShapeFigureLayout() {
		// The parent's shape figure layout is the key under which this figure's layout is found in
		// the container, so the parent must implement ICompoundShapeFigurePart.
		if (vlFigure instanceof Shape) {
			ShapeFigureLayout sfl = ((ICompoundShapeFigurePart) getParent())
					.getShapeFigureLayout();
			return (ShapeFigureLayout) getLayoutContainer().getLayoutElement(
					sfl, (CompartmentFigure) vlFigure);
		}
		return null;
	}
}
