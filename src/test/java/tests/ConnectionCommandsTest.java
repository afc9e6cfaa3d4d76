/*
 * Drives connection editing in a layout view of the Edge symbol, sending GEF requests to parts the
 * way the tools do and checking the model, figures and parts after execute, undo and redo. Each
 * test must call createConnection first, because it opens the view and stores the new Connection
 * in the connection field, which drop and open then target. A drop on the connection takes two
 * steps: open gets a command from a REQ_OPEN request, and drop passes that command (or null) to an
 * end request whose location decides where the child goes. The view is disposed after each test.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cs.action.DropFactory;
import cs.editor.OwnerCreationFactory;
import cs.parts.tree.TreePartsFactory;
import cs.request.DesignerRequestConstants;
import cs.request.DropLabelOnConnectionCreationRequest;

import designer.VlspecTreeEditor;

import model.FigureKind;
import model.ModelFactory;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.Text;

/**
 * A connection created, reconnected, decorated and given texts and shapes in a layout view
 * through the plug-in's policies.
 */
public class ConnectionCommandsTest {

	/**
	 * A new fixture per test instance, so each test starts from an edge layout with no connection.
	 */
	private LayoutViewFixture f = new LayoutViewFixture();

	/**
	 * Set only by createConnection, and read by drop, open and the assertions, so it stays null
	 * until that call.
	 */
	private Connection connection;

	@After
	public void dispose() {
		f.dispose();
	}

	/**
	 * Aims a connection request at the view contents with a factory for a Connection with
	 * ConnectionRouter.NULL; the caller switches its type and location between the start and end
	 * steps.
	 */
	private CreateConnectionRequest connect(String type, int x, int y) {
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setType(type);
		request.setFactory(new OwnerCreationFactory(Connection.class, ConnectionRouter.NULL));
		request.setLocation(new Point(x, y));
		request.setTargetEditPart(f.contents());
		return request;
	}

	/** Draws a connection from (20,30) to (220,130) as the connection tool does. */
	private GraphicalEditPart createConnection() {
		f.show(f.edgeLayout);
		CreateConnectionRequest request = connect(RequestConstants.REQ_CONNECTION_START, 20, 30);
		// The start command is only asked for, not executed, as on the connection tool's first
		// click; the same request object is then reused as the end request.
		f.contents().getCommand(request);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setLocation(new Point(220, 130));
		f.execute(f.contents(), request);
		// Executing the end command puts the new connection in the edge layout, and its part is
		// then looked up in the viewer's registry.
		connection = f.edgeLayout.getConnection();
		return (GraphicalEditPart) f.part(connection);
	}

	/** Finishes a drop on the connection near a point, as the drop tools do. */
	private ContainmentConstraint drop(Object object, Command open, int x, int y) {
		EditPart part = f.part(connection);
		DropLabelOnConnectionCreationRequest request = new DropLabelOnConnectionCreationRequest(
				DesignerRequestConstants.REQ_LABEL_CONNECT_END);
		request.setFactory(new DropFactory(object));
		request.setCommand(open);
		request.setPart(part);
		request.setLocation(new Point(x, y));
		// Feedback is shown and erased before the command is asked for, in the order a drag over
		// the connection produces.
		part.showSourceFeedback(request);
		part.eraseSourceFeedback(request);
		f.execute(part, request);
		// The last constraint is read as the one this drop just added.
		return connection.getConstraintToChild().get(connection.getConstraintToChild().size() - 1);
	}

	/** Starts a drop of a dragged object on the connection. */
	private Command open(Object object) {
		DropLabelOnConnectionCreationRequest request = new DropLabelOnConnectionCreationRequest(
				RequestConstants.REQ_OPEN);
		request.setFactory(new DropFactory(object));
		// The command returned here is what drop sets on its end request.
		return f.part(connection).getCommand(request);
	}

