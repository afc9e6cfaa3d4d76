package designer.command.vlspec;

import designer.command.ModelChangeCommand;

import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.layout.ContainmentConstraint;

/**
 * Moves a nested figure in a shape with an XY layout: the constraint's reference point becomes
 * the rectangle's location.
 */
public class SetConstraintForContainmentFigure extends ModelChangeCommand {

	private ContainmentConstraint containmentConstraint;

	private Rectangle rectangle;

	/**
	 * Creates the command.
	 */
	public SetConstraintForContainmentFigure() {
		super("move figure"); //$NON-NLS-1$
	}

	/**
	 * Sets the new reference point.
	 */
	@Override
	public void execute() {
		set(containmentConstraint, "referencePoint", point(rectangle.x, rectangle.y)); //$NON-NLS-1$
	}

	/**
	 * @param containmentConstraint
	 *            the constraint of the moved figure
	 */
	public void setContainmentConstraint(ContainmentConstraint containmentConstraint) {
		this.containmentConstraint = containmentConstraint;
	}

	/**
	 * @param rectangle
	 *            the new bounds of the figure
	 */
	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}
}
