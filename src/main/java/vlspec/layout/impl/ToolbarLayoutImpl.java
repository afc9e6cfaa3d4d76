package vlspec.layout.impl;

import vlspec.layout.LayoutPackage;
import vlspec.layout.ToolbarLayout;

/**
 * The implementation of {@link ToolbarLayout}; its features are kept in EMF's reflective storage.
 */
public class ToolbarLayoutImpl extends LayoutManagerImpl implements ToolbarLayout {

	/** Creates an object of the class ToolbarLayout. */
	public ToolbarLayoutImpl() {
		super(LayoutPackage.eINSTANCE.getToolbarLayout());
	}

	public boolean isHorizontal() {
		return (Boolean) get("horizontal"); //$NON-NLS-1$
	}

	public void setHorizontal(boolean value) {
		set("horizontal", value); //$NON-NLS-1$
	}

	public boolean isStrechMajorAxis() {
		return (Boolean) get("strechMajorAxis"); //$NON-NLS-1$
	}

	public void setStrechMajorAxis(boolean value) {
		set("strechMajorAxis", value); //$NON-NLS-1$
	}

	public boolean isStrechMinorAxis() {
		return (Boolean) get("strechMinorAxis"); //$NON-NLS-1$
	}

	public void setStrechMinorAxis(boolean value) {
		set("strechMinorAxis", value); //$NON-NLS-1$
	}

	public int getMajorSpacing() {
		return (Integer) get("majorSpacing"); //$NON-NLS-1$
	}

	public void setMajorSpacing(int value) {
		set("majorSpacing", value); //$NON-NLS-1$
	}
}
