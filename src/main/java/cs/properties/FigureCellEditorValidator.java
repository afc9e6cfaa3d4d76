package cs.properties;

import designer.property.AlphabetCellEditorValidator;

import vlspec.abstractsyntax.Alphabet;
import vlspec.layout.CompartmentFigure;

/**
 * Validates the name of a shape or a connection: not empty and not used in the alphabet.
 */
public class FigureCellEditorValidator extends AlphabetCellEditorValidator {

	public FigureCellEditorValidator(Alphabet alphabet, CompartmentFigure figure) {
		super(alphabet, figure);
	}
}
