package vlspec.abstractsyntax;

import org.eclipse.emf.common.util.EList;

import vlspec.ModelElement;
import vlspec.layout.CompartmentFigure;

/**
 * A node or edge symbol of the alphabet with its figures and attributes.
 */
public interface SymbolType extends ModelElement {
	/** Returns the role; feature 1. */
	SymbolRole getRole();

	/** Sets the role. */
	void setRole(SymbolRole value);

	/** Returns the super; feature 2. */
	SymbolType getSuper();

	/** Sets the super. */
	void setSuper(SymbolType value);

	/** Returns the container node flag; feature 3. */
	boolean isContainerNode();

	/** Sets the container node flag. */
	void setContainerNode(boolean value);

	/** Returns the alphabet (container, opposite Alphabet.symbolType); feature 4. */
	Alphabet getAlphabet();

	/** Sets the alphabet. */
	void setAlphabet(Alphabet value);

	/** Returns the list of figure (containment, opposite CompartmentFigure.symbol); feature 5. */
	EList<CompartmentFigure> getFigure();

	/** Returns the list of attributes (containment, opposite AttributeType.symbolType); feature 6. */
	EList<AttributeType> getAttributes();
}
