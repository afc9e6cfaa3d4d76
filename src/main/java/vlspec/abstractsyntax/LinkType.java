package vlspec.abstractsyntax;

import vlspec.ModelElement;

/**
 * A link type of the alphabet.
 */
public interface LinkType extends ModelElement {

}
