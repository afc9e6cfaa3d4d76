/*
 * Lets a compound shape figure accept dragged shapes, attributes and texts through DROP_D_ACTION.
 * understandsRequest vets the TemplateTransfer template, and getTargetEditPart claims the drop for
 * the host. showTargetFeedback outlines the host with a red dashed rectangle, and getCommand
 * builds a DropShapeCommand or DropTextFigureFromAttributeCommand placed at the drop point in the
 * host's content coordinates. The outline lives in selectionFigure, which is created on first show
 * and discarded by eraseTargetFeedback.
 */
package cs.parts.policies;

import cs.commands.DropShapeCommand;
import cs.commands.DropTextFigureFromAttributeCommand;
import cs.parts.graphical.CompoundShapeFigureEditPart;
import cs.parts.graphical.LayoutElementViewEditPart;
import cs.request.DropDesignerFigureRequest;

import designer.model.DesignerHelper;

import model.ConnectionLayout;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Text;

public class ShapeFigureEditPolicy extends AbstractEditPolicy {

	/**
	 * Null while no outline is shown; getSelectionFeedback creates and adds it on demand.
	 */
	private Figure selectionFigure;

	protected IFigure getSelectionFeedback() {
		if (selectionFigure == null) {
			selectionFigure = new RectangleFigure();
			((Shape) selectionFigure).setFill(false);
			((Shape) selectionFigure).setLineStyle(Graphics.LINE_DASHDOT);
			selectionFigure.setForegroundColor(ColorConstants.red);
			((Shape) selectionFigure).setLineWidth(2);
			addFeedback(selectionFigure);
		}
		return selectionFigure;
	}

	/**
	 * AbstractEditPolicy offers no feedback-layer helpers, so these methods add and remove figures
	 * on the feedback layer found through the host's LayerManager.
	 */
	protected void addFeedback(IFigure figure) {
		getFeedbackLayer().add(figure);
	}

	protected void removeFeedback(IFigure figure) {
		getFeedbackLayer().remove(figure);
	}

	protected IFigure getFeedbackLayer() {
		return getLayer(LayerConstants.FEEDBACK_LAYER);
	}

	protected IFigure getLayer(Object key) {
		return LayerManager.Helper.find(getHost()).getLayer(key);
	}

	@Override
	public void eraseTargetFeedback(Request request) {
		if (selectionFigure != null) {
			removeFeedback(selectionFigure);
			selectionFigure = null;
		}
	}

	public void showTargetFeedback(Request request) {
		if (request.getType().equals(DesignerHelper.DROP_D_ACTION)) {
			Figure f = (Figure) getSelectionFeedback();
			Rectangle r = getHostFigure().getBounds().getCopy();
			// The viewer must be a ScrollingGraphicalViewer with a ZoomManager stored under the
			// class's toString key.
			ZoomManager manager = (ZoomManager) ((ScrollingGraphicalViewer) getHost().getViewer()).getProperty(ZoomManager.class.toString());
			double zoom = manager.getZoom();
			// Size is scaled by hand, e.g. 80x50 at zoom 2 gives 160x100, while the location is
			// converted through the figure hierarchy into the feedback layer.
			r.width = (int) (r.width * zoom);
			r.height = (int) (r.height * zoom);
			// Location
			Point point = r.getLocation();
			getHostFigure().translateToAbsolute(point);
			getFeedbackLayer().translateToRelative(point);
			r.setLocation(point);
			f.setBounds(r);
		}
	}

	private CompoundShapeFigureEditPart getCompoundShapeFigurePart() {
		return (CompoundShapeFigureEditPart) getHost();
	}

	private IFigure getHostFigure() {
		return ((AbstractGraphicalEditPart) getHost()).getFigure();
	}

	@Override
	public Command getCommand(Request request) {
		if (request.getType().equals(DesignerHelper.DROP_D_ACTION)) {
			// The request must be a DropDesignerFigureRequest; any other kind of new object falls
			// through to the superclass.
			Object obj = ((DropDesignerFigureRequest) request).getNewObject();
			if (obj instanceof vlspec.layout.Shape) {
				return getDropVLFigureCommand((DropDesignerFigureRequest) request);
			} else if (obj instanceof AttributeType) {
				return getDropAttributeCommand((DropDesignerFigureRequest) request);
			} else if (obj instanceof Text) {
				// A Text makes a new text figure of its attribute type.
				return getDropAttributeCommand((DropDesignerFigureRequest) request);
			}
		}
		return super.getCommand(request);
	}

