package vlspec.impl;

import vlspec.VLSpec;
import vlspec.VlspecPackage;
import vlspec.abstractsyntax.Alphabet;

/**
 * The implementation of {@link VLSpec}; its features are kept in EMF's reflective storage.
 */
public class VLSpecImpl extends ModelElementImpl implements VLSpec {

	/** Creates an object of the class VLSpec. */
	public VLSpecImpl() {
		super(VlspecPackage.eINSTANCE.getVLSpec());
	}

	public Alphabet getAlphabet() {
		return (Alphabet) get("alphabet"); //$NON-NLS-1$
	}

	public void setAlphabet(Alphabet value) {
		set("alphabet", value); //$NON-NLS-1$
	}
}
