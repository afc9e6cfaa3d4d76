package designer.command.designer;

import designer.command.ModelChangeCommand;

import model.ShapeFigureLayout;

import vlspec.layout.Shape;

/**
 * Deletes the shape of a layout element with the figures nested in it; the layout element stays,
 * empty.
 */
public class DeleteShapeFigureCommand extends ModelChangeCommand {

	private ShapeFigureLayout shapeFigureLayout;

	/**
	 * Creates the command.
	 */
	public DeleteShapeFigureCommand() {
		super("delete shape"); //$NON-NLS-1$
	}

	/**
	 * Takes the shape from its layout element, then out of the model.
	 */
	@Override
	public void execute() {
		Shape shape = shapeFigureLayout.getShape();
		set(shapeFigureLayout, "shape", null); //$NON-NLS-1$
		removeFigure(shape, shapeFigureLayout);
	}

	/**
	 * @param shapeFigureLayout
	 *            the layout element whose shape is deleted
	 */
	public void setShapeFigureLayout(ShapeFigureLayout shapeFigureLayout) {
		this.shapeFigureLayout = shapeFigureLayout;
	}
}
