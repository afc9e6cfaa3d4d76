package cs.tools;

import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette entry of GEF's creation tool, for shape figures.
 */
public class ShapeFigureCreationToolEntry extends CreationToolEntry {

	/**
	 * @param label
	 *            the entry's label
	 * @param shortDesc
	 *            its description
	 * @param factory
	 *            the factory of the new figure
	 * @param iconSmall
	 *            small icon
	 * @param iconLarge
	 *            large icon
	 */
	public ShapeFigureCreationToolEntry(String label, String shortDesc, CreationFactory factory,
			ImageDescriptor iconSmall, ImageDescriptor iconLarge) {
		super(label, shortDesc, factory, iconSmall, iconLarge);
	}

}
