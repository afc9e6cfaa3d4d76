package vlspec.layout.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import vlspec.abstractsyntax.SymbolType;
import vlspec.impl.ModelElementImpl;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.ShapeState;

/**
 * The implementation of {@link CompartmentFigure}; its features are kept in EMF's reflective storage.
 */
public abstract class CompartmentFigureImpl extends ModelElementImpl implements CompartmentFigure {

	/** Gives the object the class <code>eClass</code>. */
	protected CompartmentFigureImpl(EClass eClass) {
		super(eClass);
	}

	public EList<ContainmentConstraint> getConstraintToChild() {
		return list("constraintToChild"); //$NON-NLS-1$
	}

	public SymbolType getSymbol() {
		return (SymbolType) get("symbol"); //$NON-NLS-1$
	}

	public void setSymbol(SymbolType value) {
		set("symbol", value); //$NON-NLS-1$
	}

	public ShapeState getState() {
		return (ShapeState) get("state"); //$NON-NLS-1$
	}

	public void setState(ShapeState value) {
		set("state", value); //$NON-NLS-1$
	}
}
