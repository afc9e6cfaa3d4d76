/*
 * Applies PolygonShape's defaults for two arrow kinds to fresh shapes, then checks the resulting
 * points, sizes, colours, border width and layout manager.
 */
package cs.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutKind;
import vlspec.layout.Shape;

public class PolygonShapeTest {

	/** An arrow gets its points moved to a margin of 2, a fixed size and the kind's fill. */
	@Test
	public void setDefaultBuildsTheArrow() {
		Shape white = LayoutFactory.eINSTANCE.createShape();
		// ARROW1 gives 3 points, the first at (18,8) and the second with x 2. Default and maximum
		// width are 21 and height 17, the fill is white (red 255), the border black, and the
		// layout kind is XY.
		new PolygonShape(white).setDefault(PolygonShape.ARROW1);
		assertEquals(3, white.getPoints().size());
		assertEquals(18, white.getPoints().get(0).getX());
		assertEquals(8, white.getPoints().get(0).getY());
		assertEquals(2, white.getPoints().get(1).getX());
		assertEquals(21, white.getDefaultSize().getWidth());
		assertEquals(17, white.getDefaultSize().getHeight());
		assertEquals(21, white.getMaximumSize().getWidth());
		assertEquals(17, white.getMinimumSize().getHeight());
		assertEquals(255, white.getFillColor().getRed());
		assertEquals(0, white.getBorderColor().getRed());
		assertEquals(LayoutKind.XY, white.getLayoutManager().getKind());

		Shape black = LayoutFactory.eINSTANCE.createShape();
		// ARROW8_1 differs: 4 points, default width 31, a black fill and a border width of 1.
		new PolygonShape(black).setDefault(PolygonShape.ARROW8_1);
		assertEquals(4, black.getPoints().size());
		assertEquals(31, black.getDefaultSize().getWidth());
		assertEquals(0, black.getFillColor().getRed());
		assertEquals(1, black.getBorderWidth());
	}
}
