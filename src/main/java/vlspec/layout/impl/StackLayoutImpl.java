package vlspec.layout.impl;

import vlspec.layout.LayoutPackage;
import vlspec.layout.StackLayout;

/**
 * The implementation of {@link StackLayout}; its features are kept in EMF's reflective storage.
 */
public class StackLayoutImpl extends LayoutManagerImpl implements StackLayout {

	/** Creates an object of the class StackLayout. */
	public StackLayoutImpl() {
		super(LayoutPackage.eINSTANCE.getStackLayout());
	}
}
