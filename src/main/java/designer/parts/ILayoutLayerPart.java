package designer.parts;

import model.LayoutElement;
import vlspec.ModelElement;

/**
 * A part that shows a layout element or something in one.
 */
public interface ILayoutLayerPart {

	/**
	 * @return the layout element the part belongs to
	 */
	LayoutElement getLayoutElement();

	/**
	 * @return the specification's element that the part shows
	 */
	ModelElement getModelElement();
}
