package cs.parts.policies;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.handles.SquareHandle;

/**
 * A square handle for a point of a polygon. It revalidates itself whenever the points of its owner figure change.
 * 
 */

public class PolygonHandle extends SquareHandle implements PropertyChangeListener {

	/**
	 * Flag indicating whether or not this handle is fixed or not. A fixed handle is one that cannot be altered.
	 */
	private boolean fixed = false;
	/**
	 * The index of the point this handle belongs to.
	 */
	private int index;

	/**
	 * Creates a new PolygonHandle with the cross cursor.
	 * 
	 */
	public PolygonHandle() {
		// SIZEALL is replaced immediately, so this handle ends with the cross cursor.
		super();
		this.setCursor(SharedCursors.SIZEALL);
		this.setPreferredSize(new Dimension(5, 5));
		setCursor(Cursors.CROSS);
	}

	/**
	 * Creates a new PolygonHandle for the given owner and index.
	 * 
	 * 
	 * @param owner
	 *            The EditPart to which this handle is attached.
	 * @param index
	 *            The point index of this handle.
	 * @param locator
	 *            The Locator class used to place this Handle.
	 */
	public PolygonHandle(GraphicalEditPart owner, int index, Locator locator) {
		// Unlike the other constructors, this one keeps the SIZEALL cursor.
		super();
		this.setCursor(SharedCursors.SIZEALL);
		this.setPreferredSize(new Dimension(5, 5));
		setOwner(owner);
		setIndex(index);
		setLocator(locator);
	}

	/**
	 * Creates a new PolygonHandle with the Cursors.NO if the passed boolean is true.
	 * 
	 * @param fixed
	 *            <tt>true</tt> if the point being handled is fixed
	 */
	public PolygonHandle(boolean fixed) {
		super();
		this.setCursor(SharedCursors.SIZEALL);
		this.setPreferredSize(new Dimension(5, 5));
		setFixed(fixed);
		if (fixed) {
			setCursor(Cursors.NO);
		} else {
			setCursor(Cursors.CROSS);
		}
	}

	/**
	 * @see Figure#addNotify()
	 */
	public void addNotify() {
		super.addNotify();
		// Listens to the owner figure's "points" property from add until remove. An owner must
		// therefore be set before the handle is added to a figure.
		getConnection().addPropertyChangeListener("points", this);
	}

	/**
	 * Returns the figure of the owner of this handle.
	 * 
	 * @return The owner figure of this handle.
	 */
	public Figure getConnection() {
		// The owner's figure must be a Figure.
		return (Figure) getOwnerFigure();
	}

	/**
	 * Returns whether this handle is fixed.
	 * 
	 * @return <tt>true</tt> if this handle is fixed.
	 * @see #fixed
	 */
	protected boolean isFixed() {
		return fixed;
	}

	/**
	 * Returns the index of this handle.
	 * 
	 * @return The handle index.
	 * @see #index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Invalidates this handle's layout on a property change. This is used to update the handles.
	 * 
	 * @param evt
	 *            The PropertyChangeEvent.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Revalidating lets the locator move the handle to where its point now is.
		revalidate();
	}

	/**
	 * Sets this handle's index
	 * 
	 * @param i
	 *            The new index for this handle.
	 * @see #index
	 */
	protected void setIndex(int i) {
		index = i;
	}

	/** @see Figure#removeNotify() */
	public void removeNotify() {
		// Removes the listener before the superclass detaches, mirroring addNotify. The owner
		// figure must still be the one registered there.
		getConnection().removePropertyChangeListener("points", this);
		super.removeNotify();
	}

	/**
	 * Sets whether this Handle is fixed or not.
	 * 
	 * @param isFixed
	 *            <tt>true</tt> to indicate that it is
	 */
	public void setFixed(boolean isFixed) {
		this.fixed = isFixed;
		if (fixed) {
			setCursor(Cursors.NO);
		} else {
			setCursor(Cursors.CROSS);
		}
	}

	/**
	 * No drag tracker is supplied, so the handle offers no drag of its own.
	 */
	protected DragTracker createDragTracker() {
		return null;
	}
}
