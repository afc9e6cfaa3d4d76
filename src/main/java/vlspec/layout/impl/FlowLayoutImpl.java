package vlspec.layout.impl;

import vlspec.layout.FlowLayout;
import vlspec.layout.LayoutPackage;

/**
 * The implementation of {@link FlowLayout}; its features are kept in EMF's reflective storage.
 */
public class FlowLayoutImpl extends LayoutManagerImpl implements FlowLayout {

	/** Creates an object of the class FlowLayout. */
	public FlowLayoutImpl() {
		super(LayoutPackage.eINSTANCE.getFlowLayout());
	}

	public boolean isHorisontal() {
		return (Boolean) get("horisontal"); //$NON-NLS-1$
	}

	public void setHorisontal(boolean value) {
		set("horisontal", value); //$NON-NLS-1$
	}

	public int getMajorAlignment() {
		return (Integer) get("majorAlignment"); //$NON-NLS-1$
	}

	public void setMajorAlignment(int value) {
		set("majorAlignment", value); //$NON-NLS-1$
	}

	public int getMajorSpacing() {
		return (Integer) get("majorSpacing"); //$NON-NLS-1$
	}

	public void setMajorSpacing(int value) {
		set("majorSpacing", value); //$NON-NLS-1$
	}

	public int getMinorAlignment() {
		return (Integer) get("minorAlignment"); //$NON-NLS-1$
	}

	public void setMinorAlignment(int value) {
		set("minorAlignment", value); //$NON-NLS-1$
	}

	public int getMinorSpacing() {
		return (Integer) get("minorSpacing"); //$NON-NLS-1$
	}

	public void setMinorSpacing(int value) {
		set("minorSpacing", value); //$NON-NLS-1$
	}
}
