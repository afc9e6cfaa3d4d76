/*
 * Filled arrow-head polygon, black outline over a fixed RGB fill, whose outline depends on which
 * connection end it decorates.
 */
package cs.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.swt.graphics.Color;

public class EndDecoration extends PolygonDecoration {

	private PointList pl = new PointList();

	/**
	 * Source true puts the tip at (2, 0) with the shaft running back to x 0; otherwise the tip is
	 * at (0, 0) and the shaft reaches x 2.
	 */
	public EndDecoration(boolean source) {
		// create the arrow-head shape
		if(source) {
			pl.addPoint(0, -1);
			pl.addPoint(1, -1);
			pl.addPoint(1, -2);
			
			pl.addPoint(2, 0);
			
			pl.addPoint(1, 2);
			pl.addPoint(1, 1);
			pl.addPoint(0, 1);
			
		}
		else {
			pl.addPoint(0, 0);
			
			pl.addPoint(1, -2);
			pl.addPoint(1, -1);
			pl.addPoint(2, -1);
			pl.addPoint(2, 1);
			pl.addPoint(1, 1);
			pl.addPoint(1, 2);
		}
		
		// set outline and interior colors
		setForegroundColor(ColorConstants.black);
		setBackgroundColor(new Color(null,237,226,18));
		setFill(true);
		setOpaque(true);
		setTemplate(pl);
	}

}
