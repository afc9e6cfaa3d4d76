/*
 * Abstract base for every figure that reads and writes each property by feature name through the
 * inherited get and set. Each name must therefore match one that LayoutPackageImpl.createFeatures
 * declares for Figure, and each cast must match that feature's declared type. Subclasses such as
 * ShapeImpl pass their own EClass to the constructor.
 */
package vlspec.layout.impl;

import org.eclipse.emf.ecore.EClass;

import vlspec.impl.ModelElementImpl;
import vlspec.layout.Color;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.Figure;

/**
 * The implementation of {@link Figure}; its features are kept in EMF's reflective storage.
 */
public abstract class FigureImpl extends ModelElementImpl implements Figure {

	/** Gives the object the class <code>eClass</code>. */
	protected FigureImpl(EClass eClass) {
		super(eClass);
	}

	public Color getBorderColor() {
		// The Color cast matches borderColor's declaration as a single contained Color; the other
		// accessors pair casts with declared types the same way, such as Integer for the EInt
		// borderWidth and Boolean for the EBoolean opaque.
		return (Color) get("borderColor"); //$NON-NLS-1$
	}

	public void setBorderColor(Color value) {
		set("borderColor", value); //$NON-NLS-1$
	}

	public int getBorderWidth() {
		return (Integer) get("borderWidth"); //$NON-NLS-1$
	}

	public void setBorderWidth(int value) {
		set("borderWidth", value); //$NON-NLS-1$
	}

	public boolean isOpaque() {
		return (Boolean) get("opaque"); //$NON-NLS-1$
	}

	public void setOpaque(boolean value) {
		set("opaque", value); //$NON-NLS-1$
	}

	public ContainmentConstraint getConstraintToParent() {
		// Not a containment reference: createOpposites registers it as the opposite of
		// ContainmentConstraint.child.
		return (ContainmentConstraint) get("constraintToParent"); //$NON-NLS-1$
	}

	public void setConstraintToParent(ContainmentConstraint value) {
		set("constraintToParent", value); //$NON-NLS-1$
	}

	public Dimension getMinimumSize() {
		return (Dimension) get("minimumSize"); //$NON-NLS-1$
	}

	public void setMinimumSize(Dimension value) {
		set("minimumSize", value); //$NON-NLS-1$
	}

	public int getBorderStyle() {
		return (Integer) get("borderStyle"); //$NON-NLS-1$
	}

	public void setBorderStyle(int value) {
		set("borderStyle", value); //$NON-NLS-1$
	}

	public Color getFillColor() {
		return (Color) get("fillColor"); //$NON-NLS-1$
	}

	public void setFillColor(Color value) {
		set("fillColor", value); //$NON-NLS-1$
	}
}
