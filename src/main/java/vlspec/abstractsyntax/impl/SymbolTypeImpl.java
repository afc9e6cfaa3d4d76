package vlspec.abstractsyntax.impl;

import org.eclipse.emf.common.util.EList;

import vlspec.VlspecPackage;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.impl.ModelElementImpl;
import vlspec.layout.CompartmentFigure;

/**
 * The implementation of {@link SymbolType}; its features are kept in EMF's reflective storage.
 */
public class SymbolTypeImpl extends ModelElementImpl implements SymbolType {

	/** Creates an object of the class SymbolType. */
	public SymbolTypeImpl() {
		super(VlspecPackage.eINSTANCE.getSymbolType());
	}

	public SymbolRole getRole() {
		return (SymbolRole) get("role"); //$NON-NLS-1$
	}

	public void setRole(SymbolRole value) {
		set("role", value); //$NON-NLS-1$
	}

	public SymbolType getSuper() {
		return (SymbolType) get("super"); //$NON-NLS-1$
	}

	public void setSuper(SymbolType value) {
		set("super", value); //$NON-NLS-1$
	}

	public boolean isContainerNode() {
		return (Boolean) get("containerNode"); //$NON-NLS-1$
	}

	public void setContainerNode(boolean value) {
		set("containerNode", value); //$NON-NLS-1$
	}

	public Alphabet getAlphabet() {
		return (Alphabet) get("alphabet"); //$NON-NLS-1$
	}

	public void setAlphabet(Alphabet value) {
		set("alphabet", value); //$NON-NLS-1$
	}

	public EList<CompartmentFigure> getFigure() {
		return list("figure"); //$NON-NLS-1$
	}

	public EList<AttributeType> getAttributes() {
		return list("attributes"); //$NON-NLS-1$
	}
}
