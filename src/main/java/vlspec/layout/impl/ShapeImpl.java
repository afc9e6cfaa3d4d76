package vlspec.layout.impl;

import org.eclipse.emf.common.util.EList;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.LayoutManager;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;

/**
 * The implementation of {@link Shape}; its features are kept in EMF's reflective storage.
 */
public class ShapeImpl extends FigureImpl implements Shape {

	/** Creates an object of the class Shape. */
	public ShapeImpl() {
		super(LayoutPackage.eINSTANCE.getShape());
	}

	/**
	 * Maps the ids of the features of the second supertype, CompartmentFigure, to their ids in
	 * Shape, which follow those of Figure.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == CompartmentFigure.class && baseFeatureID > 0) {
			return baseFeatureID + 7;
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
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

	public ShapeKind getKind() {
		return (ShapeKind) get("kind"); //$NON-NLS-1$
	}

	public void setKind(ShapeKind value) {
		set("kind", value); //$NON-NLS-1$
	}

	public Dimension getDefaultSize() {
		return (Dimension) get("defaultSize"); //$NON-NLS-1$
	}

	public void setDefaultSize(Dimension value) {
		set("defaultSize", value); //$NON-NLS-1$
	}

	public Dimension getMaximumSize() {
		return (Dimension) get("maximumSize"); //$NON-NLS-1$
	}

	public void setMaximumSize(Dimension value) {
		set("maximumSize", value); //$NON-NLS-1$
	}

	public boolean isResizable() {
		return (Boolean) get("resizable"); //$NON-NLS-1$
	}

	public void setResizable(boolean value) {
		set("resizable", value); //$NON-NLS-1$
	}

	public boolean isContentPane() {
		return (Boolean) get("contentPane"); //$NON-NLS-1$
	}

	public void setContentPane(boolean value) {
		set("contentPane", value); //$NON-NLS-1$
	}

	public LayoutManager getLayoutManager() {
		return (LayoutManager) get("layoutManager"); //$NON-NLS-1$
	}

	public void setLayoutManager(LayoutManager value) {
		set("layoutManager", value); //$NON-NLS-1$
	}

	public EList<Anchor> getAnchor() {
		return list("anchor"); //$NON-NLS-1$
	}

	public Dimension getCornerDimension() {
		return (Dimension) get("cornerDimension"); //$NON-NLS-1$
	}

	public void setCornerDimension(Dimension value) {
		set("cornerDimension", value); //$NON-NLS-1$
	}

	public EList<Point> getPoints() {
		return list("points"); //$NON-NLS-1$
	}

	public boolean isScrollable() {
		return (Boolean) get("scrollable"); //$NON-NLS-1$
	}

	public void setScrollable(boolean value) {
		set("scrollable", value); //$NON-NLS-1$
	}
}
