/*
 * Turns an EClass of the layout package into a new implementation object, either through the
 * reflective create, which switches on the classifier id, or through the typed createX methods it
 * calls. The implementation constructors shown fetch their EClass from LayoutPackage.eINSTANCE, so
 * the package must be built before any object is created.
 */
package vlspec.layout.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import vlspec.impl.BaseFactoryImpl;
import vlspec.layout.Anchor;
import vlspec.layout.BorderLayout;
import vlspec.layout.Color;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.FlowLayout;
import vlspec.layout.Font;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.StackLayout;
import vlspec.layout.Text;
import vlspec.layout.ToolbarLayout;
import vlspec.layout.XYLayout;

/**
 * The factory of <code>vlspec.layout</code>: creates the implementation classes.
 */
public class LayoutFactoryImpl extends BaseFactoryImpl implements LayoutFactory {

	/** Returns the factory of the registered package. */
	public static LayoutFactory init() {
		// The factory is read from the package rather than built here, because the
		// LayoutPackageImpl constructor receives its factory.
		return (LayoutFactory) LayoutPackageImpl.init().getEFactoryInstance();
	}

	@Override
	public EObject create(EClass eClass) {
		// Per LayoutPackageImpl's class comment, the classifier ids follow the order of
		// createClassifiers. Figure, CompartmentFigure and LayoutManager, created there as
		// abstract, have no case, and neither do the five enumerations.
		switch (eClass.getClassifierID()) {
		case LayoutPackage.SHAPE:
			return createShape();
		case LayoutPackage.CONNECTION:
			return createConnection();
		case LayoutPackage.TEXT:
			return createText();
		case LayoutPackage.CONTAINMENT_CONSTRAINT:
			return createContainmentConstraint();
		case LayoutPackage.ANCHOR:
			return createAnchor();
		case LayoutPackage.XY_LAYOUT:
			return createXYLayout();
		case LayoutPackage.STACK_LAYOUT:
			return createStackLayout();
		case LayoutPackage.BORDER_LAYOUT:
			return createBorderLayout();
		case LayoutPackage.FLOW_LAYOUT:
			return createFlowLayout();
		case LayoutPackage.TOOLBAR_LAYOUT:
			return createToolbarLayout();
		case LayoutPackage.COLOR:
			return createColor();
		case LayoutPackage.DIMENSION:
			return createDimension();
		case LayoutPackage.POINT:
			return createPoint();
		case LayoutPackage.FONT:
			return createFont();
		default:
			// Every id without a case here goes to BaseFactoryImpl's create.
			return super.create(eClass);
		}
	}

	/**
	 * Each typed method builds a new object on every call. ConnectionImpl's constructor also
	 * creates its stroke Color through LayoutFactory.eINSTANCE.
	 */
	public Shape createShape() {
		return new ShapeImpl();
	}

	public Connection createConnection() {
		return new ConnectionImpl();
	}

	public Text createText() {
		return new TextImpl();
	}

	public ContainmentConstraint createContainmentConstraint() {
		return new ContainmentConstraintImpl();
	}

	public Anchor createAnchor() {
		return new AnchorImpl();
	}

	public XYLayout createXYLayout() {
		return new XYLayoutImpl();
	}

	public StackLayout createStackLayout() {
		return new StackLayoutImpl();
	}

	public BorderLayout createBorderLayout() {
		return new BorderLayoutImpl();
	}

	public FlowLayout createFlowLayout() {
		return new FlowLayoutImpl();
	}

	public ToolbarLayout createToolbarLayout() {
		return new ToolbarLayoutImpl();
	}

	public Color createColor() {
		return new ColorImpl();
	}

	public Dimension createDimension() {
		return new DimensionImpl();
	}

	public Point createPoint() {
		return new PointImpl();
	}

	public Font createFont() {
		return new FontImpl();
	}
}
