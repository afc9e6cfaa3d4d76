package designer.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A connection anchor at a fixed point of its owner, given as fractions of the owner's width and
 * height (0.5, 0.5 is the centre).
 */
public class DesignerXYAnchor extends AbstractConnectionAnchor {

	private double relativeX;

	private double relativeY;

	/**
	 * @param owner the figure the anchor sits on, at its top-left corner until set
	 */
	public DesignerXYAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * @param relativeX the fraction of the owner's width from its left side
	 */
	public void setRelativeX(double relativeX) {
		this.relativeX = relativeX;
		fireAnchorMoved();
	}

	/**
	 * @param relativeY the fraction of the owner's height from its top
	 */
	public void setRelativeY(double relativeY) {
		this.relativeY = relativeY;
		fireAnchorMoved();
	}

	/**
	 * The anchor's point, in absolute coordinates, whatever the reference.
	 */
	public Point getLocation(Point reference) {
		return getReferencePoint();
	}

	@Override
	public Point getReferencePoint() {
		Rectangle r = getOwner().getBounds();
		Point p = new PrecisionPoint(r.x + r.width * relativeX, r.y + r.height * relativeY);
		getOwner().translateToAbsolute(p);
		return p;
	}
}
