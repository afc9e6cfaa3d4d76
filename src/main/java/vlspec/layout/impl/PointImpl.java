package vlspec.layout.impl;

import vlspec.impl.ModelObjectImpl;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Point;

/**
 * The implementation of {@link Point}; its features are kept in EMF's reflective storage.
 */
public class PointImpl extends ModelObjectImpl implements Point {

	/** Creates an object of the class Point. */
	public PointImpl() {
		super(LayoutPackage.eINSTANCE.getPoint());
	}

	public int getX() {
		return (Integer) get("x"); //$NON-NLS-1$
	}

	public void setX(int value) {
		set("x", value); //$NON-NLS-1$
	}

	public int getY() {
		return (Integer) get("y"); //$NON-NLS-1$
	}

	public void setY(int value) {
		set("y", value); //$NON-NLS-1$
	}
}
