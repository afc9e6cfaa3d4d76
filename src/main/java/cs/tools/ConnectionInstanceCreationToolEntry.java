package cs.tools;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette entry of GEF's connection creation tool, for connections and link types.
 */
public class ConnectionInstanceCreationToolEntry extends ConnectionCreationToolEntry {

	/**
	 * @param label
	 *            the entry's label
	 * @param shortDesc
	 *            its description
	 * @param factory
	 *            the factory of the new connection
	 * @param iconSmall
	 *            small icon, may be null
	 * @param iconLarge
	 *            large icon, may be null
	 */
	public ConnectionInstanceCreationToolEntry(String label, String shortDesc, CreationFactory factory,
			ImageDescriptor iconSmall, ImageDescriptor iconLarge) {
		super(label, shortDesc, factory, iconSmall, iconLarge);
	}

}
