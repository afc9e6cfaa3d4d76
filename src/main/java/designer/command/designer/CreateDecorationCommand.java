package designer.command.designer;

import cs.model.PolygonShape;

import designer.command.ModelChangeCommand;
import designer.model.DesignerHelper;
import designer.model.DesignerModelManager;

import model.ConnectionLayout;

import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;

/**
 * Adds an arrow decoration at the source or target end of the connection of a connection layout:
 * a polygon shape of the connection's symbol, held by a containment constraint of the connection.
 */
public class CreateDecorationCommand extends ModelChangeCommand {

	private ConnectionLayout parent;

	private Integer kind;

	private int position;

	/**
	 * Creates the command.
	 */
	public CreateDecorationCommand() {
		super("create decoration"); //$NON-NLS-1$
	}

	/**
	 * Builds the arrow of the kind and attaches it to the connection, aligned at the position.
	 */
	@Override
	public void execute() {
		Connection connection = parent.getConnection();
		Shape shape = DesignerModelManager.getVLSpecLayoutFactory().createShape();
		shape.setKind(ShapeKind.POLYGON);
		shape.setState(ShapeState.SECONDARY);
		new PolygonShape(shape).setDefault(kind.intValue());
		shape.setName(DesignerHelper.getUniqueName(connection.getSymbol().getAlphabet(),
				"Decoration")); //$NON-NLS-1$
		ContainmentConstraint constraint = DesignerModelManager.getVLSpecLayoutFactory()
				.createContainmentConstraint();
		constraint.setAlign(position);
		constraint.setReferencePoint(point(0, 0));
		constraint.setChild(shape);
		add(connection.getSymbol().getFigure(), shape);
		add(connection.getConstraintToChild(), constraint);
	}

	/**
	 * @param parent
	 *            the layout of the connection
	 */
	public void setParent(ConnectionLayout parent) {
		this.parent = parent;
	}

	/**
	 * @param kind
	 *            the arrow, one of the option codes of {@link PolygonShape}
	 */
	public void setKind(Integer kind) {
		this.kind = kind;
	}

	/**
	 * @param position
	 *            2 at the source, 3 at the target
	 */
	public void setPosition(int position) {
		this.position = position;
	}
}
