package model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import vlspec.ModelElement;

/**
 * The layout of a symbol or of a template inside another layout.
 */
public interface LayoutElement extends EObject {
	/** Returns the figure kind; feature 0. */
	FigureKind getFigureKind();

	/** Sets the figure kind. */
	void setFigureKind(FigureKind value);

	/** Returns the abstract type; feature 1. */
	ModelElement getAbstractType();

	/** Sets the abstract type. */
	void setAbstractType(ModelElement value);

	/** Returns the template flag; feature 2. */
	boolean isTemplate();

	/** Sets the template flag. */
	void setTemplate(boolean value);

	/** Returns the layout container (container, opposite LayoutContainer.layoutElements); feature 3. */
	LayoutContainer getLayoutContainer();

	/** Sets the layout container. */
	void setLayoutContainer(LayoutContainer value);

	/** Returns the list of children (containment, opposite LayoutElement.parent); feature 4. */
	EList<LayoutElement> getChildren();

	/** Returns the parent (container, opposite LayoutElement.children); feature 5. */
	LayoutElement getParent();

	/** Sets the parent. */
	void setParent(LayoutElement value);
}
