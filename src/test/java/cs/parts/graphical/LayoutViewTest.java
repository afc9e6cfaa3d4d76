/*
 * Builds layout-model objects through the shared Fixture, opens them in a viewer and checks the
 * draw2d figures the edit parts make for them: bounds, fonts, colours, anchors, routers and
 * painted pixels. Each test builds its model first and calls open last. Model changes made after
 * opening are read back, some right away and some after flush. boundsIn turns figure bounds into
 * coordinates relative to another figure, so nested positions can be compared with the offsets in
 * the model's constraints.
 */
package cs.parts.graphical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cs.parts.policies.DesignerConnectionSelectionHandlesEditPolicy;

import designer.figures.PolygonShape;

import model.ConnectionLayout;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.junit.After;
import org.junit.Test;

import tests.Fixture;
import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.BorderLayout;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutKind;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.Text;

/**
 * The layout view: the plug-in's graphical parts, joined by EditPartsFactory, draw the model.
 */
public class LayoutViewTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own fixture, which
	 * tearDown disposes.
	 */
	private Fixture f = new Fixture();

	@After
	public void tearDown() {
		f.dispose();
	}

	/** Bounds of the figure of a model object, relative to the figure of another. */
	private Rectangle boundsIn(Object model, Object outer) {
		// The bounds are copied first because translateToAbsolute changes its argument in place.
		// Both the rectangle and the outer origin are made absolute, then the origin is
		// subtracted. For example, inner at absolute (40,35) and outer at (30,20) give (10,15).
		Rectangle r = figure(model).getBounds().getCopy();
		figure(model).translateToAbsolute(r);
		Point origin = figure(outer).getBounds().getLocation();
		figure(outer).translateToAbsolute(origin);
		return r.translate(origin.negate());
	}

	/**
	 * Looks up the edit part the fixture's viewer created for the model object and returns its
	 * figure.
	 */
	private IFigure figure(Object model) {
		return ((GraphicalEditPart) f.part(model)).getFigure();
	}

	private Text text(String name) {
		Text t = Fixture.L.createText();
		t.setName(name);
		return t;
	}

	@Test
	public void shapeLayoutShowsShapeNestedShapeTextAndAnchors() {
		// A 120x80 rectangle holding an ellipse at (10,15) and a red bold label at (60,5). It has
		// an XY anchor at the relative point (0.25, 0.5) and a chopbox anchor.
		Shape outer = f.shape("Outer", ShapeKind.RECTANGLE, 120, 80); //$NON-NLS-1$
		Shape inner = f.shape("Inner", ShapeKind.ELLIPSE, 40, 30); //$NON-NLS-1$
		Fixture.nest(outer, inner, 10, 15);
		Text label = text("label"); //$NON-NLS-1$
		vlspec.layout.Font font = Fixture.L.createFont();
		font.setName("Sans"); //$NON-NLS-1$
		font.setHeight(14);
		font.setStyle(SWT.BOLD);
		label.setFont(font);
		label.setFontColor(Fixture.color(255, 0, 0));
		Fixture.nest(outer, label, 60, 5);
		Anchor xy = Fixture.L.createAnchor();
		xy.setKind(AnchorKind.XY);
		xy.setRelativeX(0.25);
		xy.setRelativeY(0.5);
		xy.setDefinedAt(outer);
		Anchor chopbox = Fixture.L.createAnchor();
		chopbox.setKind(AnchorKind.CHOPBOX);
		chopbox.setDefinedAt(outer);
		outer.getAnchor().add(xy);
		outer.getAnchor().add(chopbox);
		f.open(f.shapeLayout(outer, 30, 20));

		// The shape layout's location (30,20), combined with the shape's default size, gives the
		// figure's bounds.
		assertEquals(new Rectangle(30, 20, 120, 80), figure(outer).getBounds());
		assertEquals(new Rectangle(10, 15, 40, 30), boundsIn(inner, outer));
		Label l = (Label) figure(label);
		assertEquals("label", l.getText()); //$NON-NLS-1$
		assertEquals(new Point(60, 5), boundsIn(label, outer).getLocation());
		assertEquals(14, l.getFont().getFontData()[0].getHeight());
		assertEquals(SWT.BOLD, l.getFont().getFontData()[0].getStyle());
		assertEquals(new RGB(255, 0, 0), l.getForegroundColor().getRGB());
		// the marker is centred on the relative point; so is the connection anchor
		assertEquals(new Rectangle(26, 36, 8, 8), boundsIn(xy, outer));
		// The XY point lies at (0.25*120, 0.5*80) = (30,40) inside outer, so its 8x8 marker starts
		// at (26,36). A request at (31,41), one pixel off that point, must pick the XY anchor.
		CompoundShapeFigureEditPart part = (CompoundShapeFigureEditPart) f.part(outer);
		CreateRequest near = new CreateRequest();
		// Offsets relative to outer are shifted by its location (30,20), then made absolute as a
		// request location.
		Point p = new Point(30 + 31, 20 + 41);
		figure(outer).translateToAbsolute(p);
		near.setLocation(p);
		assertSame(xy, part.getVLAnchor(near));
		Point at = part.getSourceConnectionAnchor(near).getReferencePoint();
		// The source anchor's reference point must be the XY point itself, one pixel up and left
		// of the request.
		assertEquals(new Point(-1, -1), at.translate(p.getNegated()));
		// Moving p 30 to the right puts the request 30 away from the XY point; the chopbox is then
		// expected.
		p.translate(30, 0);
		assertSame(chopbox, part.getVLAnchor(near));
	}

	@Test
	public void modelChangesChangeTheFigures() {
		// A border layout with spacing 0 and a child aligned CENTER, so the child fills the whole
		// 50x40 box.
		Shape shape = f.shape("Box", ShapeKind.ROUNDED_RETANGLE, 50, 40); //$NON-NLS-1$
		shape.setLayoutManager(border(0));
		Shape docked = f.shape("Docked", ShapeKind.RECTANGLE, 10, 10); //$NON-NLS-1$
		Fixture.nest(shape, docked, 0, 0).setAlign(PositionConstants.CENTER);
		ShapeFigureLayout layout = f.shapeLayout(shape, 5, 5);
		f.open(layout);
		IFigure content = ((GraphicalEditPart) f.part(shape)).getContentPane();
		assertEquals(new Rectangle(0, 0, 50, 40), boundsIn(docked, shape));

		// The content pane's background must follow the fill colour at once, without a flush.
		shape.setFillColor(Fixture.color(0, 128, 255));
		assertEquals(new RGB(0, 128, 255), content.getBackgroundColor().getRGB());
		// After a new size, a new location and a border layout with spacing 3, the flush lets the
		// bounds be read. The centred child still fills the new 70x20.
		shape.setDefaultSize(Fixture.dimension(70, 20));
		layout.setFigureLocation(Fixture.point(40, 50));
		shape.setLayoutManager(border(3));
		f.flush();
		assertEquals(new Rectangle(40, 50, 70, 20), figure(shape).getBounds());
		assertEquals(new Rectangle(0, 0, 70, 20), boundsIn(docked, shape));
	}

	/**
	 * Sets the kind explicitly along with the horizontal spacing.
	 */
	private static BorderLayout border(int spacing) {
		BorderLayout border = Fixture.L.createBorderLayout();
		border.setKind(LayoutKind.BORDER);
		border.setHorisontalSpacing(spacing);
		return border;
	}

	@Test
	public void connectionLayoutShowsConnectionAndLabelAndFollowsRouter() {
		Connection c = Fixture.L.createConnection();
		c.setStrokeWidth(2);
		c.setStrokeColor(Fixture.color(0, 0, 255));
		// A layout with ends at (20,30) and (220,130). The label sits on the connection with align
		// 4 and an offset of (0,-10).
		ConnectionLayout layout = f.connectionLayout(20, 30, 220, 130);
		layout.setConnection(c);
		Text label = text("role"); //$NON-NLS-1$
		ContainmentConstraint middle = Fixture.nest(c, label, 0, -10);
		middle.setAlign(4);
		f.open(layout);

		// The points are made absolute so that they compare with the layout's end coordinates.
		PolylineConnection line = (PolylineConnection) figure(c);
		PointList points = line.getPoints().getCopy();
		line.translateToAbsolute(points);
		assertEquals(new Point(20, 30), points.getFirstPoint());
		assertEquals(new Point(220, 130), points.getLastPoint());
		assertEquals(2, line.getLineWidth());
		assertEquals(new RGB(0, 0, 255), line.getForegroundColor().getRGB());
		Rectangle r = figure(label).getBounds().getCopy();
		figure(label).translateToAbsolute(r);
		// The ends' midpoint is (120,80), and the label's centre is expected 10 above it, matching
		// the constraint's y offset of -10.
		assertEquals(new Point(120, 70), r.getCenter());

		// Router changes are checked right after each model change, with no flush.
		c.setRouter(ConnectionRouter.MANHATTEN);
		assertTrue(line.getConnectionRouter() instanceof ManhattanConnectionRouter);
		c.setRouter(ConnectionRouter.BENDPOINT);
		assertTrue(line.getConnectionRouter() instanceof BendpointConnectionRouter);
		// Under the bendpoint router, the connection's bendpoint role holds the designer's
		// selection-handles policy.
		assertTrue(f.part(c).getEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE) instanceof DesignerConnectionSelectionHandlesEditPolicy);
	}

	@Test
	public void polygonShowsItsPoints() {
		// A triangle (2,2), (42,2), (2,32) in 44x34. In the painted image (30,6) lies inside,
		// while (36,28) lies past the edge from (42,2) to (2,32), whose x at y 28 is about 7.
		Shape triangle = f.shape("Triangle", ShapeKind.POLYGON, 44, 34); //$NON-NLS-1$
		triangle.getPoints().add(Fixture.point(2, 2));
		triangle.getPoints().add(Fixture.point(42, 2));
		triangle.getPoints().add(Fixture.point(2, 32));
		triangle.setFillColor(Fixture.color(255, 0, 0));
		// a nested arrow whose first point, its tip, is not the top-left one
		Shape arrow = f.shape("Arrow", ShapeKind.POLYGON, 20, 16); //$NON-NLS-1$
		arrow.getPoints().add(Fixture.point(18, 8));
		arrow.getPoints().add(Fixture.point(2, 2));
		arrow.getPoints().add(Fixture.point(2, 14));
		arrow.setFillColor(Fixture.color(0, 0, 255));
		// The arrow is nested at (4,4). Its pixel (6,8) lies inside the triangle (18,8), (2,2),
		// (2,14) and must be blue.
		Fixture.nest(triangle, arrow, 4, 4);
		f.open(f.shapeLayout(triangle, 10, 10));

		IFigure polygon = ((GraphicalEditPart) f.part(triangle)).getContentPane();
		assertTrue(polygon instanceof PolygonShape);
		ImageData data = paint(polygon);
		RGB red = new RGB(255, 0, 0);
		assertEquals(red, data.palette.getRGB(data.getPixel(30, 6)));
		assertNotEquals(red, data.palette.getRGB(data.getPixel(36, 28)));
		data = paint(figure(arrow));
		assertEquals(new RGB(0, 0, 255), data.palette.getRGB(data.getPixel(6, 8)));
	}

	/**
	 * Paints the figure alone into an image of its size. Translating by (-x,-y) maps its top-left
	 * to pixel (0,0). The Graphics, GC and image are disposed, and only the ImageData copy is
	 * returned.
	 */
	private static ImageData paint(IFigure figure) {
		Rectangle b = figure.getBounds();
		Image image = new Image(null, b.width, b.height);
		GC gc = new GC(image);
		SWTGraphics g = new SWTGraphics(gc);
		g.translate(-b.x, -b.y);
		figure.paint(g);
		g.dispose();
		gc.dispose();
		ImageData data = image.getImageData();
		image.dispose();
		return data;
	}
}
