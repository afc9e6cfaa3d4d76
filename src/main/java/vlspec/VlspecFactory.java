package vlspec;

import org.eclipse.emf.ecore.EFactory;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolType;

/**
 * The factory of <code>vlspec</code>.
 */
public interface VlspecFactory extends EFactory {
	/** The singleton. */
	VlspecFactory eINSTANCE = vlspec.impl.VlspecFactoryImpl.init();

	/** Returns a new VLSpec. */
	VLSpec createVLSpec();

	/** Returns a new alphabet. */
	Alphabet createAlphabet();

	/** Returns a new symbol type. */
	SymbolType createSymbolType();

	/** Returns a new attribute type. */
	AttributeType createAttributeType();

	/** Returns a new link type. */
	LinkType createLinkType();
}
