package vlspec.layout.impl;

import vlspec.impl.ModelObjectImpl;
import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Shape;

/**
 * The implementation of {@link Anchor}; its features are kept in EMF's reflective storage.
 */
public class AnchorImpl extends ModelObjectImpl implements Anchor {

	/** Creates an object of the class Anchor. */
	public AnchorImpl() {
		super(LayoutPackage.eINSTANCE.getAnchor());
	}

	public AnchorKind getKind() {
		return (AnchorKind) get("kind"); //$NON-NLS-1$
	}

	public void setKind(AnchorKind value) {
		set("kind", value); //$NON-NLS-1$
	}

	public double getRelativeX() {
		return (Double) get("relativeX"); //$NON-NLS-1$
	}

	public void setRelativeX(double value) {
		set("relativeX", value); //$NON-NLS-1$
	}

	public double getRelativeY() {
		return (Double) get("relativeY"); //$NON-NLS-1$
	}

	public void setRelativeY(double value) {
		set("relativeY", value); //$NON-NLS-1$
	}

	public Shape getDefinedAt() {
		return (Shape) get("definedAt"); //$NON-NLS-1$
	}

	public void setDefinedAt(Shape value) {
		set("definedAt", value); //$NON-NLS-1$
	}

	public Shape getShapeFigure() {
		return (Shape) get("shapeFigure"); //$NON-NLS-1$
	}

	public void setShapeFigure(Shape value) {
		set("shapeFigure", value); //$NON-NLS-1$
	}
}
