package designer.command.designer;

import designer.command.ModelChangeCommand;

import model.ConnectionLayout;

import vlspec.layout.Connection;

/**
 * Deletes the connection of a connection layout with the figures placed on it; the layout stays.
 */
public class DeleteConnectionCommand extends ModelChangeCommand {

	private ConnectionLayout connectionLayout;

	/**
	 * Creates the command.
	 */
	public DeleteConnectionCommand() {
		super("delete connection"); //$NON-NLS-1$
	}

	/**
	 * Takes the connection from its layout, then out of the model.
	 */
	@Override
	public void execute() {
		Connection connection = connectionLayout.getConnection();
		set(connectionLayout, "connection", null); //$NON-NLS-1$
		removeFigure(connection, connectionLayout);
	}

	/**
	 * @param connectionLayout
	 *            the layout whose connection is deleted
	 */
	public void setConnectionLayout(ConnectionLayout connectionLayout) {
		this.connectionLayout = connectionLayout;
	}
}
