package designer.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.layout.ShapeKind;

/**
 * The figure of a polygon shape. Its template holds the points; the polygon is drawn with its
 * bounds at a margin of 2 inside the figure, wherever the template's points lie.
 */
public class PolygonShape extends VLShape {

	private PointList template = new PointList();

	/**
	 * Makes a polygon without points.
	 */
	public PolygonShape() {
		super(ShapeKind.POLYGON);
	}

	/**
	 * Sets the points; only their places relative to each other count.
	 */
	public void setTemplate(PointList template) {
		this.template = template;
		repaint();
	}

	private PointList getPoints() {
		PointList points = template.getCopy();
		// a nested shape's template starts at its first point, which need not be the top-left one
		Rectangle r = points.getBounds();
		points.translate(getBounds().x + 2 - r.x, getBounds().y + 2 - r.y);
		return points;
	}

	@Override
	protected void fillShape(Graphics graphics) {
		graphics.fillPolygon(getPoints());
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		graphics.drawPolygon(getPoints());
	}
}
