package designer.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.layout.ShapeKind;

/**
 * The figure of a shape: a rectangle, an ellipse or a rounded rectangle filling its bounds,
 * outlined in the foreground colour and filled with the background colour when opaque. Its width
 * and height are its preferred size, which the parent's layout gives it.
 */
public class VLShape extends Shape {

	private ShapeKind kind;

	private Dimension corner = new Dimension(8, 8);

	private Dimension size = new Dimension(-1, -1);

	/**
	 * @param kind the outline drawn
	 */
	public VLShape(ShapeKind kind) {
		this.kind = kind;
	}

	/**
	 * Sets the preferred width.
	 */
	public void setWidth(int width) {
		size.width = width;
		setPreferredSize(size.getCopy());
	}

	/**
	 * Sets the preferred height.
	 */
	public void setHeight(int height) {
		size.height = height;
		setPreferredSize(size.getCopy());
	}

	/**
	 * Sets the corner size of a rounded rectangle.
	 */
	public void setCornerDimension(Dimension corner) {
		this.corner = corner;
		repaint();
	}

	/**
	 * An opaque shape fills its inside; a transparent one shows only its outline.
	 */
	@Override
	public void setOpaque(boolean opaque) {
		setFill(opaque);
	}

	@Override
	protected void fillShape(Graphics graphics) {
		switch (kind) {
		case ELLIPSE:
			graphics.fillOval(getBounds());
			break;
		case ROUNDED_RETANGLE:
			graphics.fillRoundRectangle(getBounds(), corner.width, corner.height);
			break;
		default:
			graphics.fillRectangle(getBounds());
		}
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		// the line is centred on the outline, so it is kept inside the bounds
		Rectangle r = getBounds().getCopy();
		r.width--;
		r.height--;
		r.shrink(lineWidth / 2, lineWidth / 2);
		switch (kind) {
		case ELLIPSE:
			graphics.drawOval(r);
			break;
		case ROUNDED_RETANGLE:
			graphics.drawRoundRectangle(r, corner.width, corner.height);
			break;
		default:
			graphics.drawRectangle(r);
		}
	}
}
