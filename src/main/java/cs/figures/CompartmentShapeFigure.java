/*
 * Transparent draw2d container that stacks its children and, when a child shape is held, takes its
 * preferred size from that shape; otherwise the normal figure size computation applies.
 */
package cs.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * Shape for compartment figures
 * 
 */
public class CompartmentShapeFigure extends Figure {

	// additional layouting information
	Shape child = null;

	public CompartmentShapeFigure() {
		setOpaque(false);
		setLayoutManager(new StackLayout());
	}

	/**
	 * Copies the child's current size into the preferred size before the normal validation and
	 * layout run.
	 */
	public void validate() {
		if(child != null)
			setPreferredSize(child.getSize());
		super.validate();
	}
	
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		if(child != null)
			return child.getPreferredSize(wHint, hHint);
		else 
			return super.getPreferredSize(wHint, hHint);
	}

	public Shape getChild() {
		return child;
	}

	protected boolean useLocalCoordinates() {
		return true;
	}
	
}
