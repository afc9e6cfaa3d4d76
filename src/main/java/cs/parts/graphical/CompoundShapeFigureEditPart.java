package cs.parts.graphical;

import cs.figures.CompartmentShapeFigure;
import cs.parts.ICompoundShapeFigurePart;
import cs.parts.policies.CompoundShapeFigureComponentEditPolicy;
import cs.parts.policies.PolygonEditPollicy;
import cs.parts.policies.ShapeFigureEditPolicy;
import cs.parts.policies.ShapeFigureXYLayoutEditPolicy;
import cs.properties.CompoundPolygonFigurePropertySource;
import cs.properties.CompoundShapeFigurePropertySource;

import designer.figures.PolygonShape;
import designer.figures.ShapeProvider;
import designer.figures.VLShape;
import designer.parts.policies.ModelEditPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.LayoutContainer;
import model.LayoutElement;
import model.ModelPackage;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.layout.Anchor;
import vlspec.layout.Connection;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

/**
 * Edit part for a {@link Shape} that acts as a container; its children are shown
 * in the shape's figure and its own anchors on a separate anchor pane.
 */
public class CompoundShapeFigureEditPart extends LayoutGraphicalEditPart implements VLNodeEditPart, ICompoundShapeFigurePart{

	private ShapeFigureLayout shapeFigureLayout;
	
	private ShapeProvider shapeProvider;
	
	private Figure childFigure = null;
	
	/** colour of the anchor pane */
	private static Color ghostFillColor = new Color(null, 0, 0, 125);

	/** font of the anchor pane's label, made once like its colour */
	private static Font ghostFont = new Font(null, "Tahoma", 12, SWT.BOLD);

	/** a figure, hidden by default, that serves as an anchor pane */
	private Figure anchorPane = new RectangleFigure() {
		@Override
		public void paintFigure(Graphics graphics) {
			// Working on a copy means translate and drawing never alter the pane's own bounds.
			Rectangle r = getBounds().getCopy();
			if(r == null)
				return;
			// The label is drawn only when the pane has a non-zero area. Translating first places
			// the text at (2,2) relative to the pane's corner; the translation is undone before
			// the inherited fill and outline, which are drawn at the pane's own bounds.
			if(r.height > 0 && r.width > 0) {
				graphics.translate(r.getLocation());
				graphics.setForegroundColor(ghostFillColor);
				graphics.setFont(ghostFont);
				graphics.drawString("anchor pane", new Point(2,2));
				graphics.translate(-r.x, -r.y);
				super.paintFigure(graphics);

			}
		}
	};
	
	/** keep a reference when showing the anchor pane */
	private boolean showingAnchorPane = false;
	
	/**
	 * The layout element is cast to ShapeFigureLayout, so passing any other LayoutElement fails
	 * here with a ClassCastException.
	 */
	public CompoundShapeFigureEditPart(Shape obj,LayoutContainer layoutModel,LayoutElement shapeFigureLayout) {
		super(obj,layoutModel);
		this.shapeFigureLayout = (ShapeFigureLayout)shapeFigureLayout;
		
		/* initialize the anchor pane */
		anchorPane.setBackgroundColor(ghostFillColor);
		// An XYLayout lets anchor figures keep the constraints that AnchorEditPart.refreshVisuals
		// sets on this part.
		anchorPane.setLayoutManager(new XYLayout());
		((org.eclipse.draw2d.Shape)anchorPane).setFillXOR(true);
		((org.eclipse.draw2d.Shape)anchorPane).setOutlineXOR(true);
	}
	
	public ShapeFigureLayout getShapeFigureLayout(){
	return this.shapeFigureLayout;
	}
	
