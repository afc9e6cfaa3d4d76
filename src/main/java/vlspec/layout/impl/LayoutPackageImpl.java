/*
 * Builds the layout metamodel in code. createClassifiers makes the EClasses and EEnums,
 * createFeatures adds supertypes, attributes and references, and createOpposites links paired
 * references by name. These steps must run in this order, because features use the classifier
 * fields and opposites look up features by name. The getters hand out the fields, which the Impl
 * constructors read through LayoutPackage.eINSTANCE.
 */
package vlspec.layout.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EcorePackage;

import vlspec.impl.BasePackageImpl;
import vlspec.impl.VlspecPackageImpl;
import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.BorderLayout;
import vlspec.layout.Color;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.Figure;
import vlspec.layout.FlowLayout;
import vlspec.layout.Font;
import vlspec.layout.LayoutKind;
import vlspec.layout.LayoutManager;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.StackLayout;
import vlspec.layout.Text;
import vlspec.layout.ToolbarLayout;
import vlspec.layout.XYLayout;

/**
 * The EPackage of <code>vlspec.layout</code>, built in code. Classifiers and features are created in the
 * order of their ids.
 */
public class LayoutPackageImpl extends BasePackageImpl implements LayoutPackage {

	/**
	 * Set by createClassifiers and null until then.
	 */
	private EClass figure;
	private EClass compartmentFigure;
	private EClass shape;
	private EClass connection;
	private EClass text;
	private EClass containmentConstraint;
	private EClass anchor;
	private EClass layoutManager;
	private EClass xyLayout;
	private EClass stackLayout;
	private EClass borderLayout;
	private EClass flowLayout;
	private EClass toolbarLayout;
	private EClass color;
	private EClass dimension;
	private EClass point;
	private EClass font;
	private EEnum shapeKind;
	private EEnum anchorKind;
	private EEnum connectionRouter;
	private EEnum layoutKind;
	private EEnum shapeState;

	/** Builds and registers the packages once; returns this one. */
	public static LayoutPackage init() {
		// The layout package is built through VlspecPackageImpl, since createFeatures and
		// createOpposites need that package's ModelElement, SymbolType and AttributeType.
		return VlspecPackageImpl.layoutPackage();
	}

	/** Creates the empty package with its factory. */
	public LayoutPackageImpl(LayoutFactoryImpl factory) {
		super(eNS_URI, eNAME, factory);
	}

	/** Creates the classes and enumerations. */
	public void createClassifiers() {
		// The second argument is true only for Figure, CompartmentFigure and LayoutManager, whose
		// Impl classes are abstract and which LayoutFactoryImpl.create has no case for. Per the
		// class comment, this call order fixes the classifier ids.
		figure = createClass(Figure.class, true);
		compartmentFigure = createClass(CompartmentFigure.class, true);
		shape = createClass(Shape.class, false);
		connection = createClass(Connection.class, false);
		text = createClass(Text.class, false);
		containmentConstraint = createClass(ContainmentConstraint.class, false);
		anchor = createClass(Anchor.class, false);
		layoutManager = createClass(LayoutManager.class, true);
		xyLayout = createClass(XYLayout.class, false);
		stackLayout = createClass(StackLayout.class, false);
		borderLayout = createClass(BorderLayout.class, false);
		flowLayout = createClass(FlowLayout.class, false);
		toolbarLayout = createClass(ToolbarLayout.class, false);
		color = createClass(Color.class, false);
		dimension = createClass(Dimension.class, false);
		point = createClass(Point.class, false);
		font = createClass(Font.class, false);
		// Each EEnum is built from a Java enum's constants; ShapeState's literals take their
		// ordinals as values, PRIMARY 0 and SECONDARY 1.
		shapeKind = createEnum(ShapeKind.values());
		anchorKind = createEnum(AnchorKind.values());
		connectionRouter = createEnum(ConnectionRouter.values());
		layoutKind = createEnum(LayoutKind.values());
		shapeState = createEnum(ShapeState.values());
	}

