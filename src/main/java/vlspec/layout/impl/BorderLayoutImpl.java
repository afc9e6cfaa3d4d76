package vlspec.layout.impl;

import vlspec.layout.BorderLayout;
import vlspec.layout.LayoutPackage;

/**
 * The implementation of {@link BorderLayout}; its features are kept in EMF's reflective storage.
 */
public class BorderLayoutImpl extends LayoutManagerImpl implements BorderLayout {

	/** Creates an object of the class BorderLayout. */
	public BorderLayoutImpl() {
		super(LayoutPackage.eINSTANCE.getBorderLayout());
	}

	public int getHorisontalSpacing() {
		return (Integer) get("horisontalSpacing"); //$NON-NLS-1$
	}

	public void setHorisontalSpacing(int value) {
		set("horisontalSpacing", value); //$NON-NLS-1$
	}

	public int getVerticalSpacing() {
		return (Integer) get("verticalSpacing"); //$NON-NLS-1$
	}

	public void setVerticalSpacing(int value) {
		set("verticalSpacing", value); //$NON-NLS-1$
	}
}
