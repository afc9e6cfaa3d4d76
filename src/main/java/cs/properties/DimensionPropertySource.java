package cs.properties;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Nested property source of a size: width and height; its editable value is the draw2d
 * Dimension.
 */
public class DimensionPropertySource extends NumberPairPropertySource {

	private Dimension dimension;

	public DimensionPropertySource(Dimension dimension) {
		super("width", "height"); //$NON-NLS-1$ //$NON-NLS-2$
		this.dimension = dimension;
	}

	public Object getEditableValue() {
		return dimension;
	}

	protected int get(int index) {
		return index == 0 ? dimension.width : dimension.height;
	}

	protected void set(int index, int value) {
		if (index == 0)
			dimension.width = value;
		else
			dimension.height = value;
	}
}
