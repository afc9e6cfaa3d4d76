/*
 * Turns a classifier id of the vlspec package into a new object of its implementation class. init
 * reaches the factory through VlspecPackageImpl.init, which builds and registers the vlspec,
 * layout and model packages together.
 */
package vlspec.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import vlspec.VLSpec;
import vlspec.VlspecFactory;
import vlspec.VlspecPackage;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.abstractsyntax.impl.AlphabetImpl;
import vlspec.abstractsyntax.impl.AttributeTypeImpl;
import vlspec.abstractsyntax.impl.LinkTypeImpl;
import vlspec.abstractsyntax.impl.SymbolTypeImpl;

/**
 * The factory of <code>vlspec</code>: creates the implementation classes.
 */
public class VlspecFactoryImpl extends BaseFactoryImpl implements VlspecFactory {

	/** Returns the factory of the registered package. */
	public static VlspecFactory init() {
		// The factory returned is the one passed to the package's constructor, so it is attached
		// to the registered package.
		return (VlspecFactory) VlspecPackageImpl.init().getEFactoryInstance();
	}

	@Override
	public EObject create(EClass eClass) {
		// Ids come from creation order in createClassifiers, where ModelElement is 0, VLSpec 1 and
		// Alphabet 2, and the VlspecPackage constants must agree with that order.
		switch (eClass.getClassifierID()) {
		case VlspecPackage.VL_SPEC:
			return createVLSpec();
		case VlspecPackage.ALPHABET:
			return createAlphabet();
		case VlspecPackage.SYMBOL_TYPE:
			return createSymbolType();
		case VlspecPackage.ATTRIBUTE_TYPE:
			return createAttributeType();
		case VlspecPackage.LINK_TYPE:
			return createLinkType();
		default:
			return super.create(eClass);
		}
	}

	/**
	 * The constructor takes its EClass from VlspecPackage.eINSTANCE, so the package is built
	 * before the object exists.
	 */
	public VLSpec createVLSpec() {
		return new VLSpecImpl();
	}

	public Alphabet createAlphabet() {
		return new AlphabetImpl();
	}

	public SymbolType createSymbolType() {
		return new SymbolTypeImpl();
	}

	public AttributeType createAttributeType() {
		return new AttributeTypeImpl();
	}

	public LinkType createLinkType() {
		return new LinkTypeImpl();
	}
}
