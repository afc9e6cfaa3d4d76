/*
 * Controls editing inside a compound shape figure, which shows either its nested shapes or, while
 * its anchor pane is shown, its anchors. Creation yields a CreateShapeFigureCommand for a Shape,
 * or a CreateAnchorCommand for an Anchor whose position is stored as a fraction of the host
 * figure's size. Moving a containment or text child makes a SetConstraintForContainmentFigure only
 * under an XY layout manager. Moving an XY anchor makes a SetConstraintForXYAnchor with a new
 * fractional position. While a drag is over the host, one dashed ghost rectangle covering the
 * zoomed host bounds sits in the feedback layer until feedback is erased.
 */
package cs.parts.policies;

import cs.commands.SetConstraintForXYAnchor;
import cs.parts.graphical.AnchorEditPart;
import cs.parts.graphical.CompoundShapeFigureEditPart;
import cs.parts.graphical.ContainmentShapeFigureEditPart;
import cs.parts.graphical.LayoutElementViewEditPart;
import cs.parts.graphical.TextFigureEditPart;

import designer.command.designer.CreateShapeFigureCommand;
import designer.command.vlspec.CreateAnchorCommand;
import designer.command.vlspec.SetConstraintForContainmentFigure;

import model.ConnectionLayout;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutKind;
import vlspec.layout.Shape;

public class ShapeFigureXYLayoutEditPolicy extends XYLayoutEditPolicy {
    /**
     * Lazily created target feedback; null whenever no feedback is shown, and reset by
     * eraseLayoutTargetFeedback.
     */
    private Figure selectionFigure;

    @Override
    protected Command createAddCommand(EditPart child, Object constraint) {  
        // No command: children from other containers cannot be added to this figure.
        return null;
    }

    @Override
    protected Command getCreateCommand(CreateRequest request) {
    	CreateAnchorCommand command = null;
        Object objType = request.getNewObjectType();
        if (objType == Shape.class) {
    	    // Shapes cannot be added while the anchor pane is shown
        	if (getCompoundShapeFigureEditPart().isShowingAnchorPane())
        	     return null;
            
            // The check is on the parent part's layout element, so a shape figure belonging to a
            // connection layout takes no nested shapes.
            if ( ((LayoutElementViewEditPart)getHost().getParent()).getLayoutElement().eContainer() instanceof ConnectionLayout)
                return null;
        	
        	CreateShapeFigureCommand createShapeFigure = new CreateShapeFigureCommand();
            createShapeFigure.setShape((Shape)request.getNewObject());
            createShapeFigure.setSymbolType(getDesignerShape().getSymbol());
            // The new shape gets the host's layout as its parent layout rather than a top-level
            // ShapeFigureLayout, and the host shape's symbol as its symbol type.
            createShapeFigure.setParentShapeFigureLayout(getDesignerShapeLayout());
            // set constraint
            Rectangle rect = (Rectangle)getConstraintFor(request);
            // Each side is at least 5, so a 3 x 0 drag becomes a 5 x 5 figure.
            if (rect.width < 5)            
                rect.width = 5;
            if (rect.height < 5)            
                rect.height = 5;
            createShapeFigure.setRectangle(rect);
            
            return createShapeFigure;
           
        }
        else if (objType == Anchor.class) {
        	    // Anchors can only be created while the anchor pane is shown
            if (!((CompoundShapeFigureEditPart)getHost()).isShowingAnchorPane())
                 return null;
            
            command=  new CreateAnchorCommand();
            command.setAnchor((Anchor)request.getNewObject());
            command.setShapeFigure(getDesignerShape());
            
            // The anchor position is stored relative to the host size: a point at (30, 20) in a
            // 120 x 80 figure gives relative x 0.25 and relative y 0.25.
            Point point = ((Rectangle)getConstraintFor(request)).getLocation();
            Dimension dim = getHostFigure().getBounds().getSize();
            command.setRelativeX((double)point.x/dim.width);
            command.setRelativeY((double)point.y/dim.height); 
        }
        // For any other object type command is still null, so the request is refused.
        return command;
        
    }

    private CompoundShapeFigureEditPart getCompoundShapeFigureEditPart() {
        return (CompoundShapeFigureEditPart)getHost();
    }
    
