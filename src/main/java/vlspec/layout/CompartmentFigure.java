package vlspec.layout;

import org.eclipse.emf.common.util.EList;

import vlspec.ModelElement;
import vlspec.abstractsyntax.SymbolType;

/**
 * A figure of a symbol that holds child figures by containment constraints.
 */
public interface CompartmentFigure extends ModelElement {
	/** Returns the list of constraint to child (containment, opposite ContainmentConstraint.parent); feature 1. */
	EList<ContainmentConstraint> getConstraintToChild();

	/** Returns the symbol (container, opposite SymbolType.figure); feature 2. */
	SymbolType getSymbol();

	/** Sets the symbol. */
	void setSymbol(SymbolType value);

	/** Returns the state; feature 3. */
	ShapeState getState();

	/** Sets the state. */
	void setState(ShapeState value);
}
