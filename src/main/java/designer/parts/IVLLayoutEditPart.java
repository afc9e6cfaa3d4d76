package designer.parts;

/**
 * A part whose layout element can be opened in a layout view.
 */
public interface IVLLayoutEditPart {

	/**
	 * @return the secondary id of the layout view: the layout element's URI fragment
	 */
	String getSecondaryKey();
}
