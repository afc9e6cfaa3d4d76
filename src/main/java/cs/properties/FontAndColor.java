package cs.properties;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/**
 * Value of a font property: the font and its colour.
 */
public class FontAndColor {

	private FontData fontData;

	private RGB rgb;

	public FontData getFontData() {
		return fontData;
	}

	public void setFontData(FontData fontData) {
		this.fontData = fontData;
	}

	public RGB getRgb() {
		return rgb;
	}

	public void setRgb(RGB rgb) {
		this.rgb = rgb;
	}

	/**
	 * @return the text shown in the property sheet, e.g. "Sans 10"
	 */
	public String toString() {
		return fontData == null ? "" : fontData.getName() + " " + fontData.getHeight(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
