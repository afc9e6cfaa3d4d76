package vlspec.abstractsyntax;

import org.eclipse.emf.common.util.EList;

import vlspec.ModelElement;
import vlspec.VLSpec;

/**
 * The symbol and link types of a language.
 */
public interface Alphabet extends ModelElement {
	/** Returns the list of symbol type (containment, opposite SymbolType.alphabet); feature 1. */
	EList<SymbolType> getSymbolType();

	/** Returns the list of link types (containment); feature 2. */
	EList<LinkType> getLinkTypes();

	/** Returns the vlspec (container, opposite VLSpec.alphabet); feature 3. */
	VLSpec getVlspec();

	/** Sets the vlspec. */
	void setVlspec(VLSpec value);
}
