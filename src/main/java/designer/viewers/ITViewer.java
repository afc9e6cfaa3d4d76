package designer.viewers;

import java.util.Map;

import org.eclipse.gef.EditPart;

/**
 * A viewer that keeps a map from model objects to the edit parts showing them, filled by the
 * parts themselves.
 */
public interface ITViewer {

	/**
	 * @return the map from model objects to edit parts
	 */
	Map<Object, EditPart> getRefrencesEditParts();
}
