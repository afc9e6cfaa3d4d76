package designer.figures;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;

import vlspec.layout.Connection;

/**
 * Builds the figure of a connection and keeps its line width, colour, style and router in step
 * with the model.
 */
public class ConnectionProvider {

	private PolylineConnection figure = new PolylineConnection();

	/**
	 * @param connection the connection whose figure is built
	 */
	public ConnectionProvider(Connection connection) {
		setStrokeStyle(connection, figure);
		setStrokeWidth(connection, figure);
		setColor(connection, figure);
		setRouter(connection, figure);
	}

	/**
	 * @return the connection's figure
	 */
	public PolylineConnection getFigure() {
		return figure;
	}

	/**
	 * Takes the connection's SWT line style.
	 */
	public void setStrokeStyle(Connection connection, PolylineConnection line) {
		line.setLineStyle(connection.getStrokeStyle());
	}

	/**
	 * Takes the connection's line width.
	 */
	public void setStrokeWidth(Connection connection, PolylineConnection line) {
		line.setLineWidth(connection.getStrokeWidth());
	}

	/**
	 * Takes the connection's colour.
	 */
	public void setColor(Connection connection, PolylineConnection line) {
		line.setForegroundColor(ShapeProvider.toColor(connection.getStrokeColor()));
	}

	/**
	 * Takes the connection's router: none (a straight line), manhattan or bendpoint.
	 */
	public void setRouter(Connection connection, PolylineConnection line) {
		switch (connection.getRouter()) {
		case MANHATTEN:
			line.setConnectionRouter(new ManhattanConnectionRouter());
			break;
		case BENDPOINT:
			line.setConnectionRouter(new BendpointConnectionRouter());
			break;
		default:
			line.setConnectionRouter(org.eclipse.draw2d.ConnectionRouter.NULL);
		}
	}
}
