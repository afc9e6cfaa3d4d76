package designer.figures;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Places a child of a connection: centred on the connection's source (2), target (3) or middle
 * (4), moved by an offset, and at least of a given size.
 */
public class ConnectionConstraint extends ConnectionLocator {

	private Dimension minimum;

	private Point offset;

	/**
	 * @param minimum the smallest size of the child
	 * @param align where on the connection: 2 source, 3 target, 4 middle
	 * @param offset the child's centre relative to that point
	 * @param connection the connection that holds the child
	 */
	public ConnectionConstraint(Dimension minimum, int align, Point offset, PolylineConnection connection) {
		super(connection, align);
		this.minimum = minimum;
		this.offset = offset;
	}

	@Override
	public void relocate(IFigure target) {
		Dimension size = target.getPreferredSize().getCopy().union(minimum);
		Point p = getReferencePoint();
		target.translateToRelative(p);
		p.translate(offset);
		target.setBounds(getNewBounds(size, p));
	}
}
