package designer.command.designer;

import designer.command.ModelChangeCommand;

import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.layout.Shape;

/**
 * Moves and resizes the top-level shape of a layout element: the location goes into the
 * element's figure location, the size into the shape's default size.
 */
public class SetConstraintForShapeFigure extends ModelChangeCommand {

	private ShapeFigureLayout shapeFigureLayout;

	private Rectangle rectangle;

	private Shape shape;

	/**
	 * Creates the command.
	 */
	public SetConstraintForShapeFigure() {
		super("move shape"); //$NON-NLS-1$
	}

	/**
	 * Sets the new location and, when it differs, the new size.
	 */
	@Override
	public void execute() {
		set(shapeFigureLayout, "figureLocation", point(rectangle.x, rectangle.y)); //$NON-NLS-1$
		if (rectangle.width != shape.getDefaultSize().getWidth()
				|| rectangle.height != shape.getDefaultSize().getHeight())
			set(shape, "defaultSize", dimension(rectangle.width, rectangle.height)); //$NON-NLS-1$
	}

	/**
	 * @param shapeFigureLayout
	 *            the layout element of the shape
	 */
	public void setDesignerFigureNode(ShapeFigureLayout shapeFigureLayout) {
		this.shapeFigureLayout = shapeFigureLayout;
	}

	/**
	 * @param rectangle
	 *            the new bounds
	 */
	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	/**
	 * @param shape
	 *            the shape
	 */
	public void setShape(Shape shape) {
		this.shape = shape;
	}
}
