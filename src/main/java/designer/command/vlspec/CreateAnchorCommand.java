package designer.command.vlspec;

import designer.command.ModelChangeCommand;

import vlspec.layout.Anchor;
import vlspec.layout.Shape;

/**
 * Adds an anchor from the palette to a shape, at a place relative to the shape's size.
 */
public class CreateAnchorCommand extends ModelChangeCommand {

	private Anchor anchor;

	private Shape shapeFigure;

	private double relativeX;

	private double relativeY;

	/**
	 * Creates the command.
	 */
	public CreateAnchorCommand() {
		super("create anchor"); //$NON-NLS-1$
	}

	/**
	 * Places the anchor and adds it to the shape it is defined at.
	 */
	@Override
	public void execute() {
		anchor.setRelativeX(relativeX);
		anchor.setRelativeY(relativeY);
		anchor.setDefinedAt(shapeFigure);
		add(shapeFigure.getAnchor(), anchor);
	}

	/**
	 * @param anchor
	 *            the new anchor, its kind set
	 */
	public void setAnchor(Anchor anchor) {
		this.anchor = anchor;
	}

	/**
	 * @param shapeFigure
	 *            the shape that gets the anchor
	 */
	public void setShapeFigure(Shape shapeFigure) {
		this.shapeFigure = shapeFigure;
	}

	/**
	 * @param relativeX
	 *            x as a fraction of the shape's width
	 */
	public void setRelativeX(double relativeX) {
		this.relativeX = relativeX;
	}

	/**
	 * @param relativeY
	 *            y as a fraction of the shape's height
	 */
	public void setRelativeY(double relativeY) {
		this.relativeY = relativeY;
	}
}
