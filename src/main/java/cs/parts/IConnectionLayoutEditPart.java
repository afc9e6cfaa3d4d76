package cs.parts;

import model.ConnectionLayout;

import vlspec.layout.Connection;

/**
 * Edit part associated with a connection layout and a vlspec layout
 * connection
 * 
 */
public interface IConnectionLayoutEditPart {

	/**
	 * Returns the connection layout associated with this edit part.
	 */
	public ConnectionLayout getConnectionLayout();

	/**
	 * Returns the connection in layout associated with this edit part.
	 */
	public Connection getConnection();

}
