/*
 * Shows a layout anchor as an 8x8 square with a red cross, placed inside its parent part's figure
 * at the anchor's relative x/y. createFigure builds the square with fill, outline and opacity off;
 * refreshVisuals switches them on and sets a layout constraint centred on the relative point, and
 * notifyChanged reruns it when feature 1 or 2 changes. registerEditPart and unregisterEditPart add
 * and remove the viewer's reference-map entry under the anchor model, which is also the one key
 * getKeys returns.
 */
package cs.parts.graphical;

import cs.parts.policies.AnchorComponentEditPolicy;
import cs.properties.AnchorPropertySource;

import designer.figures.DesignerXYAnchor;
import designer.parts.policies.ModelEditPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.LayoutContainer;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.layout.Anchor;
import vlspec.layout.LayoutPackage;

public class AnchorEditPart extends LayoutGraphicalEditPart {

	/**
	 * Created in createFigure around the square, with relative position (0.5, 0.5).
	 */
	private DesignerXYAnchor anchor;
	
	public AnchorEditPart(Object anchor,LayoutContainer layoutModel){
		super(anchor, layoutModel);
	}
	
	public Anchor getVLAnchor(){
		return (Anchor) getModel();
	}
	
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new AnchorComponentEditPolicy());
	}
	
	/**
	* register this part to the viewer 
	*/
	public void registerEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getVLAnchor(),this);
	}
	
	/**
	 * remove this edit part from the viewer
	 */
	public void unregisterEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getVLAnchor());
	}
	
	/**
	 * get the list of keys for this edit part in the viewers map. 
	 */
	public List<Object> getKeys(){
		List<Object> list = new ArrayList<Object>();
		list.add(getVLAnchor());
		return list;
	}
	
	@Override
	protected void refreshVisuals() {
		RectangleFigure rect = (RectangleFigure)getFigure();
		rect.setFill(true);
		rect.setOutline(true);
		rect.setOpaque(true);
		// The parent's current bounds size is the base for the relative coordinates; while that
		// size is 0x0 the square lands at (-4,-4).
		Figure parent = (Figure) ((GraphicalEditPart)getParent()).getFigure();
		Point point = new Point(0,0);
		double relativeX = getVLAnchor().getRelativeX();
		double relativeY = getVLAnchor().getRelativeY();
		
		Dimension dim = parent.getBounds().getSize(); 
		
		Rectangle r = new Rectangle(0,0,8,8);
		
		// Subtracting 4 centres the 8x8 square; e.g. a 200x100 parent with relativeX 0.25 and
		// relativeY 0.5 gives (46,46), centring it on (50,50). The int cast truncates.
		point.x=((int)(dim.width*relativeX))-4;
		point.y=((int)(dim.height*relativeY))-4;
		r.setLocation(point);		
		((GraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), r);
	}

	public void notifyChanged(Notification notification) {
		// Feature IDs are counted within LayoutPackage; every other feature is ignored.
		int feature = notification.getFeatureID(LayoutPackage.class);
		switch (feature) {
		// relative x / relative y of the anchor
		case 1:
		case 2:
			refreshVisuals();
			break;
		}
		
	}

	protected IFigure createFigure() {
		RectangleFigure rect = new RectangleFigure(){
			@Override
			public void paintFigure(Graphics graphics) {
				Rectangle r = getBounds();

				// getBounds returns the figure's own rectangle, so it is shrunk by 1 to keep the
				// cross lines inside and restored in the finally block even if drawing throws.
				r.shrink(1, 1);

				try {
					graphics.setForegroundColor(ColorConstants.red);
					graphics.setLineWidth(1);
					graphics.drawLine(r.x, r.y, r.x+r.width, r.y+r.height);
					graphics.drawLine(r.x,r.y+r.height, r.x+r.width, r.y);
									
				} finally {
					r.expand(1, 1);
				}
				
				// Runs after the cross, with the full bounds restored.
				super.paintFigure(graphics);
			}
		};
		rect.setSize(8, 8);
		rect.setFill(false);
		rect.setOutline(false);
		rect.setOpaque(false);
		anchor = new DesignerXYAnchor(rect);
		anchor.setRelativeX(0.5);
		anchor.setRelativeY(0.5);
		return rect;	
	}

	@Override
	protected IPropertySource getPropertySource() {
		// Only when the parent part's model is the anchor's shape figure is a property source
		// made; otherwise null is returned.
		if(getParent().getModel().equals(getVLAnchor().getShapeFigure())){
			return new AnchorPropertySource(getVLAnchor());
		}return null;

	}


}
