package vlspec.abstractsyntax;

import org.eclipse.emf.common.util.EList;

import vlspec.ModelElement;
import vlspec.layout.Text;

/**
 * An attribute of a symbol type, shown by texts.
 */
public interface AttributeType extends ModelElement {
	/** Returns the symbol type (container, opposite SymbolType.attributes); feature 1. */
	SymbolType getSymbolType();

	/** Sets the symbol type. */
	void setSymbolType(SymbolType value);

	/** Returns the list of text (containment, opposite Text.attributeType); feature 2. */
	EList<Text> getText();
}
