package vlspec;

import vlspec.abstractsyntax.Alphabet;

/**
 * The root of a visual language specification.
 */
public interface VLSpec extends ModelElement {
	/** Returns the alphabet (containment, opposite Alphabet.vlspec); feature 1. */
	Alphabet getAlphabet();

	/** Sets the alphabet. */
	void setAlphabet(Alphabet value);
}
