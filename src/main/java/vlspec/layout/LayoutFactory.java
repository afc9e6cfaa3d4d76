package vlspec.layout;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of <code>vlspec.layout</code>.
 */
public interface LayoutFactory extends EFactory {
	/** The singleton. */
	LayoutFactory eINSTANCE = vlspec.layout.impl.LayoutFactoryImpl.init();

	/** Returns a new shape. */
	Shape createShape();

	/** Returns a new connection. */
	Connection createConnection();

	/** Returns a new text. */
	Text createText();

	/** Returns a new containment constraint. */
	ContainmentConstraint createContainmentConstraint();

	/** Returns a new anchor. */
	Anchor createAnchor();

	/** Returns a new x y layout. */
	XYLayout createXYLayout();

	/** Returns a new stack layout. */
	StackLayout createStackLayout();

	/** Returns a new border layout. */
	BorderLayout createBorderLayout();

	/** Returns a new flow layout. */
	FlowLayout createFlowLayout();

	/** Returns a new toolbar layout. */
	ToolbarLayout createToolbarLayout();

	/** Returns a new color. */
	Color createColor();

	/** Returns a new dimension. */
	Dimension createDimension();

	/** Returns a new point. */
	Point createPoint();

	/** Returns a new font. */
	Font createFont();
}
