package designer.parts;

import java.util.List;

/**
 * A part that keeps itself in its viewer's map from model objects to edit parts, so that the tree
 * and the layout views can find each other's parts.
 */
public interface ISynchronizerEditPart {

	/**
	 * Puts the part into the viewer's map under its keys.
	 */
	void registerEditPart();

	/**
	 * Takes the part out of the viewer's map.
	 */
	void unregisterEditPart();

	/**
	 * @return the model objects under which the part is registered
	 */
	List<Object> getKeys();
}
