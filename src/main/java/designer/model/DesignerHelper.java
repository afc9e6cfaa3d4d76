package designer.model;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

import vlspec.ModelElement;
import vlspec.abstractsyntax.Alphabet;

/**
 * Constants shared by the designer's parts, policies and palettes: request types, icon paths
 * (relative to {@link designer.DesignerPlugin}) and the model's package name.
 */
public class DesignerHelper {

	/** The first segment of the class names of the specification's model. */
	public static final String PACKAGE_NAME = "vlspec"; //$NON-NLS-1$

	/** Request type of a drop on a figure view. */
	public static final String DROP_D_ACTION = "drop objects"; //$NON-NLS-1$

	/** Request type of a drag from the tree. */
	public static final String DRUG_D_ACTION = "drug objects"; //$NON-NLS-1$

	/** Request type understood by tree parts that have a layout. */
	public static final String CREATE_LAYOUT = "create layout"; //$NON-NLS-1$

	/** Id, text and request type of the action that shows or hides the anchor pane. */
	public static final String DISPLAY_ANCHOR_PANE_ACTION = "Display anchor pane"; //$NON-NLS-1$

	public static final String IMAGE_NODE_SYMBOL_TYPE = "icons/node.png"; //$NON-NLS-1$

	public static final String IMAGE_EDGE_SYMBOL_TYPE = "icons/edge.png"; //$NON-NLS-1$

	public static final String IMAGE_SF_RECTANGLE = "icons/rectangle.png"; //$NON-NLS-1$

	public static final String IMAGE_SF_ELLIPSE = "icons/ellipse.png"; //$NON-NLS-1$

	public static final String IMAGE_SF_ROUNDED_RECTANGLE = "icons/rounded_rectangle.png"; //$NON-NLS-1$

	public static final String IMAGE_SF_POLYGON = "icons/polygon.png"; //$NON-NLS-1$

	public static final String IMAGE_CONNECTION = "icons/connection.png"; //$NON-NLS-1$

	public static final String IMAGE_ANCHOR_CHOPBOX = "icons/anchor_chopbox.png"; //$NON-NLS-1$

	public static final String IMAGE_ANCHOR_ELLIPSE = "icons/anchor_ellipse.png"; //$NON-NLS-1$

	public static final String IMAGE_ANCHOR_XY = "icons/anchor_xy.png"; //$NON-NLS-1$

	/**
	 * Makes a name unique within an alphabet.
	 * 
	 * @param alphabet
	 *            the alphabet whose model elements (symbol types, link types, figures, ...)
	 *            must not have the name
	 * @param name
	 *            the wanted name
	 * @return the name itself when it is free, else the name with the smallest number appended
	 *         that is free
	 */
	public static String getUniqueName(Alphabet alphabet, String name) {
		if (!isUsed(alphabet, name))
			return name;
		int i = 1;
		while (isUsed(alphabet, name + i))
			i++;
		return name + i;
	}

	private static boolean isUsed(Alphabet alphabet, String name) {
		if (alphabet == null)
			return false;
		for (Iterator<EObject> it = alphabet.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof ModelElement && name.equals(((ModelElement) o).getName()))
				return true;
		}
		return false;
	}
}
