package designer.command.delete.stable;

import designer.command.ModelChangeCommand;

import model.LinkLayout;

import vlspec.layout.Anchor;
import vlspec.layout.Shape;

/**
 * Deletes an anchor: it leaves its shape and the begin and end anchors of every connection.
 */
public class DeleteAnchorCommand extends ModelChangeCommand {

	private Anchor anchor;

	/**
	 * Creates the command.
	 */
	public DeleteAnchorCommand() {
		super("delete anchor"); //$NON-NLS-1$
	}

	/**
	 * Takes the anchor out of the connections, then out of its shape.
	 */
	@Override
	public void execute() {
		Shape shape = anchor.getShapeFigure();
		removeFromConnections(anchor, shape.getSymbol().getAlphabet());
		remove(shape.getAnchor(), anchor);
	}

	/**
	 * Link layouts keep no anchors in this model: the connections are found through the alphabet,
	 * so the link layout is not needed.
	 * 
	 * @param linkLayout
	 *            the link layout of the container, if any
	 */
	public void setLinkLayout(LinkLayout linkLayout) {
	}

	/**
	 * @param anchor
	 *            the anchor to delete
	 */
	public void setAnchor(Anchor anchor) {
		this.anchor = anchor;
	}
}