	/** A template pane of the connection layout with a polygon drawn in it. */
	private ShapeFigureLayout template() {
		// Adds a template pane under the edge layout and opens a view of it, so the triangle
		// (10,10), (30,20), (10,30) becomes the template's shape; createConnection later reopens
		// the view on the edge layout.
		ShapeFigureLayout template = ModelFactory.eINSTANCE.createShapeFigureLayout();
		template.setTemplate(true);
		template.setFigureKind(FigureKind.SHAPE_FIGURE);
		template.setAbstractType(f.edge);
		f.edgeLayout.getChildren().add(template);
		f.show(template);
		f.polygon(f.contents(), 10, 10, 30, 20, 10, 30);
		return template;
	}

	@Test
	public void createAndReconnectConnection() {
		GraphicalEditPart part = createConnection();
		// The new connection belongs to Edge, has a name, and ends where the end request was
		// placed.
		assertSame(f.edge, connection.getSymbol());
		assertNotNull(connection.getName());
		assertEquals(220, f.edgeLayout.getTargetLocation().getX());
		assertEquals(new Point(20, 30), ((PolylineConnection) part.getFigure()).getStart());
		// The layout already has a connection, so a second start is refused.
		assertNull(f.contents().getCommand(connect(RequestConstants.REQ_CONNECTION_START, 0, 0)));

		// Both ends move to (70,90), each by its own command, so the stack then holds the creation
		// and two reconnects.
		for (String type : new String[] { RequestConstants.REQ_RECONNECT_SOURCE,
				RequestConstants.REQ_RECONNECT_TARGET }) {
			ReconnectRequest request = new ReconnectRequest(type);
			request.setConnectionEditPart((ConnectionEditPart) part);
			request.setTargetEditPart(f.contents());
			request.setLocation(new Point(70, 90));
			f.execute(f.contents(), request);
		}
		assertEquals(70, f.edgeLayout.getSourceLocation().getX());
		assertEquals(90, f.edgeLayout.getTargetLocation().getY());
		assertEquals(new Point(70, 90), ((PolylineConnection) part.getFigure()).getEnd());
		// Undoing the target reconnect restores y 130, while the source reconnect stays at x 70.
		f.undo();
		assertEquals(130, f.edgeLayout.getTargetLocation().getY());
		assertEquals(70, f.edgeLayout.getSourceLocation().getX());
		// The last two undos remove the source reconnect and then the creation, which leaves no
		// connection, no Edge figures and no connection part.
		f.undo();
		f.undo();
		assertNull(f.edgeLayout.getConnection());
		assertTrue(f.edge.getFigure().isEmpty());
		assertTrue(f.contents().getSourceConnections().isEmpty());
	}

	@Test
	public void decorationsAtSourceAndTarget() {
		createConnection();
		// Decorations dropped with no open command: the one near the start (20,30) gets align 2,
		// the one near the end (220,130) gets align 3.
		ContainmentConstraint source = drop(Integer.valueOf(1), null, 25, 32);
		ContainmentConstraint target = drop(Integer.valueOf(12), null, 210, 128);
		assertEquals(2, source.getAlign());
		assertEquals(3, target.getAlign());
		// The end decoration is a four-point polygon of the Edge symbol, and it has its own part.
		Shape arrow = (Shape) target.getChild();
		assertEquals(ShapeKind.POLYGON, arrow.getKind());
		assertEquals(4, arrow.getPoints().size());
		assertSame(f.edge, arrow.getSymbol());
		assertNotNull(f.part(target));
		// Undo removes only the second decoration, which leaves the connection and the first
		// decoration as Edge's two figures.
		f.undo();
		assertEquals(1, connection.getConstraintToChild().size());
		assertEquals(2, f.edge.getFigure().size());
	}

