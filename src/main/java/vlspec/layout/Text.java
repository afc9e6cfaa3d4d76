package vlspec.layout;

import vlspec.abstractsyntax.AttributeType;

/**
 * A text figure showing an attribute.
 */
public interface Text extends Figure {
	/** Returns the font (containment); feature 8. */
	Font getFont();

	/** Sets the font. */
	void setFont(Font value);

	/** Returns the font color (containment); feature 9. */
	Color getFontColor();

	/** Sets the font color. */
	void setFontColor(Color value);

	/** Returns the attribute type (container, opposite AttributeType.text); feature 10. */
	AttributeType getAttributeType();

	/** Sets the attribute type. */
	void setAttributeType(AttributeType value);
}
