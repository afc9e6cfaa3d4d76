/*
 * A cell editor that opens the SWT colour dialog, preselects the colour parsed from the current
 * value, and returns the chosen colour as RGB text in the form "RGB {r, g, b}".
 */
package cs.properties;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ColorDialogCellEditor extends DialogCellEditor{

	protected ColorDialogCellEditor(Composite parent) {
		super(parent);
	}
	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		ColorDialog cDialog = new ColorDialog( cellEditorWindow.getShell() );
		String value = (String)this.getValue();
		// With a null or empty value the dialog opens on its default colour, because nothing is
		// parsed.
		if( value != null && value.length() > 0 ) {
			cDialog.setRGB( toRGB( value ) );
		}
		RGB rgb = cDialog.open();
		//if ok was pressed
		if( rgb != null ) 
			value = rgb.toString();
		return value;
	}
	
	/**
	 * Reads the three numbers between "{", the commas and "}"; for example, "RGB {10, 20, 30}"
	 * gives red 10, green 20 and blue 30.
	 */
	private RGB toRGB( String value ) {
		int i = value.indexOf("{");
		String s = value.substring(i+1, value.length() );
		i = s.indexOf(",");
		int r = new Integer( s.substring( 0, i ).trim() ); 
		s = s.substring(i+1, s.length() );
		i = s.indexOf(",");
		int g = new Integer( s.substring( 0, i ).trim() );
		s = s.substring(i+1, s.length() );
		i = s.indexOf("}");
		int b = new Integer( s.substring( 0, i ).trim() );
		return new RGB( r, g, b );
	}
}
