package vlspec.layout.impl;

import vlspec.impl.ModelElementImpl;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Figure;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Point;

/**
 * The implementation of {@link ContainmentConstraint}; its features are kept in EMF's reflective storage.
 */
public class ContainmentConstraintImpl extends ModelElementImpl implements ContainmentConstraint {

	/** Creates an object of the class ContainmentConstraint. */
	public ContainmentConstraintImpl() {
		super(LayoutPackage.eINSTANCE.getContainmentConstraint());
	}

	public int getAlign() {
		return (Integer) get("align"); //$NON-NLS-1$
	}

	public void setAlign(int value) {
		set("align", value); //$NON-NLS-1$
	}

	public Point getReferencePoint() {
		return (Point) get("referencePoint"); //$NON-NLS-1$
	}

	public void setReferencePoint(Point value) {
		set("referencePoint", value); //$NON-NLS-1$
	}

	public Figure getChild() {
		return (Figure) get("child"); //$NON-NLS-1$
	}

	public void setChild(Figure value) {
		set("child", value); //$NON-NLS-1$
	}

	public CompartmentFigure getParent() {
		return (CompartmentFigure) get("parent"); //$NON-NLS-1$
	}

	public void setParent(CompartmentFigure value) {
		set("parent", value); //$NON-NLS-1$
	}
}
