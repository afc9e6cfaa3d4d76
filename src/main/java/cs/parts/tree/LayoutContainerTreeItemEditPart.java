package cs.parts.tree;

import cs.model.TreeItemLayoutContainer;

import designer.parts.AbstractProjectTreeEditPart;

import java.util.LinkedList;
import java.util.List;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutContainer;
import model.LayoutElement;
import model.ShapeFigureLayout;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;

/**
 * The CompoundShapeSpec file tree model for project explorer who groups the
 * entries of compound shape spec file. This container is created only for
 * grouping the entries for convenience in the tree.
 *  
 */
public class LayoutContainerTreeItemEditPart extends AbstractProjectTreeEditPart {

	/** the layout elements that activate listened on, so that deactivate reaches removed ones too */
	private List<LayoutElement> listened = new LinkedList<LayoutElement>();

	public LayoutContainerTreeItemEditPart(TreeItemLayoutContainer model, LayoutContainer layoutModel) {
		super(model, layoutModel);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		// Listens on the container and on each of its current layout elements; elements added
		// later are covered only after the re-activation in notifyChanged.
		super.activate();
		getLayoutContainer().eAdapters().add(this);
		for (LayoutElement le : getLayoutContainer().getLayoutElements()) {
			le.eAdapters().add(this);
			listened.add(le);
		}
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	public void deactivate() {
		// Removes in the reverse order of activate.
		for (LayoutElement le : listened) {
			le.eAdapters().remove(this);
		}
		listened.clear();
		getLayoutContainer().eAdapters().remove(this);
		super.deactivate();
	}

	/**
	 * Create edit polcies
	 */
	protected void createEditPolicies() {
	}

	public TreeItemLayoutContainer getTreeLayoutContainer() {
		return (TreeItemLayoutContainer) getModel();
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List<LayoutElement> getModelChildren() {
		// Only connection layouts that have a connection and shape or icon layouts that have a
		// shape are shown; other kinds and layouts without their figure are left out.
		List<LayoutElement> list = new LinkedList<LayoutElement>();
		for (LayoutElement layoutElement : getLayoutContainer().getLayoutElements()) {
			FigureKind kind=layoutElement.getFigureKind();
			if (kind == FigureKind.CONNECTION) {
				if (((ConnectionLayout)layoutElement).getConnection()!=null)
					list.add(layoutElement);
			}
			if (kind == FigureKind.SHAPE_FIGURE || kind == FigureKind.ICON_FIGURE){
				if (((ShapeFigureLayout)layoutElement).getShape()!=null)
				list.add(layoutElement);
			}
				
		}
		return list;
	}

	protected void refreshVisuals() {
		if (getWidget() instanceof Tree)
			return;
		super.refreshVisuals();
	}

	protected Image getImage() {
		return getSharedImage("icons/box.gif");
	}

	/**
	 * Return the text to be used as the node label
	 */
	protected String getText() {
		return "layouts";
	}

	

	/**
	 * This method is called when ever the model changes. It update the visual
	 * (tree item) properties according to the changes made to the model.
	 * 
	 *  
	 */
	public void notifyChanged(Notification notification) {
		// Any add, remove, set or unset re-registers the listeners, so new elements gain this
		// adapter and removed ones lose it, then rebuilds the children; other event types are
		// ignored.
		switch (notification.getEventType()) {
			case Notification.REMOVE:
			case Notification.ADD:
			case Notification.ADD_MANY:
			case Notification.UNSET:
			case Notification.REMOVE_MANY:
			case Notification.SET:
				deactivate();
				
				activate();
				refreshChildren();
				break;
		}
	}

	public void handleMouse(int viewerState) {
		return;
	}

	public Object getContext() {
		// The grouping container serves as the context for its children.
		return getTreeLayoutContainer();
	}


	protected IPropertySource createPropertySource() {
		return null;
	}

	@Override
	protected void performDirectEdit() {
		return;
	}
	
	/**
	 * @see designer.parts.ILayoutLayerPart#getModelElement()
	 */
	public ModelElement getModelElement() {
		return null;
	}
}
