package model.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import model.FigureKind;
import model.LayoutContainer;
import model.LayoutElement;
import vlspec.ModelElement;
import vlspec.impl.ModelObjectImpl;

/**
 * The implementation of {@link LayoutElement}; its features are kept in EMF's reflective storage.
 */
public abstract class LayoutElementImpl extends ModelObjectImpl implements LayoutElement {

	/** Gives the object the class <code>eClass</code>. */
	protected LayoutElementImpl(EClass eClass) {
		super(eClass);
	}

	public FigureKind getFigureKind() {
		return (FigureKind) get("figureKind"); //$NON-NLS-1$
	}

	public void setFigureKind(FigureKind value) {
		set("figureKind", value); //$NON-NLS-1$
	}

	public ModelElement getAbstractType() {
		return (ModelElement) get("abstractType"); //$NON-NLS-1$
	}

	public void setAbstractType(ModelElement value) {
		set("abstractType", value); //$NON-NLS-1$
	}

	public boolean isTemplate() {
		return (Boolean) get("template"); //$NON-NLS-1$
	}

	public void setTemplate(boolean value) {
		set("template", value); //$NON-NLS-1$
	}

	public LayoutContainer getLayoutContainer() {
		return (LayoutContainer) get("layoutContainer"); //$NON-NLS-1$
	}

	public void setLayoutContainer(LayoutContainer value) {
		set("layoutContainer", value); //$NON-NLS-1$
	}

	public EList<LayoutElement> getChildren() {
		return list("children"); //$NON-NLS-1$
	}

	public LayoutElement getParent() {
		return (LayoutElement) get("parent"); //$NON-NLS-1$
	}

	public void setParent(LayoutElement value) {
		set("parent", value); //$NON-NLS-1$
	}
}
