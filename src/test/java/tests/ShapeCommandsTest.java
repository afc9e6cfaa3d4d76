/*
 * Drives shape and anchor editing in the node layout view through LayoutViewFixture, checking the
 * model, parts and figures after execute, undo and redo. createShape opens the view and creates a
 * 100x60 ellipse at (40,30), and the other tests build on it. Nested figures are placed relative
 * to the shape's location, so a click at (60,50) becomes reference point (20,20). Each test's
 * shell is disposed afterwards.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tests.LayoutViewFixture.create;

import cs.parts.graphical.CompoundShapeFigureEditPart;

import designer.command.LayoutProvider;

import java.util.HashSet;
import java.util.Set;

import model.ShapeFigureLayout;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.junit.After;
import org.junit.Test;

import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutKind;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;

/**
 * Shapes and anchors created, moved and deleted in a layout view through the plug-in's
 * policies.
 */
public class ShapeCommandsTest {

	private LayoutViewFixture f = new LayoutViewFixture();

	@After
	public void dispose() {
		f.dispose();
	}

	private static void assertPoint(int x, int y, Point p) {
		// Compares as an "x,y" string so a failure shows both coordinates at once.
		assertEquals(x + "," + y, p.getX() + "," + p.getY());
	}

	private CompoundShapeFigureEditPart createShape() {
		f.show(f.nodeLayout);
		f.execute(f.contents(), create(Shape.class, ShapeKind.ELLIPSE, 40, 30, 100, 60));
		return (CompoundShapeFigureEditPart) f.part(f.nodeLayout.getShape());
	}

	@Test
	public void createShapeAndNestedShapeThenUndoAndRedo() {
		Shape shape = createShape().getShape();
		assertEquals(ShapeKind.ELLIPSE, shape.getKind());
		assertEquals(ShapeState.PRIMARY, shape.getState());
		assertSame(f.symbol, shape.getSymbol());
		assertPoint(40, 30, f.nodeLayout.getFigureLocation());
		assertEquals(100, shape.getDefaultSize().getWidth());
		assertEquals(60, shape.getMaximumSize().getHeight());
		assertEquals(LayoutKind.XY, shape.getLayoutManager().getKind());
		// a layout with a shape takes no second one
		assertNull(f.contents().getCommand(create(Shape.class, ShapeKind.RECTANGLE, 0, 0, 10, 10)));

		// A nested rounded rectangle requested 2 wide comes out 5 wide; its reference point is
		// (60,50) minus the shape's (40,30).
		f.execute(f.part(shape), create(Shape.class, ShapeKind.ROUNDED_RETANGLE, 60, 50, 2, 20));
		ContainmentConstraint constraint = shape.getConstraintToChild().get(0);
		Shape nested = (Shape) constraint.getChild();
		assertEquals(ShapeState.SECONDARY, nested.getState());
		// the property sheet and copies read a rounded rectangle's corner size
		assertEquals(8, nested.getCornerDimension().getWidth());
		assertEquals(5, nested.getDefaultSize().getWidth());
		assertPoint(20, 20, constraint.getReferencePoint());
		assertSame(nested, ((ShapeFigureLayout) f.nodeLayout.getChildren().get(0)).getShape());
		// The nested shape gets a name different from its parent's.
		assertFalse(shape.getName().equals(nested.getName()));

		// The first undo removes only the nested shape and its layout; the second removes the top
		// shape, its symbol figure and its part.
		f.undo();
		assertTrue(shape.getConstraintToChild().isEmpty());
		assertTrue(f.nodeLayout.getChildren().isEmpty());
		assertEquals(1, f.symbol.getFigure().size());
		f.undo();
		assertNull(f.nodeLayout.getShape());
		assertTrue(f.symbol.getFigure().isEmpty());
		assertTrue(f.contents().getChildren().isEmpty());
		// After two redos the nested constraint's part is again a child of the shape's part.
		f.redo();
		f.redo();
		assertSame(nested, shape.getConstraintToChild().get(0).getChild());
		assertSame(f.part(shape), f.part(constraint).getParent());
	}

