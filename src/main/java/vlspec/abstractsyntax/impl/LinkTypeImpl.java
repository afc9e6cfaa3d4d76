package vlspec.abstractsyntax.impl;

import vlspec.VlspecPackage;
import vlspec.abstractsyntax.LinkType;
import vlspec.impl.ModelElementImpl;

/**
 * The implementation of {@link LinkType}; its features are kept in EMF's reflective storage.
 */
public class LinkTypeImpl extends ModelElementImpl implements LinkType {

	/** Creates an object of the class LinkType. */
	public LinkTypeImpl() {
		super(VlspecPackage.eINSTANCE.getLinkType());
	}
}
