package vlspec.abstractsyntax.impl;

import org.eclipse.emf.common.util.EList;

import vlspec.VLSpec;
import vlspec.VlspecPackage;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.impl.ModelElementImpl;

/**
 * The implementation of {@link Alphabet}; its features are kept in EMF's reflective storage.
 */
public class AlphabetImpl extends ModelElementImpl implements Alphabet {

	/** Creates an object of the class Alphabet. */
	public AlphabetImpl() {
		super(VlspecPackage.eINSTANCE.getAlphabet());
	}

	public EList<SymbolType> getSymbolType() {
		return list("symbolType"); //$NON-NLS-1$
	}

	public EList<LinkType> getLinkTypes() {
		return list("linkTypes"); //$NON-NLS-1$
	}

	public VLSpec getVlspec() {
		return (VLSpec) get("vlspec"); //$NON-NLS-1$
	}

	public void setVlspec(VLSpec value) {
		set("vlspec", value); //$NON-NLS-1$
	}
}
