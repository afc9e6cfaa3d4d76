/*
 * Tests the specification and layout EMF models on one fixture built by build(). The fixture has a
 * node symbol whose ellipse shape nests a secondary shape and a text and carries an XY anchor, an
 * edge symbol whose connection begins at that anchor, and a container with layouts for the outer
 * shape, its inner shape and the connection. One test saves the fixture to an XMI file and checks
 * references and attributes after loading it into a new resource set. Another records notification
 * feature ids through adapters, and the last looks up layout elements by figure.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import vlspec.VLSpec;
import vlspec.VlspecFactory;
import vlspec.VlspecPackage;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.Connection;
import vlspec.layout.Figure;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.Text;

/**
 * The EMF models: a .vlspec file round-trips, notifications carry the ids the edit parts
 * switch on, and layout elements are found by figure.
 */
public class ModelTest {

	/**
	 * Short handles to the layout, specification and layout-model factories used throughout.
	 */
	private static final LayoutFactory L = LayoutFactory.eINSTANCE;

	private static final VlspecFactory V = VlspecFactory.eINSTANCE;

	private static final ModelFactory M = ModelFactory.eINSTANCE;

	/** A node symbol with a shape holding a nested shape and a text, an edge symbol with a connection. */
	private static LayoutContainer build() {
		VLSpec spec = V.createVLSpec();
		Alphabet alphabet = V.createAlphabet();
		spec.setAlphabet(alphabet);
		// A link type with no settings, there only so that the list's size can be checked after
		// loading.
		alphabet.getLinkTypes().add(V.createLinkType());
		SymbolType node = V.createSymbolType();
		SymbolType edge = V.createSymbolType();
		edge.setRole(SymbolRole.EDGE);
		alphabet.getSymbolType().addAll(Arrays.asList(node, edge));
		AttributeType attribute = V.createAttributeType();
		node.getAttributes().add(attribute);
		Shape outer = L.createShape();
		outer.setKind(ShapeKind.ELLIPSE);
		Shape inner = L.createShape();
		inner.setState(ShapeState.SECONDARY);
		node.getFigure().addAll(Arrays.asList(outer, inner));
		Text text = L.createText();
		attribute.getText().add(text);
		// Each constraint is added to outer before its child is set, so outer's list keeps the
		// order inner, text, which the loaded model is checked in.
		for (Figure child : new Figure[] { inner, text }) {
			ContainmentConstraint constraint = L.createContainmentConstraint();
			outer.getConstraintToChild().add(constraint);
			constraint.setChild(child);
		}
		Anchor anchor = L.createAnchor();
		anchor.setKind(AnchorKind.XY);
		anchor.setRelativeX(0.25);
		// The anchor is both defined at and contained in outer, and after loading both references
		// must point at outer.
		anchor.setDefinedAt(outer);
		outer.getAnchor().add(anchor);
		Connection connection = L.createConnection();
		connection.setRouter(ConnectionRouter.MANHATTEN);
		// The connection only references the anchor, whose containment stays with outer, so the
		// reference resolves within the same file.
		connection.getBeginAnchor().add(anchor);
		edge.getFigure().add(connection);

		LayoutContainer container = M.createLayoutContainer();
		container.setVlspec(spec);
		ShapeFigureLayout outerLayout = M.createShapeFigureLayout();
		outerLayout.setShape(outer);
		outerLayout.setAbstractType(node);
		// Only outerLayout gets a location. innerLayout is reached only as outerLayout's child,
		// not from the container directly.
		outerLayout.setFigureLocation(L.createPoint());
		ShapeFigureLayout innerLayout = M.createShapeFigureLayout();
		innerLayout.setShape(inner);
		outerLayout.getChildren().add(innerLayout);
		ConnectionLayout connectionLayout = M.createConnectionLayout();
		connectionLayout.setConnection(connection);
		connectionLayout.setSourceLocation(L.createPoint());
		// 7 is set so that the loaded source location can be told apart from a fresh point.
		connectionLayout.getSourceLocation().setX(7);
		container.getLayoutElements().addAll(Arrays.asList(outerLayout, connectionLayout));
		return container;
	}

