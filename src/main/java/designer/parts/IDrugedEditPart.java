package designer.parts;

import vlspec.ModelElement;

/**
 * A part that can be dragged into a layout view.
 */
public interface IDrugedEditPart {

	/**
	 * @return the model element carried by the drag
	 */
	ModelElement getDrugedObject();
}
