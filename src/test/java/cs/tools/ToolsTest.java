/*
 * Drives the palettes' GEF tools by sending synthetic SWT mouse events to the viewer's edit
 * domain, then checks the layout model and undo. activate() makes a palette entry's tool the
 * active one. click() and doubleClick() replay press sequences at one point and then flush the
 * fixture. connect() draws the connection that the decoration and drop tests build on. The fixture
 * is disposed after each test.
 */
package cs.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cs.action.DropFactory;
import cs.editor.ConnectionCreationPaletteRoot;
import cs.editor.ShapeCreationPaletteRoot;
import cs.request.DropLabelOnConnectionCreationRequest;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.Tool;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Event;
import org.junit.After;
import org.junit.Test;

import tests.LayoutViewFixture;

import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.Text;

/**
 * The palettes' tools driven by mouse events in a layout view.
 */
public class ToolsTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own fixture, and
	 * dispose() releases it afterwards.
	 */
	private LayoutViewFixture f = new LayoutViewFixture();

	@After
	public void dispose() {
		f.dispose();
	}

	/** Activates the tool of a palette entry: the entry at an index of the drawer at another. */
	private void activate(PaletteRoot root, int drawer, int entry) {
		// Palette indices are positional. The root's child at drawer must be a container. Its
		// child at entry is either a tool entry or a nested container, whose first child is taken.
		// Any other kind fails a cast on the following lines.
		Object e = ((PaletteContainer) root.getChildren().get(drawer)).getChildren().get(entry);
		if (e instanceof PaletteContainer)
			e = ((PaletteContainer) e).getChildren().get(0);
		// The new tool replaces whatever tool the edit domain had active, so each call starts from
		// a fresh tool.
		Tool tool = ((ToolEntry) e).createTool();
		f.viewer.getEditDomain().setActiveTool(tool);
	}

	/**
	 * Each event is built anew with button 1, so tools see a left-button press at (x, y) in the
	 * viewer control's coordinates.
	 */
	private MouseEvent event(int x, int y) {
		Event e = new Event();
		e.widget = f.viewer.getControl();
		e.x = x;
		e.y = y;
		e.button = 1;
		return new MouseEvent(e);
	}

	private void click(int x, int y) {
		// The move comes first so that the active tool updates its location and target under the
		// pointer before the press, as a real mouse would.
		f.viewer.getEditDomain().mouseMove(event(x, y), f.viewer);
		f.viewer.getEditDomain().mouseDown(event(x, y), f.viewer);
		f.viewer.getEditDomain().mouseUp(event(x, y), f.viewer);
		f.flush();
	}

	private void doubleClick(int x, int y) {
		// SWT reports a double click as a full click, then a second press, the double-click event
		// and a release, and this replays that order.
		click(x, y);
		f.viewer.getEditDomain().mouseDown(event(x, y), f.viewer);
		f.viewer.getEditDomain().mouseDoubleClick(event(x, y), f.viewer);
		f.viewer.getEditDomain().mouseUp(event(x, y), f.viewer);
		f.flush();
	}

	@Test
	public void polygonToolDrawsPolygonsAtTopLevelAndInsideAShape() {
		f.show(f.nodeLayout);
		ShapeCreationPaletteRoot palette = new ShapeCreationPaletteRoot();
		palette.createPaletteRoot();
		// Entry 3 of drawer 1 of the shape palette is the tool these clicks use to draw polygons.
		activate(palette, 1, 3);
		click(20, 20);
		click(120, 20);
		// Two clicks add the points (20,20) and (120,20), and the double click at (70,100) ends
		// the outline, so three points are expected, not four.
		doubleClick(70, 100);
		Shape polygon = f.nodeLayout.getShape();
		assertNotNull(polygon);
		assertEquals(ShapeKind.POLYGON, polygon.getKind());
		assertEquals(3, polygon.getPoints().size());

		// inside the polygon; a click on the first point ends it
		activate(palette, 1, 3);
		click(60, 30);
		click(90, 30);
		click(75, 60);
		// (61,31) lies next to the first point (60,30), so this click closes the outline instead
		// of adding a fourth point. All three points lie inside the first triangle, so the new
		// polygon becomes its child.
		click(61, 31);
		assertEquals(1, polygon.getConstraintToChild().size());
		Shape nested = (Shape) polygon.getConstraintToChild().get(0).getChild();
		assertEquals(ShapeKind.POLYGON, nested.getKind());
		assertEquals(3, nested.getPoints().size());

		// Each polygon is one command: the first undo removes only the nested one and the second
		// removes the top-level shape.
		f.undo();
		assertEquals(0, polygon.getConstraintToChild().size());
		f.undo();
		assertNull(f.nodeLayout.getShape());
	}

	/** Draws a connection from (20,30) to (220,130) with the palette's first connection tool. */
	private Connection connect(ConnectionCreationPaletteRoot palette) {
		f.show(f.edgeLayout);
		palette.createPaletteRoot();
		activate(palette, 1, 0);
		click(20, 30);
		click(220, 130);
		assertNotNull(f.edgeLayout.getConnection());
		return f.edgeLayout.getConnection();
	}

	@Test
	public void decorationToolDecoratesTheEndNearestTheClick() {
		ConnectionCreationPaletteRoot palette = new ConnectionCreationPaletteRoot();
		Connection connection = connect(palette);
		activate(palette, 2, 0);
		// (215,127) is nearest the end at (220,130), so this decoration is made first and is
		// expected at index 0 with align 3. The later click at (25,33) is nearest (20,30) and is
		// expected with align 2.
		click(215, 127);
		activate(palette, 2, 0);
		click(25, 33);
		// away from the connection nothing is made
		activate(palette, 2, 0);
		click(300, 30);
		assertEquals(2, connection.getConstraintToChild().size());
		ContainmentConstraint target = connection.getConstraintToChild().get(0);
		assertEquals(3, target.getAlign());
		assertEquals(ShapeKind.POLYGON, ((Shape) target.getChild()).getKind());
		assertEquals(2, connection.getConstraintToChild().get(1).getAlign());
		// Undo removes only the latest decoration and leaves the first constraint in place as the
		// same instance.
		f.undo();
		assertSame(target, connection.getConstraintToChild().get(0));
		assertEquals(1, connection.getConstraintToChild().size());
	}

	@Test
	public void connectToolPlacesADroppedAttributeWhereClicked() {
		Connection connection = connect(new ConnectionCreationPaletteRoot());
		// dropped beside the connection: the drop target is the view's contents
		EditPart part = f.contents();
		DropLabelOnConnectionCreationRequest open = new DropLabelOnConnectionCreationRequest(RequestConstants.REQ_OPEN);
		DropFactory factory = new DropFactory(f.label);
		open.setFactory(factory);
		// The tool gets the factory, the point where the label goes, the command the contents part
		// returns for the open request, and that part.
		f.viewer.getEditDomain().setActiveTool(new ConnectFigureToConnectionCreationTool(factory,
				new Point(120, 80), part.getCommand(open), part));
		f.viewer.getEditDomain().mouseMove(event(150, 150), f.viewer);
		// (118,79) is next to (120,80), the midpoint of the connection from (20,30) to (220,130),
		// so the label is attached at the middle and is expected with align 4.
		click(118, 79);
		LayerManager layers = (LayerManager) f.viewer.getEditPartRegistry().get(LayerManager.ID);
		// Whatever feedback the tool showed after the move to (150,150) must be erased by the
		// click.
		assertEquals(0, layers.getLayer(LayerConstants.FEEDBACK_LAYER).getChildren().size());
		assertEquals(1, connection.getConstraintToChild().size());
		ContainmentConstraint middle = connection.getConstraintToChild().get(0);
		assertEquals(4, middle.getAlign());
		assertSame(f.label, ((Text) middle.getChild()).getAttributeType());
	}

}