	/** Saves a specification and its layouts to a .vlspec file and loads them back. */
	@Test
	public void vlspecFileRoundTrips() throws Exception {
		// Maps the .vlspec extension to XMI in the global registry, without which createResource
		// has no factory for the file.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("vlspec", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		File file = File.createTempFile("model", ".vlspec"); //$NON-NLS-1$ //$NON-NLS-2$
		file.deleteOnExit();
		URI uri = URI.createFileURI(file.getPath());
		LayoutContainer saved = build();
		Resource out = new ResourceSetImpl().createResource(uri);
		// Spec and container go into one resource, spec first, so get(0) and get(1) return them in
		// that order on load and the references between them stay within the file.
		out.getContents().add(saved.getVlspec());
		out.getContents().add(saved);
		out.save(null);

		// A new resource set makes getResource load from disk instead of returning the resource
		// already in memory.
		Resource in = new ResourceSetImpl().getResource(uri, true);
		VLSpec spec = (VLSpec) in.getContents().get(0);
		LayoutContainer container = (LayoutContainer) in.getContents().get(1);
		assertSame(spec, container.getVlspec());
		Alphabet alphabet = spec.getAlphabet();
		assertSame(spec, alphabet.getVlspec());
		assertEquals(1, alphabet.getLinkTypes().size());
		SymbolType node = alphabet.getSymbolType().get(0);
		SymbolType edge = alphabet.getSymbolType().get(1);
		assertSame(alphabet, node.getAlphabet());
		assertSame(SymbolRole.EDGE, edge.getRole());
		Shape outer = (Shape) node.getFigure().get(0);
		Shape inner = (Shape) node.getFigure().get(1);
		// build() set only the containing side of these references, so checking the opposite side
		// shows that it is restored on load.
		assertSame(node, outer.getSymbol());
		assertSame(ShapeKind.ELLIPSE, outer.getKind());
		// The kind of inner, the state of outer, relativeY, and the stroke width, style and color
		// were never set in build(), so these asserts check their default values after saving and
		// loading.
		assertSame(ShapeKind.RECTANGLE, inner.getKind());
		assertSame(ShapeState.SECONDARY, inner.getState());
		assertSame(ShapeState.PRIMARY, outer.getState());
		ContainmentConstraint toInner = outer.getConstraintToChild().get(0);
		ContainmentConstraint toText = outer.getConstraintToChild().get(1);
		assertSame(outer, toInner.getParent());
		assertSame(inner, toInner.getChild());
		assertSame(toInner, inner.getConstraintToParent());
		AttributeType attribute = node.getAttributes().get(0);
		Text text = attribute.getText().get(0);
		assertSame(node, attribute.getSymbolType());
		assertSame(attribute, text.getAttributeType());
		assertSame(text, toText.getChild());
		assertSame(toText, text.getConstraintToParent());
		Anchor anchor = outer.getAnchor().get(0);
		assertSame(outer, anchor.getShapeFigure());
		assertSame(outer, anchor.getDefinedAt());
		assertSame(AnchorKind.XY, anchor.getKind());
		assertEquals(0.25, anchor.getRelativeX(), 0);
		assertEquals(0.5, anchor.getRelativeY(), 0);
		Connection connection = (Connection) edge.getFigure().get(0);
		assertSame(edge, connection.getSymbol());
		assertSame(anchor, connection.getBeginAnchor().get(0));
		assertSame(ConnectionRouter.MANHATTEN, connection.getRouter());
		assertEquals(1, connection.getStrokeWidth());
		assertEquals(1, connection.getStrokeStyle());
		assertEquals(0, connection.getStrokeColor().getRed() + connection.getStrokeColor().getGreen()
				+ connection.getStrokeColor().getBlue());

		ShapeFigureLayout outerLayout = (ShapeFigureLayout) container.getLayoutElements().get(0);
		ShapeFigureLayout innerLayout = (ShapeFigureLayout) outerLayout.getChildren().get(0);
		ConnectionLayout connectionLayout = (ConnectionLayout) container.getLayoutElements().get(1);
		assertSame(container, outerLayout.getLayoutContainer());
		assertSame(outer, outerLayout.getShape());
		assertSame(node, outerLayout.getAbstractType());
		assertSame(outerLayout, innerLayout.getParent());
		assertSame(inner, innerLayout.getShape());
		assertSame(connection, connectionLayout.getConnection());
		assertEquals(7, connectionLayout.getSourceLocation().getX());
	}

