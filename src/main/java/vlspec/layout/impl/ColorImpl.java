package vlspec.layout.impl;

import vlspec.impl.ModelObjectImpl;
import vlspec.layout.Color;
import vlspec.layout.LayoutPackage;

/**
 * The implementation of {@link Color}; its features are kept in EMF's reflective storage.
 */
public class ColorImpl extends ModelObjectImpl implements Color {

	/** Creates an object of the class Color. */
	public ColorImpl() {
		super(LayoutPackage.eINSTANCE.getColor());
	}

	public int getRed() {
		return (Integer) get("red"); //$NON-NLS-1$
	}

	public void setRed(int value) {
		set("red", value); //$NON-NLS-1$
	}

	public int getGreen() {
		return (Integer) get("green"); //$NON-NLS-1$
	}

	public void setGreen(int value) {
		set("green", value); //$NON-NLS-1$
	}

	public int getBlue() {
		return (Integer) get("blue"); //$NON-NLS-1$
	}

	public void setBlue(int value) {
		set("blue", value); //$NON-NLS-1$
	}
}
