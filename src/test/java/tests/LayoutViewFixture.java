package tests;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cs.action.DesignerTransferDropTargetListner;
import cs.editor.OwnerCreationFactory;
import cs.request.PolygonCreationRequest;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutElement;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

import vlspec.VlspecFactory;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.AnchorKind;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

/**
 * The {@link Fixture} with an empty shape layout of its symbol (which has an attribute "label")
 * and a symbol Edge with an empty connection layout; requests go to the parts of the layout view
 * as the tools send them, and their commands to the view's command stack.
 */
public class LayoutViewFixture extends Fixture {

	public final SymbolType edge = VlspecFactory.eINSTANCE.createSymbolType();
	public final AttributeType label = VlspecFactory.eINSTANCE.createAttributeType();
	public final ShapeFigureLayout nodeLayout = M.createShapeFigureLayout();
	public final ConnectionLayout edgeLayout = M.createConnectionLayout();

	public LayoutViewFixture() {
		edge.setName("Edge"); //$NON-NLS-1$
		alphabet.getSymbolType().add(edge);
		label.setName("label"); //$NON-NLS-1$
		symbol.getAttributes().add(label);
		nodeLayout.setFigureKind(FigureKind.SHAPE_FIGURE);
		nodeLayout.setAbstractType(symbol);
		edgeLayout.setFigureKind(FigureKind.CONNECTION);
		edgeLayout.setAbstractType(edge);
		container.getLayoutElements().add(nodeLayout);
		container.getLayoutElements().add(edgeLayout);
	}

	/** Shows a layout element in a new layout view. */
	public void show(LayoutElement element) {
		dispose();
		open(element);
	}

	/** @return the part of the viewer's contents */
	public GraphicalEditPart contents() {
		return (GraphicalEditPart) viewer.getContents();
	}

	private CommandStack stack() {
		return viewer.getEditDomain().getCommandStack();
	}

	/** Asks a part for the command of a request, as a tool does, and executes it. */
	public Command execute(EditPart part, Request request) {
		Command command = part.getCommand(request);
		assertNotNull(command);
		assertTrue(command.canExecute());
		stack().execute(command);
		flush();
		return command;
	}

	public void undo() {
		stack().undo();
		flush();
	}

	public void redo() {
		stack().redo();
		flush();
	}

	/** @return a creation request of a palette entry at a place (viewer coordinates) */
	public static CreateRequest create(Class<?> type, Object kind, int x, int y, int w, int h) {
		CreateRequest request = new CreateRequest();
		request.setFactory(kind instanceof AnchorKind ? new OwnerCreationFactory(type, (AnchorKind) kind)
				: new OwnerCreationFactory(type, (ShapeKind) kind));
		request.setLocation(new Point(x, y));
		request.setSize(new Dimension(w, h));
		return request;
	}

	/** Draws a polygon on a part as the polygon tool does: start, then end with all points. */
	public void polygon(EditPart host, int... xy) {
		PolygonCreationRequest request = new PolygonCreationRequest("start polygon"); //$NON-NLS-1$
		request.setFactory(new OwnerCreationFactory(Shape.class, ShapeKind.POLYGON));
		request.setLocation(new Point(xy[0], xy[1]));
		host.getCommand(request);
		for (int i = 0; i < xy.length; i += 2)
			request.addPoint(new Point(xy[i], xy[i + 1]));
		request.setType("end polygon"); //$NON-NLS-1$
		execute(host, request);
	}

	/** The layout view's drop listener, asked for its command on a target part. */
	private static class DropListener extends DesignerTransferDropTargetListner {
		DropListener(EditPartViewer viewer) {
			super(viewer);
		}

		Command commandOn(EditPart target, Point location) {
			((CreateRequest) getTargetRequest()).setLocation(location);
			setTargetEditPart(target);
			return getCommand();
		}
	}

	/**
	 * @return the command that dropping an object dragged from the tree on a part executes (null:
	 *         the drop is refused)
	 */
	public Command dropCommand(EditPart target, Object dragged, int x, int y) {
		TemplateTransfer.getInstance().setTemplate(dragged);
		return new DropListener(viewer).commandOn(target, new Point(x, y));
	}

	/** Deletes a part as the delete action does. */
	public Command delete(EditPart part) {
		GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
		request.setEditParts(part);
		return execute(part, request);
	}

	/** Moves or resizes a part as dragging it or its handle does. */
	public Command move(EditPart part, int dx, int dy, int dw, int dh) {
		ChangeBoundsRequest request = new ChangeBoundsRequest(dw == 0 && dh == 0
				? RequestConstants.REQ_MOVE : RequestConstants.REQ_RESIZE);
		request.setEditParts(part);
		request.setMoveDelta(new Point(dx, dy));
		request.setSizeDelta(new Dimension(dw, dh));
		return execute(part, request);
	}
}
