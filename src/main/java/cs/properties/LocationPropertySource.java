package cs.properties;

import org.eclipse.draw2d.geometry.Point;

/**
 * Nested property source of a location: x and y; its editable value is the draw2d Point.
 */
public class LocationPropertySource extends NumberPairPropertySource {

	private Point point;

	public LocationPropertySource(Point point) {
		super("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
		this.point = point;
	}

	public Object getEditableValue() {
		return point;
	}

	protected int get(int index) {
		return index == 0 ? point.x : point.y;
	}

	protected void set(int index, int value) {
		if (index == 0)
			point.x = value;
		else
			point.y = value;
	}
}
