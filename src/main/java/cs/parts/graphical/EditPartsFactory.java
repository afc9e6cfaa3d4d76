/*
 * Maps each model object in the viewer to an edit part and gives every part the shared layout
 * container. Layout elements become view parts. Shapes and connections become parts that also take
 * the context part's model, and anchors get anchor parts. A containment constraint becomes a shape
 * or a text part depending on its child's type, and anything else gets a TemporerEditPart.
 */
package cs.parts.graphical;

import designer.parts.TemporerEditPart;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.LayoutElement;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import vlspec.layout.Anchor;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;

public class EditPartsFactory implements EditPartFactory{
	private LayoutContainer layoutModel;
	public EditPartsFactory(LayoutContainer layout){
		this.layoutModel = layout;
	}
  public EditPart createEditPart(EditPart context, Object model) {
    EditPart part = null;
    if (model instanceof LayoutElement){
      part = new LayoutElementViewEditPart((LayoutElement)model, layoutModel);
    }else if(model instanceof Shape) {
      // The context's model must be a LayoutElement here, and a ConnectionLayout for connections,
      // or the cast fails.
      part = new CompoundShapeFigureEditPart((Shape)model, layoutModel, (LayoutElement)context.getModel());
		}
		else if(model instanceof Connection) {
		  part = new ConnectionEditPart((Connection)model, layoutModel,(ConnectionLayout)context.getModel());
		}else if(model instanceof Anchor) {
			return new AnchorEditPart(model, layoutModel);
		}else if(model instanceof ContainmentConstraint) {
			// Any child that is not a Shape, including a null child, yields a text edit part.
			if(((ContainmentConstraint)model).getChild() instanceof Shape)
				return new ContainmentShapeFigureEditPart((ContainmentConstraint)model, layoutModel);
			return new TextFigureEditPart((ContainmentConstraint)model, layoutModel);
		}else{
			return new TemporerEditPart();
		}
    return part;
  }

}
