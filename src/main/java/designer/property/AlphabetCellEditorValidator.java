package designer.property;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ICellEditorValidator;

import vlspec.ModelElement;

/**
 * Validates a new name of a model element: refuses an empty name and a name that another
 * model element inside the scope (an alphabet, or a symbol type) already has.
 */
public class AlphabetCellEditorValidator implements ICellEditorValidator {

	private EObject scope;

	private ModelElement element;

	/**
	 * @param scope the alphabet (or other container) whose contents must not hold the name
	 * @param element the element being renamed
	 */
	public AlphabetCellEditorValidator(EObject scope, ModelElement element) {
		this.scope = scope;
		this.element = element;
	}

	/**
	 * @return null when the name may be given, else the reason why not
	 */
	public String isValid(Object value) {
		String name = (String) value;
		if (name == null || name.length() == 0)
			return "the name is empty"; //$NON-NLS-1$
		for (Iterator<EObject> it = scope.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o != element && o instanceof ModelElement
					&& name.equals(((ModelElement) o).getName()))
				return "the name " + name + " is already used"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}
}
