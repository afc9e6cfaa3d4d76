package cs.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Descriptor of a font property whose value is a {@link FontAndColor}, edited in the font
 * dialog (font and colour).
 */
public class FontPropertyDescriptor extends PropertyDescriptor {

	public FontPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @return a cell editor that opens the font dialog
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		return new DialogCellEditor(parent) {
			protected Object openDialogBox(Control cellEditorWindow) {
				FontDialog dialog = new FontDialog(cellEditorWindow.getShell());
				FontAndColor value = (FontAndColor) getValue();
				if (value != null) {
					dialog.setFontList(new FontData[] {value.getFontData()});
					dialog.setRGB(value.getRgb());
				}
				FontData font = dialog.open();
				if (font == null)
					return null;
				FontAndColor result = new FontAndColor();
				result.setFontData(font);
				result.setRgb(dialog.getRGB());
				return result;
			}
		};
	}
}
