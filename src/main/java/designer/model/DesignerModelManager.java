package designer.model;

import model.ModelFactory;
import vlspec.layout.LayoutFactory;

/**
 * Gives access to the factories of the two models that the designer edits.
 */
public class DesignerModelManager {

	/**
	 * @return the factory of the visual language specification's layout model
	 */
	public static LayoutFactory getVLSpecLayoutFactory() {
		return LayoutFactory.eINSTANCE;
	}

	/**
	 * @return the factory of the designer's layout model
	 */
	public static ModelFactory getDesignerLayoutFactory() {
		return ModelFactory.eINSTANCE;
	}
}
