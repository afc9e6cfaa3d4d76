package cs.commands;

import designer.command.ModelChangeCommand;
import designer.model.DesignerModelManager;

import model.ConnectionLayout;

import vlspec.abstractsyntax.AttributeType;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Text;

/**
 * Makes a text figure of an attribute type on the connection of a connection layout, at its
 * source, target or middle.
 */
public class DropTextFigureFromAttributeOnConnectionCommand extends ModelChangeCommand {

	private ConnectionLayout connectionLayout;

	private int position;

	/** the attribute type of the new text */
	protected AttributeType attributeType;

	/**
	 * Creates the command.
	 */
	public DropTextFigureFromAttributeOnConnectionCommand() {
		super("drop text"); //$NON-NLS-1$
	}

	/**
	 * @return true once the command is placed on a connection (the drop only picks the command;
	 *         a click near the connection places it)
	 */
	@Override
	public boolean canExecute() {
		return connectionLayout != null;
	}

	/**
	 * Creates the text and attaches it to the connection by a constraint aligned at the position.
	 */
	@Override
	public void execute() {
		Text text = createText();
		Connection connection = connectionLayout.getConnection();
		ContainmentConstraint constraint = DesignerModelManager.getVLSpecLayoutFactory()
				.createContainmentConstraint();
		constraint.setAlign(position);
		constraint.setReferencePoint(point(0, 0));
		constraint.setChild(text);
		add(attributeType.getText(), text);
		add(connection.getConstraintToChild(), constraint);
	}

	/**
	 * @return the new text, not yet added to the attribute type
	 */
	protected Text createText() {
		return DropTextFigureFromAttributeCommand.createText(attributeType);
	}

	/**
	 * @param connectionLayout
	 *            the layout of the connection that gets the text
	 */
	public void setConnectionLayer(ConnectionLayout connectionLayout) {
		this.connectionLayout = connectionLayout;
	}

	/**
	 * @param position
	 *            2 source, 3 target, 4 middle
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @param attributeType
	 *            the dropped attribute type
	 */
	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
	}
}
