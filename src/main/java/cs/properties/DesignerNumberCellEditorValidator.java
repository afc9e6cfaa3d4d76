package cs.properties;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Accepts only text that is a whole number.
 */
public class DesignerNumberCellEditorValidator implements ICellEditorValidator {

	private static DesignerNumberCellEditorValidator instance;

	/**
	 * @return the shared validator
	 */
	public static DesignerNumberCellEditorValidator instance() {
		if (instance == null)
			instance = new DesignerNumberCellEditorValidator();
		return instance;
	}

	public String isValid(Object value) {
		try {
			Integer.parseInt((String) value);
			return null;
		} catch (NumberFormatException e) {
			return "the value is not a number"; //$NON-NLS-1$
		}
	}
}
