/*
 * One-pixel transparent figure with absolute child layout that supplies a chopbox anchor for
 * connections to attach to.
 */
package cs.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.XYLayout;

public class TemplateNodeFigure extends Figure {

	ChopboxAnchor anchor;
	
	public TemplateNodeFigure () {
		setLayoutManager(new XYLayout());
		setSize(1, 1);
		setOpaque(false);
		anchor = new ChopboxAnchor(this);
	}
	
	public ChopboxAnchor getAnchor() {
		return anchor;
	}
}
