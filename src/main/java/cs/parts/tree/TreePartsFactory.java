/*
 * Builds the tree edit part for each model object, handing every part the same layout container
 * given at construction. The type tests run in order, and the first match wins.
 */
package cs.parts.tree;

import cs.model.TreeItemLayoutContainer;

import designer.parts.ILayoutLayerPart;

import model.LayoutContainer;
import model.LayoutElement;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;

public class TreePartsFactory implements EditPartFactory {

	/**
	 * Layout model shared by all tree edit parts created by this factory.
	 */
	LayoutContainer layoutModel;

	/**
	 * @param cont VL layout model to which this factory belongs
	 */
	public TreePartsFactory(LayoutContainer cont) {
		super();
		layoutModel = cont;
	}

	public EditPart createEditPart(EditPart context, Object model) {
		
		if (model instanceof LayoutContainer)
			return new LayoutContainerTreeEditPart(model,layoutModel);
		if (model instanceof LayoutElement)
			return new LayoutElementTreeEditPart((LayoutElement) model,layoutModel);
		// Shape and Connection parts take their layout element from the context, so the context
		// must implement ILayoutLayerPart, or the cast throws ClassCastException.
		if (model instanceof Shape)
			return new CompoundShapeTreeEditPart(model,layoutModel,((ILayoutLayerPart) context).getLayoutElement());
		if (model instanceof ContainmentConstraint)
			return new ContainmentConstraintTreeEditPart((ContainmentConstraint) model,layoutModel);
		if (model instanceof Connection)
			return new ConnectionTreeEditPart((Connection) model,layoutModel,((ILayoutLayerPart) context).getLayoutElement());
		
		
		// Any model matching none of the tests above is cast to TreeItemLayoutContainer, and any
		// other type fails with ClassCastException.
		return new LayoutContainerTreeItemEditPart((TreeItemLayoutContainer)model,layoutModel);

	}
}
