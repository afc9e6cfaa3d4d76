/*
 * Builds and then completes a shape-figure creation command for polygon drawing on a
 * layout-element host. The create step makes a CreateShapeFigureCommand for a Shape and gives it a
 * location and size. It then stores the command on the request. The complete step takes that same
 * command back and adds the drawn points, the host's ShapeFigureLayout and its symbol type. If no
 * such command is stored, the complete step returns null.
 */
package cs.parts.policies;

import cs.parts.graphical.LayoutElementViewEditPart;
import cs.request.PolygonCreationRequest;

import designer.command.designer.CreateShapeFigureCommand;

import model.ShapeFigureLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Shape;

public class ShapeFigurePolygonEditPollicy extends AbstractPolygonEditPolicy {

    @Override
    protected Command getPolygonCompleteCommand(PolygonCreationRequest request) {
        Command command = null;
        // The point list is copied so the conversions below leave the request's own points
        // unchanged.
        PointList points = request.getPointList().getCopy();
        IFigure fig = ((GraphicalEditPart)getHost()).getContentPane();
        fig.translateToRelative(points);
        fig.translateFromParent(points);
        // Shifting by the negated client-area origin makes the points relative to the client area,
        // e.g. a point (30, 40) with the client area at (10, 10) becomes (20, 30).
        points.translate(fig.getClientArea().getLocation().getNegated());       
        if (request.getCommand() instanceof CreateShapeFigureCommand) {
            command = request.getCommand();
            ((CreateShapeFigureCommand)command).setPolygonPoints(points);
            ((CreateShapeFigureCommand)command).setShapeFigureLayout((ShapeFigureLayout)getPart().getLayoutElement());
            ((CreateShapeFigureCommand)command).setSymbolType((SymbolType)getPart().getLayoutElement().getAbstractType());
            return command;
        }
        return null;
    }
    
    private LayoutElementViewEditPart getPart() {
        return (LayoutElementViewEditPart) getHost();
    }

    @Override
    protected Command getPolygonCreateCommand(PolygonCreationRequest request) {
        Command command = null;
        
        if ( getPart().getVLLayout() != null)
            return command; // we want to prevent layouts being mapped to multiple layout
        
        Object objType = request.getNewObjectType();
        if (objType != Shape.class) {
            return command;
        } 
        command = new CreateShapeFigureCommand();
        ((CreateShapeFigureCommand)command).setShape((Shape)request.getNewObject());
        // No size is provided; fall back to the host figure's size
        Rectangle rect = new Rectangle();
        rect.setLocation(request.getLocation());
        // A new Rectangle starts at zero size, so both checks take the host figure's size: with a
        // host of 100 x 60 the rectangle becomes 100 x 60 at the request location.
        if (rect.width < 5)            
            rect.width = getHostFigure().getBounds().width;
        if (rect.height < 5)            
            rect.height = getHostFigure().getBounds().height;
        
        ((CreateShapeFigureCommand)command).setRectangle(rect);
        // Storing the command on the request is what lets the complete step find and fill it.
        request.setCommand(command);
        return command;
    }

}
