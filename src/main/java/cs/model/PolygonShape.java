/*
 * Fills a vlspec layout Shape with a preset arrow-head polygon. setDefault picks one of eight
 * point lists by option code and calls initilize, which shifts the outline to leave a 2-pixel
 * margin, copies its points into the shape, and sets equal default, maximum and minimum sizes, an
 * XY layout, a black solid border and a white fill. Codes ending in _1 then replace the fill with
 * black. Last, setDefault applies a 1-pixel solid border and makes the shape opaque.
 */
package cs.model;

import designer.model.DesignerModelManager;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

import vlspec.layout.BorderLayout;
import vlspec.layout.Color;
import vlspec.layout.Dimension;
import vlspec.layout.FlowLayout;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutKind;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.StackLayout;
import vlspec.layout.ToolbarLayout;
import vlspec.layout.XYLayout;

/**
 * 
 * Helper to set default polygon shape when a vlspec shape is used to define arrow head (line decoration or polygon)
 * 
 */
public class PolygonShape {

	/**
	 * Option codes for setDefault; each picks one outline below, and a _1 code uses the same
	 * outline as its plain code but with a black fill instead of white.
	 */
	public static final int ARROW1 = 0;
	public static final int ARROW1_1 = 1;
	public static final int ARROW2 = 2;
	public static final int ARROW2_1 = 3;
	public static final int ARROW3 = 4;
	public static final int ARROW4 = 5;
	public static final int ARROW5 = 6;
	public static final int ARROW5_1 = 7;
	public static final int ARROW6 = 8;
	public static final int ARROW6_1 = 9;
	public static final int ARROW7 = 10;
	public static final int ARROW7_1 = 11;
	public static final int ARROW8 = 12;
	public static final int ARROW8_1 = 13;
	/**
	 * Outlines given as x,y pairs with the tip at (16, 6) for the odd-numbered lists and at (26,
	 * 9) for the even-numbered ones.
	 */
	public static final PointList arrow1 = new PointList(new int[] {16,6,0,0,0,12});
	public static final PointList arrow2 = new PointList(new int[] {26,9,0,0,0,18});
	public static final PointList arrow3 = new PointList(new int[] {16,6,0,0,16,6,0,12});
	public static final PointList arrow4 = new PointList(new int[] {26,9,0,0,26,9,0,18});
	public static final PointList arrow5 = new PointList(new int[] {16,6,0,0,8,6,0,12});
	public static final PointList arrow6 = new PointList(new int[] {26,9,0,0,13,9,0,18});
	public static final PointList arrow7 = new PointList(new int[] {16,6,8,0,0,6,8,12});
	public static final PointList arrow8 = new PointList(new int[] {26,9,13,0,0,9,13,18});
	
	private LayoutFactory vlLayoutFactory = DesignerModelManager.getVLSpecLayoutFactory();
	
	private Shape shape; 
	
	public PolygonShape(Shape shape) {
		this.shape = shape;
	}
	
