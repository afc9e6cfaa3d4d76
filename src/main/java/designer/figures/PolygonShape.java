package designer.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.PointList;

import vlspec.layout.ShapeKind;

/**
 * The figure of a polygon shape. Its template holds the points relative to the figure's top-left
 * corner.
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
	 * Sets the points, relative to the figure's top-left corner.
	 */
	public void setTemplate(PointList template) {
		this.template = template;
		repaint();
	}

	private PointList getPoints() {
		PointList points = template.getCopy();
		points.translate(getBounds().getLocation());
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
