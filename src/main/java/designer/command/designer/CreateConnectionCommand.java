package designer.command.designer;

import designer.command.ModelChangeCommand;
import designer.model.DesignerHelper;

import model.ConnectionLayout;

import org.eclipse.draw2d.geometry.Point;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Connection;

/**
 * Creates the connection of a connection layout, between the points where the drag started and
 * ended; the connection becomes a figure of the layout's symbol.
 */
public class CreateConnectionCommand extends ModelChangeCommand {

	private Connection connection;

	private Point startPoint;

	private Point endPoint;

	private ConnectionLayout connectionLayout;

	/**
	 * Creates the command.
	 */
	public CreateConnectionCommand() {
		super("create connection"); //$NON-NLS-1$
	}

	/**
	 * Names the connection and puts it with its source and target locations into the model.
	 */
	@Override
	public void execute() {
		SymbolType symbol = (SymbolType) connectionLayout.getAbstractType();
		connection.setName(DesignerHelper.getUniqueName(symbol.getAlphabet(),
				symbol.getName() + "Connection")); //$NON-NLS-1$
		add(symbol.getFigure(), connection);
		set(connectionLayout, "sourceLocation", point(startPoint.x, startPoint.y)); //$NON-NLS-1$
		set(connectionLayout, "targetLocation", point(endPoint.x, endPoint.y)); //$NON-NLS-1$
		set(connectionLayout, "connection", connection); //$NON-NLS-1$
	}

	/**
	 * @param connection
	 *            the new connection, its router set
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * @param startPoint
	 *            the source location
	 */
	public void setStartPoint(Point startPoint) {
		this.startPoint = startPoint;
	}

	/**
	 * @param endPoint
	 *            the target location
	 */
	public void setEndPoint(Point endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * @param connectionLayout
	 *            the layout that gets the connection
	 */
	public void setConnectionLayout(ConnectionLayout connectionLayout) {
		this.connectionLayout = connectionLayout;
	}
}
