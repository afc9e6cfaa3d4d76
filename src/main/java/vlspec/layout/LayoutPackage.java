package vlspec.layout;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The EPackage of <code>vlspec.layout</code>. A feature id is the feature's position in its class's
 * eAllStructuralFeatures; the edit parts switch on these ids.
 */
public interface LayoutPackage extends EPackage {
	/** The package name. */
	String eNAME = "layout"; //$NON-NLS-1$

	/** The package namespace URI. */
	String eNS_URI = "http:///vlspec/layout.ecore"; //$NON-NLS-1$

	/** The package namespace prefix. */
	String eNS_PREFIX = "layout"; //$NON-NLS-1$

	/** The singleton, registered when first used. */
	LayoutPackage eINSTANCE = vlspec.layout.impl.LayoutPackageImpl.init();

	/** The classifier id of Figure. */
	int FIGURE = 0;

	/** The classifier id of CompartmentFigure. */
	int COMPARTMENT_FIGURE = 1;

	/** The classifier id of Shape. */
	int SHAPE = 2;

	/** The classifier id of Connection. */
	int CONNECTION = 3;

	/** The classifier id of Text. */
	int TEXT = 4;

	/** The classifier id of ContainmentConstraint. */
	int CONTAINMENT_CONSTRAINT = 5;

	/** The classifier id of Anchor. */
	int ANCHOR = 6;

	/** The classifier id of LayoutManager. */
	int LAYOUT_MANAGER = 7;

	/** The classifier id of XYLayout. */
	int XY_LAYOUT = 8;

	/** The classifier id of StackLayout. */
	int STACK_LAYOUT = 9;

	/** The classifier id of BorderLayout. */
	int BORDER_LAYOUT = 10;

	/** The classifier id of FlowLayout. */
	int FLOW_LAYOUT = 11;

	/** The classifier id of ToolbarLayout. */
	int TOOLBAR_LAYOUT = 12;

	/** The classifier id of Color. */
	int COLOR = 13;

	/** The classifier id of Dimension. */
	int DIMENSION = 14;

	/** The classifier id of Point. */
	int POINT = 15;

	/** The classifier id of Font. */
	int FONT = 16;

	/** The classifier id of ShapeKind. */
	int SHAPE_KIND = 17;

	/** The classifier id of AnchorKind. */
	int ANCHOR_KIND = 18;

	/** The classifier id of ConnectionRouter. */
	int CONNECTION_ROUTER = 19;

	/** The classifier id of LayoutKind. */
	int LAYOUT_KIND = 20;

	/** The classifier id of ShapeState. */
	int SHAPE_STATE = 21;

	/** Returns the class Figure. */
	EClass getFigure();

	/** Returns the class CompartmentFigure. */
	EClass getCompartmentFigure();

	/** Returns the class Shape. */
	EClass getShape();

	/** Returns the class Connection. */
	EClass getConnection();

	/** Returns the class Text. */
	EClass getText();

	/** Returns the class ContainmentConstraint. */
	EClass getContainmentConstraint();

	/** Returns the class Anchor. */
	EClass getAnchor();

	/** Returns the class LayoutManager. */
	EClass getLayoutManager();

	/** Returns the class XYLayout. */
	EClass getXYLayout();

	/** Returns the class StackLayout. */
	EClass getStackLayout();

	/** Returns the class BorderLayout. */
	EClass getBorderLayout();

	/** Returns the class FlowLayout. */
	EClass getFlowLayout();

	/** Returns the class ToolbarLayout. */
	EClass getToolbarLayout();

	/** Returns the class Color. */
	EClass getColor();

	/** Returns the class Dimension. */
	EClass getDimension();

	/** Returns the class Point. */
	EClass getPoint();

	/** Returns the class Font. */
	EClass getFont();

	/** Returns the enumeration ShapeKind. */
	EEnum getShapeKind();

	/** Returns the enumeration AnchorKind. */
	EEnum getAnchorKind();

	/** Returns the enumeration ConnectionRouter. */
	EEnum getConnectionRouter();

	/** Returns the enumeration LayoutKind. */
	EEnum getLayoutKind();

	/** Returns the enumeration ShapeState. */
	EEnum getShapeState();
}
