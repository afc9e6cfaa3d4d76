package vlspec.layout.impl;

import org.eclipse.emf.common.util.EList;

import vlspec.layout.Anchor;
import vlspec.layout.Color;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutPackage;

/**
 * The implementation of {@link Connection}; its features are kept in EMF's reflective storage.
 */
public class ConnectionImpl extends CompartmentFigureImpl implements Connection {

	/** Creates a connection with stroke width 1, a solid line and a black stroke colour. */
	public ConnectionImpl() {
		super(LayoutPackage.eINSTANCE.getConnection());
		setStrokeColor(LayoutFactory.eINSTANCE.createColor());
	}

	public int getStrokeWidth() {
		return (Integer) get("strokeWidth"); //$NON-NLS-1$
	}

	public void setStrokeWidth(int value) {
		set("strokeWidth", value); //$NON-NLS-1$
	}

	public Color getStrokeColor() {
		return (Color) get("strokeColor"); //$NON-NLS-1$
	}

	public void setStrokeColor(Color value) {
		set("strokeColor", value); //$NON-NLS-1$
	}

	public int getStrokeStyle() {
		return (Integer) get("strokeStyle"); //$NON-NLS-1$
	}

	public void setStrokeStyle(int value) {
		set("strokeStyle", value); //$NON-NLS-1$
	}

	public ConnectionRouter getRouter() {
		return (ConnectionRouter) get("router"); //$NON-NLS-1$
	}

	public void setRouter(ConnectionRouter value) {
		set("router", value); //$NON-NLS-1$
	}

	public EList<Anchor> getBeginAnchor() {
		return list("beginAnchor"); //$NON-NLS-1$
	}

	public EList<Anchor> getEndAnchor() {
		return list("endAnchor"); //$NON-NLS-1$
	}
}