	@Test
	public void dropsAtSourceTargetAndMiddle() {
		ShapeFigureLayout template = template();
		Shape templateShape = template.getShape();
		createConnection();
		// the drop on the view only picks the command; the click near the connection places it
		assertFalse(f.dropCommand(f.contents(), templateShape, 300, 200).canExecute());

		// Dropping the label attribute near the start makes a Text of that attribute with align 2.
		ContainmentConstraint attribute = drop(f.label, open(f.label), 22, 35);
		Text text = (Text) attribute.getChild();
		assertEquals(2, attribute.getAlign());
		assertSame(f.label, text.getAttributeType());
		// Dropping that Text near the end copies it with the same attribute type and font name, at
		// align 3.
		ContainmentConstraint copy = drop(text, open(text), 200, 120);
		assertEquals(3, copy.getAlign());
		assertSame(f.label, ((Text) copy.getChild()).getAttributeType());
		assertEquals(text.getFont().getName(), ((Text) copy.getChild()).getFont().getName());
		// The template polygon dropped at (120,80), away from both ends, gets align 4 as a
		// three-point copy, and the copy gets its own ShapeFigureLayout after the template in the
		// edge layout.
		ContainmentConstraint shape = drop(templateShape, open(templateShape), 120, 80);
		assertEquals(4, shape.getAlign());
		Shape shapeCopy = (Shape) shape.getChild();
		assertEquals(3, shapeCopy.getPoints().size());
		assertSame(shapeCopy, ((ShapeFigureLayout) f.edgeLayout.getChildren().get(1)).getShape());
		// The attribute lists both texts.
		assertEquals(2, f.label.getText().size());
		assertNotNull(f.part(shape));

		// Two undos remove the shape copy with its layout and the text copy, and leave the first
		// drop in front.
		f.undo();
		f.undo();
		assertEquals(1, f.edgeLayout.getChildren().size());
		assertEquals(1, f.label.getText().size());
		assertSame(attribute, connection.getConstraintToChild().get(0));
		// After two redos the same copy object is back at index 2.
		f.redo();
		f.redo();
		assertSame(shapeCopy, connection.getConstraintToChild().get(2).getChild());

		// the template's shape is deleted, its copy stays
		f.show(template);
		// f.part looks only in the current view, which is why the template view was reopened above
		// to reach the template shape's part.
		f.delete(f.part(templateShape));
		assertNull(template.getShape());
		assertTrue(f.edge.getFigure().contains(shapeCopy));
		assertTrue(!f.edge.getFigure().contains(templateShape));
		f.undo();
		assertSame(templateShape, template.getShape());
	}

	@Test
	public void deleteConnectionAndTemplatePaneInTheTree() {
		ShapeFigureLayout template = template();
		Shape templateShape = template.getShape();
		createConnection();
		// A decoration is added so the test can check that deleting the connection takes it along
		// and that undo brings it back.
		Shape arrow = (Shape) drop(Integer.valueOf(0), null, 25, 32).getChild();
		// The layout view is closed and a references tree over the whole container is built with
		// its own edit domain; f.undo would reach the closed view, so this test uses the tree's
		// stack directly.
		f.dispose();
		f.shell = new Shell(Display.getDefault());
		VlspecTreeEditor.ReferencesTreeViewer tree = new VlspecTreeEditor.ReferencesTreeViewer();
		tree.createControl(f.shell);
		DefaultEditDomain domain = new DefaultEditDomain(null);
		domain.addViewer(tree);
		CommandStack stack = domain.getCommandStack();
		tree.setEditPartFactory(new TreePartsFactory(f.container));
		tree.setContents(f.container);

		GroupRequest delete = new GroupRequest(RequestConstants.REQ_DELETE);
		// Deleting the template pane also removes its shape from Edge's figures, which leaves the
		// connection and the decoration.
		stack.execute(tree.getRefrencesEditParts().get(template).getCommand(delete));
		assertTrue(f.edgeLayout.getChildren().isEmpty());
		assertFalse(f.edge.getFigure().contains(templateShape));
		assertEquals(2, f.edge.getFigure().size());
		// Deleting the connection empties Edge's figures, so the decoration goes with it.
		stack.execute(tree.getRefrencesEditParts().get(connection).getCommand(delete));
		assertNull(f.edgeLayout.getConnection());
		assertTrue(f.edge.getFigure().isEmpty());
		// Two undos restore the connection and the pane, and the tree again has a part for the
		// decoration.
		stack.undo();
		stack.undo();
		assertSame(connection, f.edgeLayout.getConnection());
		assertSame(template, f.edgeLayout.getChildren().get(0));
		assertTrue(f.edge.getFigure().containsAll(java.util.Arrays.asList(connection, arrow, templateShape)));
		assertNotNull(tree.getRefrencesEditParts().get(arrow));
	}
}
