package model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import vlspec.VLSpec;
import vlspec.layout.CompartmentFigure;

/**
 * The root of the designer's layout model: the layouts of a specification.
 */
public interface LayoutContainer extends EObject {
	/** Returns the list of layout elements (containment, opposite LayoutElement.layoutContainer); feature 0. */
	EList<LayoutElement> getLayoutElements();

	/** Returns the vlspec; feature 1. */
	VLSpec getVlspec();

	/** Sets the vlspec. */
	void setVlspec(VLSpec value);

	/**
	 * Returns the layout element whose shape or connection is <code>figure</code>, among the
	 * children of <code>parent</code>, or among all elements at any depth when <code>parent</code>
	 * is null; null when there is none.
	 */
	LayoutElement getLayoutElement(LayoutElement parent, CompartmentFigure figure);
}
