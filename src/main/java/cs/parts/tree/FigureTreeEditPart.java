/*
 * Abstract base for tree nodes whose model is a Figure: the label is the figure's name, property
 * sheets get the part's property source through getAdapter, and the context comes from the parent
 * context part.
 */
package cs.parts.tree;

import designer.parts.AbstractProjectTreeEditPart;

import model.LayoutContainer;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.layout.Figure;

public abstract class FigureTreeEditPart extends AbstractProjectTreeEditPart {

	public FigureTreeEditPart(Object model, LayoutContainer layoutModel) {
		super(model, layoutModel);
	}

	public Figure getVLFigure() {
		return (Figure) getModel();
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractTreeEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		if (getWidget() instanceof Tree)
			return;
		super.refreshVisuals();
	}
	
	
	protected String getText() {
		// A null name gives an empty string, so the label is never null.
		if (getVLFigure().getName() != null)
			return getVLFigure().getName();
		return new String();
	}
	
	/**
	 * @see org.eclipse.gef.EditPart#getAdapter(java.lang.Class)
	 */
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class key) {
		// Property-sheet requests receive this part's property source; every other key goes to the
		// inherited lookup.
		if (IPropertySource.class == key)
			return getPropertySource();
		return super.getAdapter(key);
	}
	
	public Object getContext() {
		return getParentContextTreeEditPart().getContext();
	}

}
