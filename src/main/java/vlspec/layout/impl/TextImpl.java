package vlspec.layout.impl;

import vlspec.abstractsyntax.AttributeType;
import vlspec.layout.Color;
import vlspec.layout.Font;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Text;

/**
 * The implementation of {@link Text}; its features are kept in EMF's reflective storage.
 */
public class TextImpl extends FigureImpl implements Text {

	/** Creates an object of the class Text. */
	public TextImpl() {
		super(LayoutPackage.eINSTANCE.getText());
	}

	public Font getFont() {
		return (Font) get("font"); //$NON-NLS-1$
	}

	public void setFont(Font value) {
		set("font", value); //$NON-NLS-1$
	}

	public Color getFontColor() {
		return (Color) get("fontColor"); //$NON-NLS-1$
	}

	public void setFontColor(Color value) {
		set("fontColor", value); //$NON-NLS-1$
	}

	public AttributeType getAttributeType() {
		return (AttributeType) get("attributeType"); //$NON-NLS-1$
	}

	public void setAttributeType(AttributeType value) {
		set("attributeType", value); //$NON-NLS-1$
	}
}
