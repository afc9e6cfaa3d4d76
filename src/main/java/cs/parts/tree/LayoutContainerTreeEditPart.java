/*
 * Root tree node of the project explorer. Its model is the layout container, and it has exactly
 * one child, a grouping item that is created together with this part and holds the layout entries.
 */
package cs.parts.tree;

import cs.model.TreeItemLayoutContainer;

import designer.parts.AbstractProjectTreeEditPart;

import java.util.LinkedList;
import java.util.List;

import model.LayoutContainer;

import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;
import vlspec.VLSpec;

/**
 * The project tree model for project explorer.
 * 
 */
public class LayoutContainerTreeEditPart extends AbstractProjectTreeEditPart {

	/**
	 * Created once per part, so each refresh returns the same child object and the existing child
	 * node is kept.
	 */
	private TreeItemLayoutContainer specContainer = new TreeItemLayoutContainer();

	public LayoutContainerTreeEditPart(Object model, LayoutContainer layoutModel) {
		// The layout container is passed as both the model and the layout model.
		super(layoutModel, layoutModel);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		super.activate();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
	}

	public VLSpec getVLSpec() {
		return (VLSpec) getModel();
	}

	protected List<TreeItemLayoutContainer> getModelChildren() {
		List<TreeItemLayoutContainer> list = new LinkedList<TreeItemLayoutContainer>();
		list.add(specContainer);
		return list;
	}

	protected IPropertySource createPropertySource() {
		return null;
	}

	protected void performDirectEdit() {
	}

	/**
	 * @see designer.parts.ILayoutLayerPart#getModelElement()
	 */
	public ModelElement getModelElement() {
		return null;
	}
}
