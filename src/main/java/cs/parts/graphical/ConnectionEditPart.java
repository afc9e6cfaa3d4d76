/*
 * Shows a layout Connection as a PolylineConnection built and restyled by a ConnectionProvider.
 * Neither end is bound to a node anchor: both ends are XYAnchors whose points are re-read from the
 * ConnectionLayout's source and target locations whenever GEF asks for an anchor. One inner
 * adapter listens to both the connection and its ConnectionLayout between activate and deactivate,
 * and it restyles the figure, reinstalls edit policies or refreshes an anchor. Activation also
 * stores this part in the viewer's reference map under the connection, and deactivation removes
 * it. Children are the connection's containment constraints.
 */
package cs.parts.graphical;

import cs.figures.EndDecoration;
import cs.parts.IConnectionLayoutEditPart;
import cs.parts.policies.DesignerConnectionEndpointEditPolicy;
import cs.parts.policies.DesignerConnectionLayoutEditPolicy;
import cs.parts.policies.DesignerConnectionSelectionHandlesEditPolicy;
import cs.parts.policies.DropLabelConnectionEditPolicy;
import cs.properties.ConnectionPropertySource;

import designer.figures.ConnectionProvider;
import designer.parts.ISynchronizerEditPart;
import designer.viewers.ITViewer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.ModelPackage;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutPackage;

public class ConnectionEditPart extends AbstractConnectionEditPart implements ISynchronizerEditPart,IConnectionLayoutEditPart {
	/**
	 * The starting points (10,10) and (100,100) are overwritten from the connection layout in
	 * createFigure and on every anchor request. Each instance has its own pair, so moving one
	 * connection's ends leaves the others alone.
	 */
	private ConnectionAnchor DEFAULT_SOURCE_ANCHOR = new XYAnchor(new Point(10,10));
	private ConnectionAnchor DEFAULT_TARGET_ANCHOR = new XYAnchor(new Point(100,100));
	/**
	 * A single adapter is attached to two notifiers, so notifyChanged has to branch on the
	 * notifier's type.
	 */
	private ConnectionAdapter adapter = new ConnectionAdapter();	
	private ConnectionProvider provider;
	protected IPropertySource propertySource = null;
	private ConnectionLayout connectionLayout;
	
	@Override
	public void activate(){
		// The guard means the adapter is attached and the part registered only once;
		// super.activate runs either way.
		if (! isActive()){
			((Notifier) getModel()).eAdapters().add(adapter);
			connectionLayout.eAdapters().add(adapter);
			registerEditPart();
		}
		super.activate();
	}
	
	@Override
	public void deactivate(){
		// Undoes exactly what activate attached and registered.
		if(isActive()){
			((Notifier) getModel()).eAdapters().remove(adapter);
			connectionLayout.eAdapters().remove(adapter);
			unregisterEditPart();
		}
		super.deactivate();
	}
	
	public ConnectionEditPart(Connection connection,LayoutContainer layoutModel, ConnectionLayout connectionLayout) {
		// The model is set directly, and the layout is kept for the anchor locations.
		setModel(connection);
		this.connectionLayout = connectionLayout;
	}

	public Connection getConnection(){
		return (Connection) getModel();		
	}
	
