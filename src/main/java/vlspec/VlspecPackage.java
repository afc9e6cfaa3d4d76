package vlspec;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The EPackage of <code>vlspec</code>. A feature id is the feature's position in its class's
 * eAllStructuralFeatures; the edit parts switch on these ids.
 */
public interface VlspecPackage extends EPackage {
	/** The package name. */
	String eNAME = "vlspec"; //$NON-NLS-1$

	/** The package namespace URI. */
	String eNS_URI = "http:///vlspec.ecore"; //$NON-NLS-1$

	/** The package namespace prefix. */
	String eNS_PREFIX = "vlspec"; //$NON-NLS-1$

	/** The singleton, registered when first used. */
	VlspecPackage eINSTANCE = vlspec.impl.VlspecPackageImpl.init();

	/** The classifier id of ModelElement. */
	int MODEL_ELEMENT = 0;

	/** The classifier id of VLSpec. */
	int VL_SPEC = 1;

	/** The classifier id of Alphabet. */
	int ALPHABET = 2;

	/** The classifier id of SymbolType. */
	int SYMBOL_TYPE = 3;

	/** The classifier id of AttributeType. */
	int ATTRIBUTE_TYPE = 4;

	/** The classifier id of LinkType. */
	int LINK_TYPE = 5;

	/** The classifier id of SymbolRole. */
	int SYMBOL_ROLE = 6;

	/** Returns the class ModelElement. */
	EClass getModelElement();

	/** Returns the class VLSpec. */
	EClass getVLSpec();

	/** Returns the class Alphabet. */
	EClass getAlphabet();

	/** Returns the class SymbolType. */
	EClass getSymbolType();

	/** Returns the class AttributeType. */
	EClass getAttributeType();

	/** Returns the class LinkType. */
	EClass getLinkType();

	/** Returns the enumeration SymbolRole. */
	EEnum getSymbolRole();
}