	@Test
	public void polygonsAreStoredRelativeToTheirShape() {
		f.show(f.nodeLayout);
		// The triangle (50,40), (90,40), (70,80) is stored relative to its shape, not in view
		// coordinates: its second point is kept as (42,2).
		f.polygon(f.contents(), 50, 40, 90, 40, 70, 80);
		Shape polygon = f.nodeLayout.getShape();
		assertEquals(ShapeKind.POLYGON, polygon.getKind());
		assertPoint(45, 35, f.nodeLayout.getFigureLocation());
		assertPoint(42, 2, polygon.getPoints().get(1));
		assertEquals(45, polygon.getDefaultSize().getHeight());

		// A second triangle drawn on the polygon's part nests in it, with small relative offsets:
		// reference point (13,13) and stored point (12,12).
		f.polygon(f.part(polygon), 60, 50, 70, 60, 60, 70);
		ContainmentConstraint constraint = polygon.getConstraintToChild().get(0);
		Shape nested = (Shape) constraint.getChild();
		assertEquals(3, nested.getPoints().size());
		assertPoint(12, 12, nested.getPoints().get(1));
		assertPoint(13, 13, constraint.getReferencePoint());
		f.undo();
		assertTrue(polygon.getConstraintToChild().isEmpty());
	}

	@Test
	public void moveAndResizeShapeAndMoveNestedFigure() {
		CompoundShapeFigureEditPart part = createShape();
		Shape shape = part.getShape();
		// Moving by (10,5) shifts the location from (40,30) to (50,35); the resize by (20,10) that
		// follows gives width 120 in the model and height 70 in the figure, and each is undone on
		// its own, in reverse order.
		f.move(part, 10, 5, 0, 0);
		assertPoint(50, 35, f.nodeLayout.getFigureLocation());
		f.move(part, 0, 0, 20, 10);
		assertEquals(120, shape.getDefaultSize().getWidth());
		assertEquals(70, part.getFigure().getBounds().height);
		f.undo();
		assertEquals(100, shape.getDefaultSize().getWidth());
		f.undo();
		assertPoint(40, 30, f.nodeLayout.getFigureLocation());

		// A nested rectangle at (60,50) sits at (20,20), and moving its constraint's part by (7,3)
		// gives (27,23).
		f.execute(part, create(Shape.class, ShapeKind.RECTANGLE, 60, 50, 10, 10));
		ContainmentConstraint constraint = shape.getConstraintToChild().get(0);
		f.move(f.part(constraint), 7, 3, 0, 0);
		assertPoint(27, 23, constraint.getReferencePoint());
		f.undo();
		assertPoint(20, 20, constraint.getReferencePoint());
	}

	@Test
	public void createMoveAndDeleteAnchor() {
		CompoundShapeFigureEditPart part = createShape();
		Shape shape = part.getShape();
		// anchors only on the anchor pane, shapes only without it
		assertNull(part.getCommand(create(Anchor.class, AnchorKind.XY, 65, 45, 8, 8)));
		part.showAnchorPane();
		// the pane's label is painted with one font, not a new one on each paint
		final Set<Font> fonts = new HashSet<Font>();
		Image image = new Image(null, 200, 200);
		GC gc = new GC(image);
		// Records every font set during painting; the size of the set is compared across two
		// paints, so the second paint must add no new font.
		SWTGraphics g = new SWTGraphics(gc) {
			public void setFont(Font font) {
				fonts.add(font);
				super.setFont(font);
			}
		};
		part.getFigure().paint(g);
		int used = fonts.size();
		part.getFigure().paint(g);
		// Disposed before the assertion, so a failing assertion does not leave the image and GC
		// undisposed.
		g.dispose();
		gc.dispose();
		image.dispose();
		assertEquals(used, fonts.size());
		assertNull(part.getCommand(create(Shape.class, ShapeKind.RECTANGLE, 60, 50, 10, 10)));
		// An anchor at (65,45) on the 100x60 ellipse at (40,30) gets 25/100 and 15/60, which is
		// 0.25 on both axes.
		f.execute(part, create(Anchor.class, AnchorKind.XY, 65, 45, 8, 8));
		Anchor anchor = shape.getAnchor().get(0);
		assertEquals(AnchorKind.XY, anchor.getKind());
		assertSame(shape, anchor.getDefinedAt());
		assertEquals(0.25, anchor.getRelativeX(), 1e-9);
		assertEquals(0.25, anchor.getRelativeY(), 1e-9);

		// Moving it by 10 adds 10/100 to relativeX, which gives 0.35.
		f.move(f.part(anchor), 10, 6, 0, 0);
		assertEquals(0.35, anchor.getRelativeX(), 1e-9);
		f.undo();
		assertEquals(0.25, anchor.getRelativeX(), 1e-9);

		// The anchor is both the begin and the end anchor of a connection, so deleting it must
		// clear both lists, and undo must restore them.
		Connection connection = LayoutFactory.eINSTANCE.createConnection();
		f.edge.getFigure().add(connection);
		connection.getBeginAnchor().add(anchor);
		connection.getEndAnchor().add(anchor);
		f.delete(f.part(anchor));
		assertTrue(shape.getAnchor().isEmpty());
		assertTrue(connection.getBeginAnchor().isEmpty());
		assertTrue(connection.getEndAnchor().isEmpty());
		f.undo();
		assertSame(anchor, shape.getAnchor().get(0));
		assertSame(anchor, connection.getEndAnchor().get(0));
		assertTrue(f.part(anchor) != null);
	}