	@Override
	protected void createEditPolicies() {
		// The endpoint policy is built with the current stroke width and is replaced when the
		// width changes (adapter case 4).
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,new DesignerConnectionEndpointEditPolicy(getConnection().getStrokeWidth()));
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,new DropLabelConnectionEditPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE,new DesignerConnectionLayoutEditPolicy());
		// Which bendpoint policy exists depends on the router, so this is called again when the
		// router changes.
		refreshBendpointEditPolicy();
	}
	
	public void refreshBendpointEditPolicy(){
		if (getConnection().getRouter() == ConnectionRouter.BENDPOINT){
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,new DesignerConnectionSelectionHandlesEditPolicy());
		}else{
			// Installing null leaves no policy active in the bendpoint role.
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE,null);
		}
	}
	
	protected IFigure createFigure() { 	
		provider = new ConnectionProvider(getConnection());
		PolylineConnection pol = provider.getFigure();
		
		// Layout position anchor update
        Point s = new Point();
        // Reading the locations here places both anchors before the first layout.
        s.x = connectionLayout.getSourceLocation().getX();
        s.y = connectionLayout.getSourceLocation().getY();
        ((XYAnchor)DEFAULT_SOURCE_ANCHOR).setLocation(s);
        Point t = new Point();
        t.x = connectionLayout.getTargetLocation().getX();
        t.y = connectionLayout.getTargetLocation().getY();
        ((XYAnchor)DEFAULT_TARGET_ANCHOR).setLocation(t); 
		
		pol.setSourceDecoration(new EndDecoration(false));
		pol.setTargetDecoration(new EndDecoration(true));
		return pol;
	}
	
	@Override

	public Object getAdapter(Class key) {
		// The property sheet asks for an IPropertySource through this adapter lookup;
		// getPropertySource creates it once and caches it.
		if (IPropertySource.class == key) {
			return getPropertySource();
		}
		return super.getAdapter(key);
	}
	
	@Override
	protected ConnectionAnchor getSourceConnectionAnchor() {
		// Layout position anchor update
        Point s = new Point();
        // The location is re-read on every call, so refreshSourceAnchor (adapter case 7) moves the
        // end to the layout's current source location.
        s.x = connectionLayout.getSourceLocation().getX();
        s.y = connectionLayout.getSourceLocation().getY();
        ((XYAnchor)DEFAULT_SOURCE_ANCHOR).setLocation(s);
		return DEFAULT_SOURCE_ANCHOR; 	
	}
	
	@Override
	protected void refreshVisuals() {
		// Styling is applied by the provider in the adapter, so refreshing only repaints.
		getFigure().repaint();
	}
	
	@Override
	protected ConnectionAnchor getTargetConnectionAnchor() {				
		// Layout position anchor update
        Point t = new Point();
        // The same re-read as for the source, driven by refreshTargetAnchor in adapter case 8.
        t.x = connectionLayout.getTargetLocation().getX();
        t.y = connectionLayout.getTargetLocation().getY();
        ((XYAnchor)DEFAULT_TARGET_ANCHOR).setLocation(t); 
		return DEFAULT_TARGET_ANCHOR; 	
	}
	
	protected IPropertySource getPropertySource(){
		if(propertySource == null){
			propertySource = new ConnectionPropertySource(getConnection());
		}
		return propertySource;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected List<ContainmentConstraint> getModelChildren() {
		// These constraints are re-read by refreshChildren when feature 1 changes.
		return getConnection().getConstraintToChild();
	}
	
	private class  ConnectionAdapter implements Adapter{
		private Notifier target;
		
		public boolean isAdapterForType(Object type) {
			// Matches only when the type equals the model's runtime class.
			return type.equals(getModel().getClass());
		}
		
		public void setTarget(Notifier newTarget) {
			target = newTarget;	
		}
		
		@Override
		public void notifyChanged(Notification notification) {
			Object notifier = notification.getNotifier();
			if (notifier instanceof Connection) {
				// Feature IDs are counted within LayoutPackage; unlisted features are ignored.
				int feature = notification.getFeatureID(LayoutPackage.class);
				switch (feature) {
					// children
					case 1:
						refreshChildren();
						refreshVisuals();
						break;
					// stroke style
					case 6:
						provider.setStrokeStyle(getConnection(),(PolylineConnection)getFigure());
						break;
					// stroke width
					case 4:
						provider.setStrokeWidth(getConnection(),(PolylineConnection)getFigure());
						// The endpoint policy is replaced so that it is built with the new width.
						installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,new DesignerConnectionEndpointEditPolicy(getConnection().getStrokeWidth()));
						break;
					// colour
					case 5:
						provider.setColor(getConnection(),(PolylineConnection)getFigure());
						break;
					// router
					case 7:
						provider.setRouter(getConnection(),(PolylineConnection)getFigure());
						// After the router changes, the bendpoint policy is installed or removed
						// to match the new router.
						refreshBendpointEditPolicy();
						break;
					default:
						break;
				}
			} else if (notifier instanceof ConnectionLayout) {
				// ConnectionLayout features use ModelPackage IDs; each case rebuilds only the end
				// that changed.
				int feature = notification.getFeatureID(ModelPackage.class);
				switch (feature) {
				// source location
				case 7:
					refreshSourceAnchor();
					break;
				// target location
				case 8:
					refreshTargetAnchor();
					break;
				default:
					break;
				}	
			}
		}
		public Notifier getTarget() {
			return target;
		}
	}

	public ITViewer getITViewer() {
		// This cast requires the viewer to be an ITViewer; register and unregister depend on it.
		return (ITViewer) getViewer();
	}

	/**
	* register this part to the viewer 
	*/
	public void registerEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		// Putting under the connection replaces any part already stored for it; unregister removes
		// whatever part is stored under that key.
		map.put(getConnection(),this);
	}
	
	/**
	 * remove this edit part from the viewer
	 */
	public void unregisterEditPart(){
		Map<Object, EditPart> map = getITViewer().getRefrencesEditParts();
		map.remove(getConnection());
	}
	
	/**
	 * get the list of keys for this edit part in the viewers map. 
	 */
	public List<Object> getKeys(){
		// The one key matches the one used by registerEditPart.
		List<Object> list = new ArrayList<Object>();
		list.add(getConnection());
		return list;
	}

	@Override
	public ConnectionLayout getConnectionLayout() {
		// Set once in the constructor and also watched by the adapter while the part is active.
		return connectionLayout;
	}
}
