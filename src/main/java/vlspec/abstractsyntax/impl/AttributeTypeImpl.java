package vlspec.abstractsyntax.impl;

import org.eclipse.emf.common.util.EList;

import vlspec.VlspecPackage;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.impl.ModelElementImpl;
import vlspec.layout.Text;

/**
 * The implementation of {@link AttributeType}; its features are kept in EMF's reflective storage.
 */
public class AttributeTypeImpl extends ModelElementImpl implements AttributeType {

	/** Creates an object of the class AttributeType. */
	public AttributeTypeImpl() {
		super(VlspecPackage.eINSTANCE.getAttributeType());
	}

	public SymbolType getSymbolType() {
		return (SymbolType) get("symbolType"); //$NON-NLS-1$
	}

	public void setSymbolType(SymbolType value) {
		set("symbolType", value); //$NON-NLS-1$
	}

	public EList<Text> getText() {
		return list("text"); //$NON-NLS-1$
	}
}