	@Test
	public void deleteShapeTakesItsNestedFiguresAndAnchors() {
		CompoundShapeFigureEditPart part = createShape();
		Shape shape = part.getShape();
		f.execute(part, create(Shape.class, ShapeKind.RECTANGLE, 60, 50, 10, 10));
		Shape nested = (Shape) shape.getConstraintToChild().get(0).getChild();
		Anchor anchor = LayoutFactory.eINSTANCE.createAnchor();
		// The anchor sits on the nested shape, so deleting the top shape must reach anchors one
		// level down.
		nested.getAnchor().add(anchor);
		Connection connection = LayoutFactory.eINSTANCE.createConnection();
		f.edge.getFigure().add(connection);
		connection.getBeginAnchor().add(anchor);

		f.delete(part);
		assertNull(f.nodeLayout.getShape());
		assertTrue(f.symbol.getFigure().isEmpty());
		assertTrue(f.nodeLayout.getChildren().isEmpty());
		assertTrue(connection.getBeginAnchor().isEmpty());
		assertTrue(f.contents().getChildren().isEmpty());
		// Undo brings back both shapes, the nested layout, the connection's anchor, and the parent
		// and child parts.
		f.undo();
		assertSame(shape, f.nodeLayout.getShape());
		assertEquals(2, f.symbol.getFigure().size());
		assertSame(nested, ((ShapeFigureLayout) f.nodeLayout.getChildren().get(0)).getShape());
		assertSame(anchor, connection.getBeginAnchor().get(0));
		EditPart nestedPart = f.part(shape.getConstraintToChild().get(0));
		assertSame(f.part(shape), nestedPart.getParent());
	}

	@Test
	public void relayoutReachesTheViewAndKeepsChildPlaces() {
		CompoundShapeFigureEditPart part = createShape();
		Shape shape = part.getShape();
		f.execute(part, create(Shape.class, ShapeKind.RECTANGLE, 60, 50, 10, 10));
		f.execute(part, create(Shape.class, ShapeKind.RECTANGLE, 80, 50, 10, 10));
		LayoutProvider flow = new LayoutProvider(new Integer[] { 0, 1, 2, 7, 3 });
		// With kind FLOW, relayout gives the view's content pane, after a flush, a FlowLayout with
		// major spacing 7, and gives the second child align 1.
		flow.setKind(LayoutKind.FLOW.getValue());
		flow.relayout(shape);
		f.flush();
		assertEquals(7, ((FlowLayout) part.getContentPane().getLayoutManager()).getMajorSpacing());
		assertEquals(1, shape.getConstraintToChild().get(1).getAlign());
		// Relayout with an empty array returns to the XY kind and places the second child at
		// (40,20), its click point (80,50) minus the shape's (40,30).
		new LayoutProvider(new Integer[0]).relayout(shape);
		assertEquals(LayoutKind.XY, shape.getLayoutManager().getKind());
		assertPoint(40, 20, shape.getConstraintToChild().get(1).getReferencePoint());
	}
}
