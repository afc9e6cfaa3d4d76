package cs.properties;

import designer.property.AlphabetCellEditorValidator;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Text;

/**
 * Validates the name of a text figure: not empty and not used in its symbol type.
 */
public class TextFigureCellEditorValidator extends AlphabetCellEditorValidator {

	public TextFigureCellEditorValidator(SymbolType symbolType, Text text) {
		super(symbolType, text);
	}
}
