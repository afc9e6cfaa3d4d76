/*
 * Decides which edits are allowed inside a view's XY layout of a layout element and turns them
 * into commands. Creating a Shape yields a CreateShapeFigureCommand tied to the host's layout
 * element and symbol type. It is only allowed while the host has no VL layout, and only for
 * polygons when that element sits inside a ConnectionLayout. Moving or resizing a
 * CompoundShapeFigureEditPart child yields a SetConstraintForShapeFigure. Adding, dependant
 * deletes and every other constraint change produce no command.
 */
package cs.parts.policies;

import cs.parts.graphical.CompoundShapeFigureEditPart;
import cs.parts.graphical.LayoutElementViewEditPart;

import designer.command.designer.CreateShapeFigureCommand;
import designer.command.designer.SetConstraintForShapeFigure;

import model.ConnectionLayout;
import model.LayoutElement;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Connection;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

public class ShapeFigureViewXYLayoutEditPolicy extends XYLayoutEditPolicy {

    @Override
    protected Command createAddCommand(EditPart child, Object constraint) {  
        // Returning null means children dragged in from another container are not accepted here.
        return null;
    }

    @Override
    protected Command getCreateCommand(CreateRequest request) {
        CreateShapeFigureCommand command = null;
        Object objType = request.getNewObjectType();
        if (objType == Shape.class) {
            LayoutElement element = ((LayoutElementViewEditPart)getHost()).getLayoutElement();
            
            if ( ((LayoutElementViewEditPart)getHost()).getVLLayout() != null)
                return null; // we want to prevent layouts being mapped to multiple layout
            
            if ( ((LayoutElementViewEditPart)getHost()).getLayoutElement().eContainer() instanceof ConnectionLayout && 
                  ((Shape) request.getNewObject()).getKind() != ShapeKind.POLYGON)
                    return null;
            
            
            command = new CreateShapeFigureCommand();
            command.setShape((Shape)request.getNewObject());
            
            command.setSymbolType((SymbolType)element.getAbstractType());
            command.setShapeFigureLayout((ShapeFigureLayout)element);
            // The constraint comes from the request's location and size in this layout; each side
            // is raised to at least 5, so a 2 x 8 drag becomes 5 x 8.
            Rectangle rect = (Rectangle)getConstraintFor(request);
            
            if (rect.width < 5)            
                rect.width = 5;
            if (rect.height < 5)            
                rect.height = 5;
            command.setRectangle(rect);
           
        }    
        // Any non-Shape object type leaves command null, so the request is refused.
        return command;
        
    }

    @Override
    protected Command getDeleteDependantCommand(Request request) {
        return null;
    }

    @Override
    protected EditPolicy createChildEditPolicy(EditPart child) {
        // Connection children get no child edit policy from this layout; all other children get
        // the superclass default.
        if (child.getModel() instanceof Connection)
            return null;
        else
            return super.createChildEditPolicy(child);
    }

    @Override
    protected Command createChangeConstraintCommand(EditPart child,
            Object constraint) {
        if (child instanceof CompoundShapeFigureEditPart) {
            ShapeFigureLayout dfNode = ((CompoundShapeFigureEditPart)child).getShapeFigureLayout();
            // The command receives the figure's layout node, its shape and the new bounds exactly
            // as the drag produced them.
            SetConstraintForShapeFigure command = new SetConstraintForShapeFigure();
            
            command.setDesignerFigureNode(dfNode);
            command.setRectangle((Rectangle) constraint);
            command.setShape(dfNode.getShape());
            return command;
        }
        else {
            return null;
        }
        
    }

}