	private Command getDropVLFigureCommand(DropDesignerFigureRequest request) {
		DropShapeCommand command = new DropShapeCommand();
		// The dropped shape is resolved into a ShapeFigureLayout through the host's layout
		// container and pasted under the host's own layout.
		ShapeFigureLayout pasted = (ShapeFigureLayout) getCompoundShapeFigurePart().getLayoutContainer().getLayoutElement(
				null, (CompartmentFigure) request.getNewObject());
		command.setPastedShapeFigureLayout(pasted);
		command.setParentElement(getCompoundShapeFigurePart().getShapeFigureLayout());

		Rectangle rect = new Rectangle();
		// Location
		Point point = request.getLocation();
		// The absolute drop point is brought into the host figure's coordinates and shifted once
		// more by the host's parent-to-child translation. It is then moved by the negated
		// client-area origin of the content pane, e.g. an origin of (5,5) turns (25,35) into
		// (20,30).
		getHostFigure().translateToRelative(point);
		getHostFigure().translateFromParent(point);
		point.translate(((AbstractGraphicalEditPart) getHost()).getContentPane().getClientArea().getLocation().getNegated());
		rect.setLocation(point);
		command.setRectangle(rect);
		return command;
	}

	private Command getDropAttributeCommand(DropDesignerFigureRequest request) {
		DropTextFigureFromAttributeCommand command = new DropTextFigureFromAttributeCommand("drop attribute");
		Object obj = request.getNewObject();
		// A Text contributes its attribute type, so both kinds of drop produce the same command.
		command.setAttributeType(obj instanceof Text ? ((Text) obj).getAttributeType() : (AttributeType) obj);
		command.setParentShape(getCompoundShapeFigurePart().getShape());
		// The size is then set to -1 by -1, replacing the zero size a new Rectangle starts with.
		Rectangle rect = new Rectangle();
		// Bounds
		rect.setSize(-1, -1);
		// Location
		Point point = request.getLocation();
		getHostFigure().translateToRelative(point);
		getHostFigure().translateFromParent(point);
		point.translate(((AbstractGraphicalEditPart) getHost()).getContentPane().getClientArea().getLocation().getNegated());
		rect.setLocation(point);
		command.setRectangle(rect);
		return command;
	}

	@Override
	public boolean understandsRequest(Request request) {
		// DRUG_D_ACTION is accepted whatever the template is.
		if (request.getType().equals(DesignerHelper.DRUG_D_ACTION)) {
			return true;
		}

		if (request.getType().equals(DesignerHelper.DROP_D_ACTION)) {
			Object obj = TemplateTransfer.getInstance().getTemplate();
			if (obj instanceof vlspec.layout.Shape) {
				vlspec.layout.Shape tf = (vlspec.layout.Shape) obj;
				// A shape is accepted only if it passes checkConsitency and checkCircle does not
				// report it as an ancestor of the host's shape.
				if (checkConsitency(tf)) {
					if (!checkCircle(tf, getCompoundShapeFigurePart().getShape())) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else if (obj instanceof Text) {
				Text tf = (Text) obj;
				return checkConsitency(tf.getAttributeType());
			}
			// Any template that is neither a Shape nor a Text is cast to AttributeType.
			return checkConsitency((AttributeType) obj);
		}

		if (request.getType().equals(DesignerHelper.DISPLAY_ANCHOR_PANE_ACTION)) {
			// Anchor panes are refused for figures whose parent layout element sits inside a
			// ConnectionLayout, the same test PolygonEditPollicy uses to refuse polygons.
			if (((LayoutElementViewEditPart) getHost().getParent()).getLayoutElement().eContainer() instanceof ConnectionLayout) {
				return false;
			}
			return true;
		}
		return super.understandsRequest(request);
	}

	private boolean checkConsitency(AttributeType attribute) {
		// Accepts an attribute whose symbol type is the host shape's symbol or one of its
		// supertypes, found by walking getSuper until null.
		SymbolType superS = getCompoundShapeFigurePart().getShape().getSymbol();
		while (superS != null) {
			if (attribute.getSymbolType().equals(superS)) {
				return true;
			}
			superS = superS.getSuper();
		}
		return false;
	}

	private boolean checkConsitency(vlspec.layout.Shape shape) {
		// A shape can't be dropped on itself, and only shapes with the host's own symbol are
		// accepted.
		if (shape.equals(getCompoundShapeFigurePart().getShape())) {
			return false;
		}

		if (!shape.getSymbol().equals(getCompoundShapeFigurePart().getShape().getSymbol())) {
			return false;
		}

		return true;
	}

	private boolean checkCircle(vlspec.layout.Shape firstShape, vlspec.layout.Shape secondShape) {

		// Climbs the containment chain from secondShape. E.g. with host C inside B inside A,
		// dropping A checks C's parent B, then B's parent A, and returns true, so the drop is
		// refused. A shape with no constraint to a parent ends the climb with false.
		ContainmentConstraint lc = secondShape.getConstraintToParent();
		if (lc == null) {
			return false;
		}
		if (lc.getParent().equals(firstShape)) {
			return true;
		}
		// Each parent in the chain is cast to a layout Shape.
		return checkCircle(firstShape, (vlspec.layout.Shape) lc.getParent());
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Drops target the host itself rather than a parent or child part.
		if (request.getType().equals(DesignerHelper.DROP_D_ACTION)) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}
}