	/** Adds the supertypes and the features, in the order of the feature ids. */
	public void createFeatures(VlspecPackageImpl vlspec) {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		// Only Figure, CompartmentFigure and ContainmentConstraint get ModelElement as a
		// supertype, matching their Impl classes, which extend ModelElementImpl. Anchor,
		// LayoutManager, Color, Dimension, Point and Font get no supertype, and their Impl classes
		// extend ModelObjectImpl.
		figure.getESuperTypes().add(vlspec.getModelElement());
		// In reference, the fourth argument makes the reference many-valued and the fifth makes it
		// containment. borderColor is one contained Color, while constraintToChild (true, true) is
		// a contained list, so its getter returns an EList.
		reference(figure, color, "borderColor", false, true); //$NON-NLS-1$
		// The last argument is a default given as a literal string, or null.
		attribute(figure, ecore.getEInt(), "borderWidth", null); //$NON-NLS-1$
		attribute(figure, ecore.getEBoolean(), "opaque", null); //$NON-NLS-1$
		reference(figure, containmentConstraint, "constraintToParent", false, false); //$NON-NLS-1$
		reference(figure, dimension, "minimumSize", false, true); //$NON-NLS-1$
		attribute(figure, ecore.getEInt(), "borderStyle", null); //$NON-NLS-1$
		// fillColor is Figure's seventh own feature, and that count is the 7 that
		// ShapeImpl.eDerivedStructuralFeatureID adds to CompartmentFigure's ids.
		reference(figure, color, "fillColor", false, true); //$NON-NLS-1$
		compartmentFigure.getESuperTypes().add(vlspec.getModelElement());
		reference(compartmentFigure, containmentConstraint, "constraintToChild", true, true); //$NON-NLS-1$
		reference(compartmentFigure, vlspec.getSymbolType(), "symbol", false, false); //$NON-NLS-1$
		attribute(compartmentFigure, shapeState, "state", null); //$NON-NLS-1$
		// Figure has to stay the first supertype, so that Shape's ids continue Figure's.
		// CompartmentFigure's features follow: constraintToChild, id 1 in CompartmentFigure,
		// becomes 8 in Shape through ShapeImpl's +7, then symbol is 9 and state is 10.
		shape.getESuperTypes().add(figure);
		shape.getESuperTypes().add(compartmentFigure);
		attribute(shape, shapeKind, "kind", null); //$NON-NLS-1$
		reference(shape, dimension, "defaultSize", false, true); //$NON-NLS-1$
		reference(shape, dimension, "maximumSize", false, true); //$NON-NLS-1$
		attribute(shape, ecore.getEBoolean(), "resizable", null); //$NON-NLS-1$
		attribute(shape, ecore.getEBoolean(), "contentPane", null); //$NON-NLS-1$
		reference(shape, layoutManager, "layoutManager", false, true); //$NON-NLS-1$
		reference(shape, anchor, "anchor", true, true); //$NON-NLS-1$
		reference(shape, dimension, "cornerDimension", false, true); //$NON-NLS-1$
		reference(shape, point, "points", true, true); //$NON-NLS-1$
		attribute(shape, ecore.getEBoolean(), "scrollable", null); //$NON-NLS-1$
		// Connection has CompartmentFigure as its only supertype, so it has no border, fill or
		// minimum size, and ConnectionImpl extends CompartmentFigureImpl.
		connection.getESuperTypes().add(compartmentFigure);
		// strokeWidth and strokeStyle both default to "1", which ConnectionImpl's comment
		// describes as width 1 and a solid line.
		attribute(connection, ecore.getEInt(), "strokeWidth", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		reference(connection, color, "strokeColor", false, true); //$NON-NLS-1$
		attribute(connection, ecore.getEInt(), "strokeStyle", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		attribute(connection, connectionRouter, "router", null); //$NON-NLS-1$
		// Many-valued but not containment; Shape.anchor is the only containment reference to
		// Anchor declared here.
		reference(connection, anchor, "beginAnchor", true, false); //$NON-NLS-1$
		reference(connection, anchor, "endAnchor", true, false); //$NON-NLS-1$
		text.getESuperTypes().add(figure);
		reference(text, font, "font", false, true); //$NON-NLS-1$
		reference(text, color, "fontColor", false, true); //$NON-NLS-1$
		reference(text, vlspec.getAttributeType(), "attributeType", false, false); //$NON-NLS-1$
		containmentConstraint.getESuperTypes().add(vlspec.getModelElement());
		attribute(containmentConstraint, ecore.getEInt(), "align", null); //$NON-NLS-1$
		reference(containmentConstraint, point, "referencePoint", false, true); //$NON-NLS-1$
		reference(containmentConstraint, figure, "child", false, false); //$NON-NLS-1$
		reference(containmentConstraint, compartmentFigure, "parent", false, false); //$NON-NLS-1$
		attribute(anchor, anchorKind, "kind", null); //$NON-NLS-1$
		// Both relative coordinates default to "0.5", read back by AnchorImpl as a Double.
		attribute(anchor, ecore.getEDouble(), "relativeX", "0.5"); //$NON-NLS-1$ //$NON-NLS-2$
		attribute(anchor, ecore.getEDouble(), "relativeY", "0.5"); //$NON-NLS-1$ //$NON-NLS-2$
		reference(anchor, shape, "definedAt", false, false); //$NON-NLS-1$
		reference(anchor, shape, "shapeFigure", false, false); //$NON-NLS-1$
		// kind is LayoutManager's only feature, so each layout subclass numbers its own features
		// from 1, as ToolbarLayout's interface shows.
		attribute(layoutManager, layoutKind, "kind", null); //$NON-NLS-1$
		xyLayout.getESuperTypes().add(layoutManager);
		stackLayout.getESuperTypes().add(layoutManager);
		borderLayout.getESuperTypes().add(layoutManager);
		attribute(borderLayout, ecore.getEInt(), "horisontalSpacing", null); //$NON-NLS-1$
		attribute(borderLayout, ecore.getEInt(), "verticalSpacing", null); //$NON-NLS-1$
		flowLayout.getESuperTypes().add(layoutManager);
		attribute(flowLayout, ecore.getEBoolean(), "horisontal", null); //$NON-NLS-1$
		attribute(flowLayout, ecore.getEInt(), "majorAlignment", null); //$NON-NLS-1$
		attribute(flowLayout, ecore.getEInt(), "majorSpacing", null); //$NON-NLS-1$
		attribute(flowLayout, ecore.getEInt(), "minorAlignment", null); //$NON-NLS-1$
		attribute(flowLayout, ecore.getEInt(), "minorSpacing", null); //$NON-NLS-1$
		toolbarLayout.getESuperTypes().add(layoutManager);
		attribute(toolbarLayout, ecore.getEBoolean(), "horizontal", null); //$NON-NLS-1$
		attribute(toolbarLayout, ecore.getEBoolean(), "strechMajorAxis", null); //$NON-NLS-1$
		attribute(toolbarLayout, ecore.getEBoolean(), "strechMinorAxis", null); //$NON-NLS-1$
		attribute(toolbarLayout, ecore.getEInt(), "majorSpacing", null); //$NON-NLS-1$
		attribute(color, ecore.getEInt(), "red", null); //$NON-NLS-1$
		attribute(color, ecore.getEInt(), "green", null); //$NON-NLS-1$
		attribute(color, ecore.getEInt(), "blue", null); //$NON-NLS-1$
		attribute(dimension, ecore.getEInt(), "width", null); //$NON-NLS-1$
		attribute(dimension, ecore.getEInt(), "height", null); //$NON-NLS-1$
		attribute(point, ecore.getEInt(), "x", null); //$NON-NLS-1$
		attribute(point, ecore.getEInt(), "y", null); //$NON-NLS-1$
		attribute(font, ecore.getEString(), "name", null); //$NON-NLS-1$
		attribute(font, ecore.getEInt(), "height", null); //$NON-NLS-1$
		attribute(font, ecore.getEInt(), "style", null); //$NON-NLS-1$
	}

	/** Pairs the references with their opposites. */
	public void createOpposites(VlspecPackageImpl vlspec) {
		// Features are found by name, so each name must match one declared in createFeatures or in
		// the vlspec package. Pairs inside this package are declared from both ends, for example
		// this line and the matching containmentConstraint line below.
		opposite(figure, "constraintToParent", containmentConstraint, "child"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(compartmentFigure, "constraintToChild", containmentConstraint, "parent"); //$NON-NLS-1$ //$NON-NLS-2$
		// SymbolType.figure and AttributeType.text belong to the vlspec package, so those features
		// must exist before this method runs.
		opposite(compartmentFigure, "symbol", vlspec.getSymbolType(), "figure"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(shape, "anchor", anchor, "shapeFigure"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(text, "attributeType", vlspec.getAttributeType(), "text"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(containmentConstraint, "child", figure, "constraintToParent"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(containmentConstraint, "parent", compartmentFigure, "constraintToChild"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(anchor, "shapeFigure", shape, "anchor"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public EClass getFigure() {
		return figure;
	}

	public EClass getCompartmentFigure() {
		return compartmentFigure;
	}

	public EClass getShape() {
		return shape;
	}

	public EClass getConnection() {
		return connection;
	}

	public EClass getText() {
		return text;
	}

	public EClass getContainmentConstraint() {
		return containmentConstraint;
	}

	public EClass getAnchor() {
		return anchor;
	}

	public EClass getLayoutManager() {
		return layoutManager;
	}

	public EClass getXYLayout() {
		return xyLayout;
	}

	public EClass getStackLayout() {
		return stackLayout;
	}

	public EClass getBorderLayout() {
		return borderLayout;
	}

	public EClass getFlowLayout() {
		return flowLayout;
	}

	public EClass getToolbarLayout() {
		return toolbarLayout;
	}

	public EClass getColor() {
		return color;
	}

	public EClass getDimension() {
		return dimension;
	}

	public EClass getPoint() {
		return point;
	}

	public EClass getFont() {
		return font;
	}

	/**
	 * The EEnums that type the kind, router and state attributes.
	 */
	public EEnum getShapeKind() {
		return shapeKind;
	}

	public EEnum getAnchorKind() {
		return anchorKind;
	}

	public EEnum getConnectionRouter() {
		return connectionRouter;
	}

	public EEnum getLayoutKind() {
		return layoutKind;
	}

	public EEnum getShapeState() {
		return shapeState;
	}
}
