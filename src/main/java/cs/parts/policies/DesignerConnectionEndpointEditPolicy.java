/*
 * Thickens a connection's line while it is selected and restores it afterwards. On each selection
 * change it re-reads the stroke width from the connection model, so the figure tracks the model's
 * current width.
 */
package cs.parts.policies;

import cs.parts.IConnectionLayoutEditPart;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

import vlspec.layout.Connection;

public class DesignerConnectionEndpointEditPolicy 
	extends ConnectionEndpointEditPolicy {
	/**
	 * Public, static and non-final, so any change here affects every instance of this policy.
	 */
	public static int SELECTION_WIDTH = 1;

	/**
	 * The constructor's value is overwritten on the first selection change, because both handle
	 * methods reload it from the model.
	 */
	private int connectionWidth = 1;

	public DesignerConnectionEndpointEditPolicy(int connectionWidth) {
		this.connectionWidth = connectionWidth;
	}
	
	@Override
	protected void addSelectionHandles() {
		super.addSelectionHandles();

		// Example: a model stroke width of 2 gives a selected line width of 3, and deselecting
		// sets it back to 2.
		connectionWidth = getVLConnection().getStrokeWidth();
		getConnectionFigure().setLineWidth(connectionWidth + SELECTION_WIDTH);
	}
	
	/**
	 * The host figure must be a PolylineConnection, or this cast throws.
	 */
	protected PolylineConnection getConnectionFigure() {
		return (PolylineConnection) getConnectionEditPart().getFigure();
	}
	
	@Override
	protected void removeSelectionHandles() {
		super.removeSelectionHandles();

		connectionWidth = getVLConnection().getStrokeWidth();
		getConnectionFigure().setLineWidth(connectionWidth);
	}
	
	public ConnectionEditPart getConnectionEditPart() {
		return (ConnectionEditPart) getHost();
	}
	
	public Connection getVLConnection() {
		return ((IConnectionLayoutEditPart) getHost()).getConnection();
	}
}
