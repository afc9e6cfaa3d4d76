package model.impl;

import model.ConnectionLayout;
import model.ModelPackage;
import vlspec.layout.Connection;
import vlspec.layout.Point;

/**
 * The implementation of {@link ConnectionLayout}; its features are kept in EMF's reflective storage.
 */
public class ConnectionLayoutImpl extends LayoutElementImpl implements ConnectionLayout {

	/** Creates an object of the class ConnectionLayout. */
	public ConnectionLayoutImpl() {
		super(ModelPackage.eINSTANCE.getConnectionLayout());
	}

	public Connection getConnection() {
		return (Connection) get("connection"); //$NON-NLS-1$
	}

	public void setConnection(Connection value) {
		set("connection", value); //$NON-NLS-1$
	}

	public Point getSourceLocation() {
		return (Point) get("sourceLocation"); //$NON-NLS-1$
	}

	public void setSourceLocation(Point value) {
		set("sourceLocation", value); //$NON-NLS-1$
	}

	public Point getTargetLocation() {
		return (Point) get("targetLocation"); //$NON-NLS-1$
	}

	public void setTargetLocation(Point value) {
		set("targetLocation", value); //$NON-NLS-1$
	}
}
