package vlspec.layout.impl;

import vlspec.layout.LayoutPackage;
import vlspec.layout.XYLayout;

/**
 * The implementation of {@link XYLayout}; its features are kept in EMF's reflective storage.
 */
public class XYLayoutImpl extends LayoutManagerImpl implements XYLayout {

	/** Creates an object of the class XYLayout. */
	public XYLayoutImpl() {
		super(LayoutPackage.eINSTANCE.getXYLayout());
	}
}
