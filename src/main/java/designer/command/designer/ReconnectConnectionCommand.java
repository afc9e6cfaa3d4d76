package designer.command.designer;

import designer.command.ModelChangeCommand;

import model.ConnectionLayout;

import org.eclipse.draw2d.geometry.Point;

/**
 * Moves the source or the target end of the connection of a connection layout.
 */
public class ReconnectConnectionCommand extends ModelChangeCommand {

	private Point newPoint;

	private ConnectionLayout connectionLayout;

	private boolean source;

	/**
	 * Creates the command.
	 */
	public ReconnectConnectionCommand() {
		super("move connection end"); //$NON-NLS-1$
	}

	/**
	 * Sets the source or target location to the new point.
	 */
	@Override
	public void execute() {
		set(connectionLayout, source ? "sourceLocation" : "targetLocation", //$NON-NLS-1$ //$NON-NLS-2$
				point(newPoint.x, newPoint.y));
	}

	/**
	 * @param newPoint
	 *            the new location of the end
	 */
	public void setNewPoint(Point newPoint) {
		this.newPoint = newPoint;
	}

	/**
	 * @param connectionLayout
	 *            the layout of the connection
	 */
	public void setConnectionLayout(ConnectionLayout connectionLayout) {
		this.connectionLayout = connectionLayout;
	}

	/**
	 * @param source
	 *            true to move the source end, false the target end
	 */
	public void setSource(boolean source) {
		this.source = source;
	}
}
