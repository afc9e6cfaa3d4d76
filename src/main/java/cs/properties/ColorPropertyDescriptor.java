package cs.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Descriptor of a colour property whose value is an "RGB {r, g, b}" string, edited in the
 * colour dialog.
 */
public class ColorPropertyDescriptor extends PropertyDescriptor {

	public ColorPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @return a {@link ColorDialogCellEditor}
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new ColorDialogCellEditor(parent);
		if (getValidator() != null)
			editor.setValidator(getValidator());
		return editor;
	}
}
