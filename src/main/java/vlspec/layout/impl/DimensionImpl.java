package vlspec.layout.impl;

import vlspec.impl.ModelObjectImpl;
import vlspec.layout.Dimension;
import vlspec.layout.LayoutPackage;

/**
 * The implementation of {@link Dimension}; its features are kept in EMF's reflective storage.
 */
public class DimensionImpl extends ModelObjectImpl implements Dimension {

	/** Creates an object of the class Dimension. */
	public DimensionImpl() {
		super(LayoutPackage.eINSTANCE.getDimension());
	}

	public int getWidth() {
		return (Integer) get("width"); //$NON-NLS-1$
	}

	public void setWidth(int value) {
		set("width", value); //$NON-NLS-1$
	}

	public int getHeight() {
		return (Integer) get("height"); //$NON-NLS-1$
	}

	public void setHeight(int value) {
		set("height", value); //$NON-NLS-1$
	}
}