	public Shape getShape(){
		return (Shape)getModel();
	}
	
	
	/**
	 * configure its specific policies : create, move/resize constraintchange
	 * connections...
	 */
	@Override
	protected void createEditPolicies(){
	
		// to create elements with their particular constraint
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ModelEditPolicy());
		// to move/resize a shape figure
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new ShapeFigureXYLayoutEditPolicy());
		// get connection property from editor palette	
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new PolygonEditPollicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,new CompoundShapeFigureComponentEditPolicy());
		
		// to move a shape figure outside/inside a composite figure
		installEditPolicy(new String("DROP_ACTION"), new ShapeFigureEditPolicy());
	}
	
	@Override
	protected void refreshVisuals() {
		// note that model implicitly updated through the XYLayout
		// and figure updated through the shapeProvider.
		// => only correct size.
		Rectangle r = new Rectangle(getShapeFigureLayout().getFigureLocation().getX(), 
				getShapeFigureLayout().getFigureLocation().getY(), 
				getShape().getDefaultSize().getWidth(), 
				getShape().getDefaultSize().getHeight());
		
		((VLShape)childFigure).setHeight(r.height);
		((VLShape)childFigure).setWidth(r.width);
		
		((GraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), r);

		// Location comes from the figure layout, and size from the shape's default size.
		getFigure().setSize(r.getSize());
		
		// polygons also need their point template refreshed
		if(childFigure instanceof PolygonShape) {
			// The polygon template is rebuilt from the model points, in model order, on every
			// refresh.
			PointList pointList = new PointList();
			for(vlspec.layout.Point p : getShape().getPoints()) {
				pointList.addPoint(p.getX(), p.getY());
			}
			((PolygonShape)childFigure).setTemplate(pointList);
		}
		
		getFigure().revalidate();
	}
	
	@Override
	public void activate(){
		if (isActive())
			return;
		// Listening to the layout object routes figure-location changes (feature 7) into
		// notifyChanged. The isActive guard stops the adapter from being added twice. deactivate
		// removes it again.
		shapeFigureLayout.eAdapters().add(this);
		super.activate();
	}
	
	@Override
	public void deactivate(){
		if (!isActive())
			return;
		shapeFigureLayout.eAdapters().remove(this);
		super.deactivate();
	}
	
	/**
	* register this part to the viewer 
	*/
	public void registerEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.put(getShape(),this);
	}
	
	/**
	 * remove this edit part from the viewer
	 */
	public void unregisterEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getShape());
	}
	
	/**
	 * get the list of keys for this edit part in the viewers map. 
	 */
	public List<Object> getKeys(){
		List<Object> list = new ArrayList<Object>();
		list.add(getShape());
		return list;
	}
		
	@Override
	protected IFigure createFigure(){
		// shapeProvider is created only here. notifyChanged and the anchor lookups depend on it,
		// so they need the figure to exist first.
		shapeProvider = new ShapeProvider(getShape());
		shapeProvider.addAllAnchor(getShape());
		childFigure = shapeProvider.getFigure();
		
		
		CompartmentShapeFigure cf = new CompartmentShapeFigure();
		// Children paint in insertion order, so the anchor pane, added last, draws over the shape.
		// It starts hidden.
		cf.add(childFigure);
		cf.add(anchorPane);
		anchorPane.setVisible(false);
		
		return cf;
	}
	
	@Override
	protected IPropertySource getPropertySource(){
		if(propertySource == null){
			// The property source is cached. The kind is checked only on the first call, so a
			// later kind change keeps the old source.
			if(getShape().getKind()!=ShapeKind.POLYGON){
				propertySource = new CompoundShapeFigurePropertySource(getShape());
			}else{
				propertySource = new CompoundPolygonFigurePropertySource(getShape());
			}
		}
		return propertySource;
	}
	
	/** the child constraints plus the anchors defined at this shape */
	@Override
	protected List<Object> getModelChildren(){
		List<Object> list = new ArrayList<Object>();	
		list.addAll(getShape().getConstraintToChild());
		for(Anchor anc : getShape().getAnchor()){
			// This is an identity check: anchors listed on the shape but defined at another shape
			// do not become children here.
			if(anc.getDefinedAt() == getShape()){
				list.add(anc);
			}
		}
		return list;
	}
	
	/**
	 * Method declared on Adapter.
	 */
	@SuppressWarnings("rawtypes")
	public void notifyChanged(Notification notification) {
		Object notifier = notification.getNotifier();
		if (notifier instanceof Shape) {
			int feature = notification.getFeatureID(LayoutPackage.class);
			switch (feature) {
				case 3:
					shapeProvider.changeOpaque(getShape());
					break;
				case 1:
					shapeProvider.changeBorderColor(getShape());
					break;
				case 2:
					shapeProvider.changeBorderWidth(getShape());
					break;
				case 5:
					refreshSourceConnections();
					break;
				case 6:
					shapeProvider.changeBorderStyle(getShape());
					refreshTargetConnections();
					break;
				case 18:
					shapeProvider.changeCornerDimension(getShape());
					break;
				case 12:
				case 19:
					refreshVisuals();
					break;
				case 7:
					shapeProvider.changeFillColor(getShape());
					break;
				case 16:
					shapeProvider.changeLayoutManager(getShape());
					break;
				case 8:
					// note that our childeditpart still needs to be refreshed as its
					// model changed
					refreshChildren();
					break;
				case 17:
					refreshChildren();
					// The provider is handed the shape's anchors again once the children have been
					// refreshed.
					shapeProvider.addAllAnchor(getShape());
					break;
				default:
					// Any feature not listed above refreshes both source and target connections.
					refreshSourceConnections();
					refreshTargetConnections();
			}
		} else if (notifier instanceof ShapeFigureLayout) {
			int feature = notification.getFeatureID(ModelPackage.class);
			switch (feature) {
				// figure location
				case 7:
					refreshVisuals();
					break;
				default :
					break;
			}
		}
	}
	
	/**************************************************************************************************/
	// Anchor pane stuff
	
	/** shows the anchor pane on the figure */
	public void showAnchorPane() {
		// Repeated calls are no-ops, and eraseAnchorPane is guarded the same way.
		if(isShowingAnchorPane())
			return;
		showingAnchorPane = true;
		anchorPane.setVisible(true);
		getFigure().repaint();
	}
	
	/** hides the anchor pane */
	public void eraseAnchorPane() {
		if(isShowingAnchorPane()) {
			showingAnchorPane = false;
			anchorPane.setVisible(false);
			getFigure().repaint();
		}
	}
	
	@Override
	public IFigure getContentPane() {
		// Non-anchor children are added into the shape figure. Anchor children are redirected to
		// the anchor pane in addChildVisual.
		return childFigure;
	}
	
	public boolean isShowingAnchorPane() {
		return showingAnchorPane;
	}
	
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if(childEditPart instanceof AnchorEditPart) {
			IFigure child = ((GraphicalEditPart)childEditPart).getFigure();
			// The requested index is ignored, and -1 appends the anchor figure at the end.
			anchorPane.add(child,-1);
		} else {
			super.addChildVisual(childEditPart, index);
		}
	}

	public ConnectionAnchor getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		if (connection == null)
			return null;
		Connection con = (Connection) connection.getModel();
		
		/* search through the connections to select a relevant anchor */
		for(Anchor anchor : con.getBeginAnchor()){
			// The first begin anchor that belongs to this shape wins. The result is null when none
			// does.
			if(getShape().getAnchor().contains(anchor)){
				return shapeProvider.getConnectionAnchor(anchor);
			}
		}		
		return null;
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		if (connection == null)
			return null;
		Connection con = (Connection) connection.getModel();
		
		/* search through the connections to select a relevant anchor */
		for(Anchor anchor : con.getEndAnchor()){
			if(getShape().getAnchor().contains(anchor)){
				return shapeProvider.getConnectionAnchor(anchor);
			}
		}
		return null;
	}
	
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
    	// The request must be a CreateRequest, otherwise the cast throws.
    	return  shapeProvider.getClosestAnchor(((CreateRequest)request).getLocation());
    }
	
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return shapeProvider.getClosestAnchor(((CreateRequest)request).getLocation());
	}
	
	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		if(childEditPart instanceof AnchorEditPart) {
			IFigure child = ((GraphicalEditPart)childEditPart).getFigure();
			anchorPane.remove(child);
		} else {
			super.removeChildVisual(childEditPart);
		}
	}


	public Anchor getVLAnchor(Request request) {
		return shapeProvider.getAnchor(((CreateRequest)request).getLocation());
	}

}
