package model;

import vlspec.layout.Connection;
import vlspec.layout.Point;

/**
 * The layout of a connection.
 */
public interface ConnectionLayout extends LayoutElement {
	/** Returns the connection; feature 6. */
	Connection getConnection();

	/** Sets the connection. */
	void setConnection(Connection value);

	/** Returns the source location (containment); feature 7. */
	Point getSourceLocation();

	/** Sets the source location. */
	void setSourceLocation(Point value);

	/** Returns the target location (containment); feature 8. */
	Point getTargetLocation();

	/** Sets the target location. */
	void setTargetLocation(Point value);
}
