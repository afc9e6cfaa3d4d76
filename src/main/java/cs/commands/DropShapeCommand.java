package cs.commands;

import designer.command.ModelChangeCommand;

import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.layout.Shape;

/**
 * Places a copy of a dragged shape (see {@link CopyCreation}) into the shape of a parent layout
 * element, at the drop location.
 */
public class DropShapeCommand extends ModelChangeCommand {

	/** the layout element of the dragged shape */
	protected ShapeFigureLayout pastedShapeFigureLayout;

	protected Rectangle rectangle;

	private ShapeFigureLayout parentElement;

	/**
	 * Creates the command.
	 */
	public DropShapeCommand() {
		super("drop shape"); //$NON-NLS-1$
	}

	/**
	 * Builds the copy, which CopyCreation attaches at once, and records its attachments.
	 */
	@Override
	public void execute() {
		ShapeFigureLayout copy = createCopy();
		Shape shape = copy.getShape();
		added(shape.getSymbol().getFigure(), shape);
		added(shape.getConstraintToParent().getParent().getConstraintToChild(),
				shape.getConstraintToParent());
		added(copy.getParent().getChildren(), copy);
	}

	/**
	 * @return the copy, attached to the parent
	 */
	protected ShapeFigureLayout createCopy() {
		return new CopyCreation().createShapeCopy(pastedShapeFigureLayout, parentElement,
				rectangle.x, rectangle.y);
	}

	/**
	 * @param pastedShapeFigureLayout
	 *            the layout element of the dragged shape
	 */
	public void setPastedShapeFigureLayout(ShapeFigureLayout pastedShapeFigureLayout) {
		this.pastedShapeFigureLayout = pastedShapeFigureLayout;
	}

	/**
	 * @param parentElement
	 *            the layout element of the shape that gets the copy
	 */
	public void setParentElement(ShapeFigureLayout parentElement) {
		this.parentElement = parentElement;
	}

	/**
	 * @param rectangle
	 *            the drop location
	 */
	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}
}