    @Override
    protected void showLayoutTargetFeedback(Request request) {
        Figure f = (Figure)getSelectionFeedback() ;
        // The bounds are copied so the host figure keeps its own bounds.
        Rectangle r = getHostFigure().getBounds().getCopy();
        
        ZoomManager manager = (ZoomManager)((ScrollingGraphicalViewer)getHost().getViewer()).getProperty(ZoomManager.class.toString());
        double zoom = manager.getZoom();
        // Width and height are scaled by the zoom and truncated, e.g. 100 x 50 at zoom 1.5 becomes
        // 150 x 75; the location is converted separately below.
        r.width = (int)(r.width*zoom);
        r.height = (int)(r.height*zoom);
        
	    Point point = r.getLocation();
	    // The top-left corner goes from host coordinates to absolute and then into the feedback
	    // layer, so the ghost lines up with the host on screen.
	    getHostFigure().translateToAbsolute(point);
	    getFeedbackLayer().translateToRelative(point);
	    
		r.setLocation(point);
		f.setBounds(r);
	}

	protected IFigure getSelectionFeedback() {
		// Created and added to the feedback layer only once per feedback session; later calls
		// reuse the same figure.
		if (selectionFigure == null) {
			selectionFigure = new RectangleFigure();
			FigureUtilities.makeGhostShape((org.eclipse.draw2d.Shape)selectionFigure);
			((org.eclipse.draw2d.Shape)selectionFigure).setLineStyle(Graphics.LINE_DASHDOT);
			selectionFigure.setForegroundColor(ColorConstants.white);
			addFeedback(selectionFigure);
		}
		return selectionFigure;
	}

	@Override
	protected void eraseLayoutTargetFeedback(Request request) {
		if (selectionFigure != null) {
			removeFeedback(selectionFigure);
			// Clearing the field makes the next feedback call create and add a fresh figure.
			selectionFigure = null;
		}
		super.eraseLayoutTargetFeedback(request);
	}
	
	private Shape getDesignerShape() {
		return getCompoundShapeFigureEditPart().getShape();
	}
	
	private ShapeFigureLayout getDesignerShapeLayout() {
		return getCompoundShapeFigureEditPart().getShapeFigureLayout();
	}
	
	private LayoutKind getLayoutKind() {
		return getDesignerShape().getLayoutManager().getKind();
	}
	
    @Override
    protected Command getDeleteDependantCommand(Request request) {
        return null;
    }

    
    @Override
    protected Point getLayoutOrigin() {
        // Under an XY layout manager the superclass origin is used; any other layout kind measures
        // positions from the layout container's client-area origin.
        if ( getLayoutKind() == LayoutKind.XY ) 
            return super.getLayoutOrigin();
        else
            return getLayoutContainer().getClientArea().getLocation();
    }
    
    @Override
    protected EditPolicy createChildEditPolicy(EditPart child) {
    	if ( child instanceof AnchorEditPart) {
    		// Anchors get their own selection policy; every other child can be moved but gets no
    		// resize handles.
    		return new AnchorSelectionEditPolicy();
    	}
    	else {    	        
    		return new NonResizableEditPolicy();
    	}
    }

    @Override
    protected Command createChangeConstraintCommand(EditPart child,
            Object constraint) {
    	
    	if ( (child instanceof ContainmentShapeFigureEditPart) || (child instanceof TextFigureEditPart) ) {
            Rectangle rect = (Rectangle) constraint;
            // Containment and text children only get a command under an XY layout manager; under
            // other layouts the move is refused.
            if ( getLayoutKind() == LayoutKind.XY )  {
                SetConstraintForContainmentFigure command = new SetConstraintForContainmentFigure();
                command.setContainmentConstraint((ContainmentConstraint)child.getModel());
                command.setRectangle(rect);
                
                return command;            
            }
    	}
    	else if ( child instanceof AnchorEditPart) {
    		
    		Anchor anc = (Anchor)child.getModel();
    		if ( anc.getKind() == AnchorKind.XY) {
    			SetConstraintForXYAnchor command = new SetConstraintForXYAnchor();
    			// The new position is the center of the dropped bounds as a fraction of the host
    			// size, e.g. center (60, 40) in a 120 x 80 figure gives 0.5 and 0.5.
    			Point point = ((Rectangle)(constraint)).getCenter();
	    	    Dimension dim = getHostFigure().getBounds().getSize();
        	    
				command.setNewRelativeX((double)point.x/dim.width);
				command.setNewRelativeY((double)point.y/dim.height);	
				command.setAnchor(anc);
				return command;
    		}
			
    	}
        // Other children, non-XY anchors and non-XY layouts all end here with no command.
        return null;
    }

}
