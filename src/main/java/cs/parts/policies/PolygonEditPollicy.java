/*
 * Turns polygon creation on a compound shape figure into a CreateShapeFigureCommand in two steps.
 * getPolygonCreateCommand builds the command from the new Shape and stores it on the request.
 * getPolygonCompleteCommand later takes that stored command, converts the request's points into
 * the host's content coordinates and sets them as the polygon.
 */
package cs.parts.policies;

import cs.parts.graphical.CompoundShapeFigureEditPart;
import cs.parts.graphical.LayoutElementViewEditPart;
import cs.request.PolygonCreationRequest;

import designer.command.designer.CreateShapeFigureCommand;

import model.ConnectionLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

import vlspec.layout.Shape;

public class PolygonEditPollicy extends AbstractPolygonEditPolicy {

	@Override
	protected Command getPolygonCompleteCommand(PolygonCreationRequest request) {
		if (request.getCommand() instanceof CreateShapeFigureCommand) {
			// While the host shows its anchor pane, completing yields no command.
			if (getDesignerFigureNodeEditPart().isShowingAnchorPane()) {
				return null;
			} else {
				CreateShapeFigureCommand createShapeFigure = (CreateShapeFigureCommand) request.getCommand();
				// A copy is translated, so the request's own point list keeps its absolute
				// coordinates.
				PointList points = request.getPointList().getCopy();
				IFigure fig = ((GraphicalEditPart) getHost()).getContentPane();
				fig.translateToRelative(points);
				fig.translateFromParent(points);
				// Subtracting the content pane's client-area origin makes points relative to that
				// area's corner, e.g. an origin of (4,4) turns (24,14) into (20,10).
				points.translate(fig.getClientArea().getLocation().getNegated());
				createShapeFigure.setPolygonPoints(points);

				return createShapeFigure;
			}
		}
		return null;
	}

	@Override
	protected Command getPolygonCreateCommand(PolygonCreationRequest request) {
		Object objType = request.getNewObjectType();
		// Shapes whose parent layout element sits inside a ConnectionLayout get no polygon; the
		// parent edit part must be a LayoutElementViewEditPart.
		if (((LayoutElementViewEditPart) getHost().getParent()).getLayoutElement().eContainer() instanceof ConnectionLayout) {
			return null;
		}

		if (objType == Shape.class) {
			CreateShapeFigureCommand createShapeFigure = new CreateShapeFigureCommand();
			createShapeFigure.setShape((Shape) request.getNewObject());
			createShapeFigure.setParentShapeFigureLayout(getDesignerFigureNodeEditPart().getShapeFigureLayout());
			createShapeFigure.setSymbolType(getDesignerShape().getSymbol());

			Rectangle rect = new Rectangle();
			rect.setLocation(request.getLocation());

			// A new Rectangle has zero size, so both checks pass and the shape takes the host
			// figure's size, e.g. a 120x80 host gives a 120x80 rectangle at the request location.
			if (rect.width < 5) {
				rect.width = getHostFigure().getBounds().width;
			}
			if (rect.height < 5) {
				rect.height = getHostFigure().getBounds().height;

			}

			createShapeFigure.setRectangle(rect);

			// Stored so that getPolygonCompleteCommand finds and finishes this same command.
			request.setCommand(createShapeFigure);

			return createShapeFigure;
		}
		return null;
	}

	private Shape getDesignerShape() {
		return getDesignerFigureNodeEditPart().getShape();
	}

	private CompoundShapeFigureEditPart getDesignerFigureNodeEditPart() {
		return ((CompoundShapeFigureEditPart) getHost());
	}
}