	public void setDefault(int option) {
		switch(option) {
		case ARROW1: {
			initilize(arrow1);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW1_1: {
			initilize(arrow1);
			setFillColor(0, 0, 0);
			break;
		}
		case ARROW2: {
			initilize(arrow2);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW2_1: {
			initilize(arrow2);
			setFillColor(0, 0, 0);
			break;
		}
		case ARROW3: {
			initilize(arrow3);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW4: {
			initilize(arrow4);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW5: {
			initilize(arrow5);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW5_1: {
			initilize(arrow5);
			setFillColor(0, 0, 0);
			break;
		}
		case ARROW6: {
			initilize(arrow6);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW6_1: {
			initilize(arrow6);
			setFillColor(0, 0, 0);
			break;
		}
		case ARROW7: {
			initilize(arrow7);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW7_1: {
			initilize(arrow7);
			setFillColor(0, 0, 0);
			break;
		}
		case ARROW8: {
			initilize(arrow8);
			setFillColor(255, 255, 255);
			break;
		}
		case ARROW8_1: {
			initilize(arrow8);
			setFillColor(0, 0, 0);
			break;
		}
		}
		// Runs for every option, including codes outside 0 to 13, which match no case and so add
		// no points or sizes but still get this border and opacity.
		setBorder(1, SWT.LINE_SOLID);
		shape.setOpaque(true);
	}

	
	/**
	 * Translates the list in place, so a shared static outline keeps its shifted coordinates; a
	 * later call finds its bounds already at (2, 2) and moves nothing.
	 */
	public void initilize(PointList points) {
		Rectangle rectangle = points.getBounds().getCopy();
		// For arrow1 the bounds start at (0, 0), so dx and dy are -2 and every point shifts by +2;
		// the tip (16, 6) becomes (18, 8).
		int dx = rectangle.x - 2;
		int dy = rectangle.y - 2;
		// move the points so that the bounds start at (2, 2), leaving a margin of 2 on each side
		points.performTranslate(-dx, -dy);
		// Width and height grow by 4 to cover the 2-pixel margin on both sides; only the size of
		// this rectangle is used afterwards.
		rectangle.setSize(rectangle.getSize().expand(4, 4));

		for (int i = 0; i < points.size(); ++i) {
			Point p = vlLayoutFactory.createPoint();
			org.eclipse.draw2d.geometry.Point pt = points.getPoint(i);
			p.setX(pt.x);
			p.setY(pt.y);
			// Each draw2d point becomes a new vlspec Point appended to the shape's existing point
			// list.
			shape.getPoints().add(p);
			
		}

		// Default, maximum and minimum sizes each get their own Dimension object with the same
		// values, so the shape is held at the padded size.
		vlspec.layout.Dimension vlDim = vlLayoutFactory.createDimension();
		vlDim.setHeight(rectangle.height);
		vlDim.setWidth(rectangle.width);
		shape.setDefaultSize(vlDim);
		
		vlspec.layout.Dimension vlmDim = vlLayoutFactory.createDimension();
		vlmDim.setHeight(rectangle.height);
		vlmDim.setWidth(rectangle.width);
		shape.setMaximumSize(vlmDim);
	
		vlmDim = vlLayoutFactory.createDimension();
		vlmDim.setHeight(rectangle.height);
		vlmDim.setWidth(rectangle.width);
		shape.setMinimumSize(vlmDim);

		// These defaults apply to every outline; setDefault then overrides the white fill for _1
		// codes and sets the border again.
		setLayout(LayoutKind.XY);
		setBorder(1, SWT.LINE_SOLID);
		setBorderColor(0, 0, 0);
		setFillColor(255, 255, 255);
	}

	private void setLayout(LayoutKind kind) {
		// Switches on the LayoutKind integer value; initilize only passes XY, and a value with no
		// case leaves the layout manager unchanged.
		switch (kind.getValue()) {
		case 0: {
			XYLayout xylayout = vlLayoutFactory.createXYLayout();
			xylayout.setKind(LayoutKind.XY);
			shape.setLayoutManager(xylayout);
			break;
		}
		case 1: {
			StackLayout slayout = vlLayoutFactory.createStackLayout();
			slayout.setKind(LayoutKind.STACK);
			shape.setLayoutManager(slayout);
			break;
		}
		case 2: {
			BorderLayout blayout = vlLayoutFactory.createBorderLayout();
			blayout.setHorisontalSpacing(1);
			blayout.setVerticalSpacing(1);
			blayout.setKind(LayoutKind.BORDER);
			shape.setLayoutManager(blayout);
			break;
		}
		case 3: {
			FlowLayout flayout = vlLayoutFactory.createFlowLayout();
			flayout.setMajorAlignment(1);
			flayout.setMajorSpacing(1);
			flayout.setMinorAlignment(1);
			flayout.setMinorSpacing(1);
			flayout.setHorisontal(true);
			flayout.setKind(LayoutKind.FLOW);
			shape.setLayoutManager(flayout);
			break;
		}
		case 4: {
			ToolbarLayout tlayout = vlLayoutFactory.createToolbarLayout();
			tlayout.setKind(LayoutKind.TOOLBAR);
			shape.setLayoutManager(tlayout);
			break;
		}
		}

	}

	private void setBorder(int width, int style) {
		shape.setBorderWidth(width);
		shape.setBorderStyle(style);
	}
	
	private void setBorderColor(int r, int g, int b) {
		Color col = vlLayoutFactory.createColor();
		col.setBlue(b);
		col.setGreen(g);
		col.setRed(r);
		shape.setBorderColor(col);
	}
	
	private void setFillColor(int r, int g, int b) {
		Color fCol = vlLayoutFactory.createColor();
		fCol.setBlue(b);
		fCol.setGreen(g);
		fCol.setRed(r);
		shape.setFillColor(fCol);
	}
}
