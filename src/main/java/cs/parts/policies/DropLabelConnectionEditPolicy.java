/*
 * Completes a drop of a decoration, text, attribute or shape onto a connection by returning the
 * command that carries it out. A bare Integer with no command on the request becomes a new
 * decoration of that kind. Otherwise the command already attached to the request is picked by its
 * class. It is given the connection's layout as its parent and a ConnectionLocator position
 * translated from the request's position, and it is fed the dropped object cast to the type that
 * command needs. Any other combination yields null.
 */
package cs.parts.policies;

import cs.commands.DropShapeOnConnectionCommand;
import cs.commands.DropTextFigureFromAttributeOnConnectionCommand;
import cs.commands.DropTextFromTextConnectionCommand;
import cs.parts.graphical.ConnectionEditPart;
import cs.request.DropLabelOnConnectionCreationRequest;

import designer.command.designer.CreateDecorationCommand;

import model.ShapeFigureLayout;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

import vlspec.abstractsyntax.AttributeType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Text;

public class DropLabelConnectionEditPolicy extends
        AbstractDropLabelOnConnectionEditPolicy {

    @Override
    protected Command getDropLabelCompleteCommand(
            DropLabelOnConnectionCreationRequest request) {
        // The Integer is the decoration kind passed to setKind; this branch runs only when no
        // earlier step attached a command to the request.
        if ((request.getCommand() == null)
                && (request.getNewObject() instanceof Integer)) {
            CreateDecorationCommand command = new CreateDecorationCommand();
            getTargetAnchor(request);

            command.setParent(getPart().getConnectionLayout());
            command.setKind((Integer) request.getNewObject());

            // Decorations go only at an end: SOURCE maps to the source end, and every other value,
            // MIDDLE included, falls to the target end.
            switch (request.getPoisition()) {
            case DropLabelOnConnectionCreationRequest.SOURCE: {
                command.setPosition(ConnectionLocator.SOURCE);
            }
                break;
            default: {
                command.setPosition(ConnectionLocator.TARGET);
            }
            }
            return command;
        } else if (request.getCommand() instanceof DropTextFromTextConnectionCommand) {
            DropTextFromTextConnectionCommand command = (DropTextFromTextConnectionCommand) request
                    .getCommand();
            command.setConnectionLayer(getPart().getConnectionLayout());
            // Unlike the decoration case there is no default here, so a position matching none of
            // the three constants leaves the command's position unset.
            switch (request.getPoisition()) {
            case DropLabelOnConnectionCreationRequest.SOURCE: {
                command.setPosition(ConnectionLocator.SOURCE);
            }
                break;
            case DropLabelOnConnectionCreationRequest.TARGET: {
                command.setPosition(ConnectionLocator.TARGET);
            }
                break;
            case DropLabelOnConnectionCreationRequest.MIDDLE: {
                command.setPosition(ConnectionLocator.MIDDLE);
            }
                break;
            }

            // The new object must be a Text here; anything else throws ClassCastException.
            command.setCopyText((Text) request.getNewObject());
            return command;

        } else if (request.getCommand() instanceof DropTextFigureFromAttributeOnConnectionCommand) {

            DropTextFigureFromAttributeOnConnectionCommand command = (DropTextFigureFromAttributeOnConnectionCommand) request
                    .getCommand();
            command.setConnectionLayer(getPart().getConnectionLayout());
            switch (request.getPoisition()) {
            case DropLabelOnConnectionCreationRequest.SOURCE: {
                command.setPosition(ConnectionLocator.SOURCE);
            }
                break;
            case DropLabelOnConnectionCreationRequest.TARGET: {
                command.setPosition(ConnectionLocator.TARGET);
            }
                break;
            case DropLabelOnConnectionCreationRequest.MIDDLE: {
                command.setPosition(ConnectionLocator.MIDDLE);
            }
                break;

            }

            // For this command the dropped object must be an AttributeType.
            command.setAttributeType(((AttributeType) request.getNewObject()));

            return command;

        } else if (request.getCommand() instanceof DropShapeOnConnectionCommand) {
            DropShapeOnConnectionCommand command = (DropShapeOnConnectionCommand) request
                    .getCommand();
            command.setParentElement(getPart().getConnectionLayout());
            switch (request.getPoisition()) {
            case DropLabelOnConnectionCreationRequest.SOURCE: {
                command.setPosition(ConnectionLocator.SOURCE);
            }
                break;
            case DropLabelOnConnectionCreationRequest.TARGET: {
                command.setPosition(ConnectionLocator.TARGET);

            }
                break;
            case DropLabelOnConnectionCreationRequest.MIDDLE: {
                command.setPosition(ConnectionLocator.MIDDLE);
            }
                break;

            }
            // The rectangle is fixed at the origin with width and height -1 and does not depend on
            // where the drop happened.
            Rectangle rect = new Rectangle(0, 0, -1, -1);
            command.setRectangle(rect);

            // The dropped CompartmentFigure is resolved through the connection layout's container,
            // with null as the first argument. The result is cast to ShapeFigureLayout and handed
            // to the command as the layout to paste.
            ShapeFigureLayout sfl = (ShapeFigureLayout) getPart()
                    .getConnectionLayout().getLayoutContainer().getLayoutElement(
                                    null, (CompartmentFigure) request.getNewObject());
            command.setPastedShapeFigureLayout(sfl);
            return command;
        }
        return null;
    }

    /**
     * The host must be a ConnectionEditPart, since every command branch takes the connection
     * layout from it.
     */
    private ConnectionEditPart getPart() {
        return (ConnectionEditPart) getHost();
    }

    /**
     * Returns the host figure as a draw2d Connection; a host figure of any other kind fails the
     * cast.
     */
    protected Connection getConnection(){
    	return (Connection)getHostFigure();
    }
}
