package vlspec.layout.impl;

import vlspec.impl.ModelObjectImpl;
import vlspec.layout.Font;
import vlspec.layout.LayoutPackage;

/**
 * The implementation of {@link Font}; its features are kept in EMF's reflective storage.
 */
public class FontImpl extends ModelObjectImpl implements Font {

	/** Creates an object of the class Font. */
	public FontImpl() {
		super(LayoutPackage.eINSTANCE.getFont());
	}

	public String getName() {
		return (String) get("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public int getHeight() {
		return (Integer) get("height"); //$NON-NLS-1$
	}

	public void setHeight(int value) {
		set("height", value); //$NON-NLS-1$
	}

	public int getStyle() {
		return (Integer) get("style"); //$NON-NLS-1$
	}

	public void setStyle(int value) {
		set("style", value); //$NON-NLS-1$
	}
}
