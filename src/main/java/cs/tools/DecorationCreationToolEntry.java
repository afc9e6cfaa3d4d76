package cs.tools;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette entry of the decoration tool.
 */
public class DecorationCreationToolEntry extends CreationToolEntry {

	/**
	 * @param label
	 *            the entry's label
	 * @param shortDesc
	 *            its description
	 * @param factory
	 *            the factory handing out the decoration kind
	 * @param iconSmall
	 *            small icon
	 * @param iconLarge
	 *            large icon
	 */
	public DecorationCreationToolEntry(String label, String shortDesc, CreationFactory factory,
			ImageDescriptor iconSmall, ImageDescriptor iconLarge) {
		super(label, shortDesc, factory, iconSmall, iconLarge);
	}

	/**
	 * @return a new decoration tool over this entry's factory
	 */
	public Tool createTool() {
		Tool tool = new DecorationCreationTool(factory);
		tool.setProperties(getToolProperties());
		return tool;
	}

}
