package model.impl;

import model.LinkLayout;
import model.ModelPackage;

/**
 * The implementation of {@link LinkLayout}; its features are kept in EMF's reflective storage.
 */
public class LinkLayoutImpl extends LayoutElementImpl implements LinkLayout {

	/** Creates an object of the class LinkLayout. */
	public LinkLayoutImpl() {
		super(ModelPackage.eINSTANCE.getLinkLayout());
	}
}
