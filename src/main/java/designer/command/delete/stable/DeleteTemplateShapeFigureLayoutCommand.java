package designer.command.delete.stable;

import designer.command.ModelChangeCommand;

import model.ShapeFigureLayout;

/**
 * Deletes a template pane of a connection layout together with its shape.
 */
public class DeleteTemplateShapeFigureLayoutCommand extends ModelChangeCommand {

	private ShapeFigureLayout child;

	/**
	 * Creates the command.
	 */
	public DeleteTemplateShapeFigureLayoutCommand() {
		super("delete template"); //$NON-NLS-1$
	}

	/**
	 * Takes the pane out of its parent layout, then its shape out of the model.
	 */
	@Override
	public void execute() {
		remove(child.getParent().getChildren(), child);
		if (child.getShape() != null)
			removeFigure(child.getShape(), child);
	}

	/**
	 * @param child
	 *            the template pane
	 */
	public void setChild(ShapeFigureLayout child) {
		this.child = child;
	}
}
