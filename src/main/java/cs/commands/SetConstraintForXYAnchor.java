package cs.commands;

import org.eclipse.gef.commands.Command;

import vlspec.layout.Anchor;

/**
 * this class is for modifying the anchor on Layout Editor
 *
 */
public class SetConstraintForXYAnchor extends Command {

	/** The Command Label Constant. */
	private static final String Command_Label_Resize = "resize command";  //$NON-NLS-1$
	
	/** bound of the old relativeX. */
	private double oldRelativeX = 0.5;
	
	/** bound of the old relativeY. */
	private double oldRelativeY = 0.5;
	
	/** bound of the new relativeX. */
	private double newRelativeX = 0.5;
	
	/** bound of the new relativeY. */
	private double newRelativeY = 0.5;
	
	/** The anchor which the bound(s) of some shape would connect with */
	private Anchor anchor;

	/**
	 * is used for determine whether there are some different between the old
	 * relative from the new one.
	 * 
	 * @return must be true if there exists any difference.
	 */
	@Override
	public boolean canExecute() {
		// Reads the anchor's current values into the old fields, so execute and undo rely on
		// canExecute having run first. Returns false when no anchor is set, and when both new
		// values equal the anchor's current ones.
		if (anchor != null) {
			oldRelativeX = anchor.getRelativeX();
			oldRelativeY = anchor.getRelativeY();
			return (oldRelativeX != newRelativeX || oldRelativeY != newRelativeY);
		}
		return false;
	}	

	/**
	 * do the new layout modification.
	 */
	@Override
	public void execute() {
		// Only an axis whose value changed is written, so an unchanged axis gets no setter call.
		if (oldRelativeX != newRelativeX)
			anchor.setRelativeX(newRelativeX);
		if (oldRelativeY != newRelativeY)
			anchor.setRelativeY(newRelativeY);
	}

	/**
	 * get the label about "resize command".
	 * 
	 * @return resize command
	 */
	@Override
	public String getLabel() {
		return Command_Label_Resize;
	}

	/**
	 * redo the new one.
	 */
	@Override
	public void redo() {
		if(oldRelativeX != newRelativeX)
			anchor.setRelativeX(newRelativeX);
		if(oldRelativeY != newRelativeY)
			anchor.setRelativeY(newRelativeY);
	}
	
	/**
	 * undo the operation to changing the old one.
	 */
	@Override
	public void undo() {
		// Restores the values captured by the last canExecute call, not the ones present when the
		// command was built.
		if(oldRelativeX != newRelativeX)
			anchor.setRelativeX(oldRelativeX);
		if(oldRelativeY != newRelativeY)
			anchor.setRelativeY(oldRelativeY);
	}
	
	/**
	 * set the new bound in XY-axis.
	 * @param newRelativeX bound in X-axis.
	 */
	public void setNewRelativeX(double newRelativeX) {
		// A new value that is never set stays 0.5, the same default as the old values.
		this.newRelativeX = newRelativeX;
	}
	
	/**
	 * set the new bound in XY-axis.
	 * @param newRelativeY bound in Y-axis.
	 */
	public void setNewRelativeY(double newRelativeY){
		this.newRelativeY = newRelativeY;
	}
	
	/**
	 * set the anchor in order to connect with some shape's bound.
	 * @param source connect to the source shape.
	 */
	public void setAnchor(Anchor source) {
		this.anchor = source;
	}

}