	/** Records the feature ids of the notifications of <code>notifier</code>, relative to <code>pkg</code>. */
	private static List<Integer> ids(EObject notifier, final Class<?> pkg) {
		// The list is filled as changes happen, so the caller reads it after making them. The
		// adapter stays on the notifier for the rest of the test.
		final List<Integer> ids = new ArrayList<Integer>();
		notifier.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification n) {
				// getFeatureID(Class) gives the id relative to pkg, so the same notification can
				// be recorded against different packages.
				ids.add(Integer.valueOf(n.getFeatureID(pkg)));
			}
		});
		return ids;
	}

	/** The feature ids that the edit parts switch on. */
	@Test
	public void notificationsCarryTheIdsTheEditPartsRead() {
		Shape shape = L.createShape();
		List<Integer> ids = ids(shape, LayoutPackage.class);
		// A second adapter on the same shape records the same notifications against VlspecPackage,
		// and the later assertEquals requires both packages to give identical ids.
		List<Integer> treeIds = ids(shape, VlspecPackage.class);
		shape.setName("s"); //$NON-NLS-1$
		shape.setBorderColor(L.createColor());
		shape.setBorderWidth(2);
		shape.setOpaque(true);
		shape.setMinimumSize(L.createDimension());
		shape.setBorderStyle(2);
		shape.setFillColor(L.createColor());
		ContainmentConstraint constraint = L.createContainmentConstraint();
		// Adding the constraint makes shape its parent, which setParent(null) further down undoes.
		shape.getConstraintToChild().add(constraint);
		// Adding the shape to a symbol's figures also notifies the shape, since the shape's symbol
		// side changes, and that notification is one of the recorded ids.
		V.createSymbolType().getFigure().add(shape);
		shape.setState(ShapeState.SECONDARY);
		shape.setDefaultSize(L.createDimension());
		shape.setLayoutManager(L.createXYLayout());
		shape.getAnchor().add(L.createAnchor());
		shape.setCornerDimension(L.createDimension());
		shape.getPoints().add(L.createPoint());
		// Fifteen changes give fifteen ids in call order, so each setter or list add above sends
		// exactly one notification.
		assertEquals(Arrays.asList(0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 12, 16, 17, 18, 19), ids);
		assertEquals(ids, treeIds);

		Text text = L.createText();
		ids = ids(text, LayoutPackage.class);
		text.setBorderColor(L.createColor());
		text.setBorderWidth(2);
		text.setOpaque(true);
		text.setMinimumSize(L.createDimension());
		text.setBorderStyle(2);
		text.setFillColor(L.createColor());
		text.setFont(L.createFont());
		text.setFontColor(L.createColor());
		V.createAttributeType().getText().add(text);
		// Eight setters and the add to an attribute type give nine ids.
		assertEquals(Arrays.asList(1, 2, 3, 5, 6, 7, 8, 9, 10), ids);

		ids = ids(constraint, LayoutPackage.class);
		constraint.setAlign(2);
		constraint.setReferencePoint(L.createPoint());
		constraint.setChild(text);
		// constraint is still in shape's list, so setting its parent to null removes it and sends
		// the fourth notification.
		constraint.setParent(null);
		assertEquals(Arrays.asList(1, 2, 3, 4), ids);

		Connection connection = L.createConnection();
		ids = ids(connection, LayoutPackage.class);
		connection.setName("c"); //$NON-NLS-1$
		connection.getConstraintToChild().add(L.createContainmentConstraint());
		connection.setStrokeWidth(3);
		connection.setStrokeColor(L.createColor());
		connection.setStrokeStyle(2);
		connection.setRouter(ConnectionRouter.BENDPOINT);
		// Six changes give six ids, one each.
		assertEquals(Arrays.asList(0, 1, 4, 5, 6, 7), ids);

		Anchor anchor = L.createAnchor();
		ids = ids(anchor, LayoutPackage.class);
		anchor.setRelativeX(0.1);
		anchor.setRelativeY(0.2);
		assertEquals(Arrays.asList(1, 2), ids);

		ShapeFigureLayout shapeLayout = M.createShapeFigureLayout();
		ids = ids(shapeLayout, ModelPackage.class);
		shapeLayout.getChildren().add(M.createShapeFigureLayout());
		shapeLayout.setShape(shape);
		shapeLayout.setFigureLocation(L.createPoint());
		// The list add and the two setters give three ids, read relative to ModelPackage rather
		// than LayoutPackage.
		assertEquals(Arrays.asList(4, 6, 7), ids);

		ConnectionLayout connectionLayout = M.createConnectionLayout();
		ids = ids(connectionLayout, ModelPackage.class);
		connectionLayout.setConnection(connection);
		connectionLayout.setSourceLocation(L.createPoint());
		connectionLayout.setTargetLocation(L.createPoint());
		assertEquals(Arrays.asList(6, 7, 8), ids);
	}

	/** getLayoutElement: among a parent's children, at any depth without parent, null when none. */
	@Test
	public void layoutElementIsFoundByFigure() {
		LayoutContainer container = build();
		ShapeFigureLayout outerLayout = (ShapeFigureLayout) container.getLayoutElements().get(0);
		LayoutElement innerLayout = outerLayout.getChildren().get(0);
		ConnectionLayout connectionLayout = (ConnectionLayout) container.getLayoutElements().get(1);
		Shape inner = ((ShapeFigureLayout) innerLayout).getShape();
		// With outerLayout as the parent, the search covers its children, where innerLayout is
		// found.
		assertSame(innerLayout, container.getLayoutElement(outerLayout, inner));
		// With a null parent the lookup still reaches innerLayout, although it is not a direct
		// element of the container.
		assertSame(innerLayout, container.getLayoutElement(null, inner));
		assertSame(connectionLayout, container.getLayoutElement(null, connectionLayout.getConnection()));
		// outerLayout's own shape is not among its children, so a search under outerLayout returns
		// null even though outerLayout shows that shape.
		assertNull(container.getLayoutElement(outerLayout, outerLayout.getShape()));
		// A shape that no layout shows gives null.
		assertNull(container.getLayoutElement(null, L.createShape()));
	}
}
