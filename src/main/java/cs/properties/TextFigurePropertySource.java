/*
 * Exposes a text figure's name and font to the Eclipse Properties view, on top of what the
 * superclass supplies. addPropertyDescriptors appends id 0 (name) and id 12 (font) to the
 * inherited descriptors. getPropertyValue merges the figure's font and font colour into one
 * FontAndColor value for id 12 and passes every other id to the superclass. setPropertyValue lets
 * the superclass handle every id first, then writes id 12 back to the figure.
 */
package cs.properties;

import designer.model.DesignerModelManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.VLSpec;
import vlspec.layout.Color;

/**
 * Properties of a text figure.
 */
public class TextFigurePropertySource extends FigurePropertySource {
	
	/**
	 * The same figure the superclass holds, typed as Text so the font and attribute accessors need
	 * no casts.
	 */
	protected vlspec.layout.Text textFigure;

	

	public TextFigurePropertySource(vlspec.layout.Text element) {
		super(element);
		// Assumes the superclass stored the passed element in vlspecFigure, so this cast cannot
		// fail.
		textFigure = (vlspec.layout.Text) this.vlspecFigure;
	}

	@Override
	public IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descriptors) {
		// Copies the inherited descriptors into a list so more can be appended before converting
		// back to an array.
		CopyOnWriteArrayList<IPropertyDescriptor> list = new CopyOnWriteArrayList<IPropertyDescriptor>(super
				.addPropertyDescriptors(descriptors));
		// property ids: 0 = name, 12 = font
		PropertyDescriptor idDescriptor = new TextPropertyDescriptor(new Integer(0),
				"name");
		idDescriptor.setCategory(figureCategory);
		// The name validator checks against the symbol type of the figure's attribute, so that
		// chain must be non-null when descriptors are built.
		idDescriptor.setValidator(new TextFigureCellEditorValidator(textFigure.getAttributeType().getSymbolType(), textFigure));
		list.add(idDescriptor);
		PropertyDescriptor fontDescriptor = new FontPropertyDescriptor(new Integer(12),
				"font");
		fontDescriptor.setCategory(figureCategory);
		list.add(fontDescriptor);
		return list.toArray(new IPropertyDescriptor[0]);
	}

	@Override
	public Object getPropertyValue(Object id) {

		switch ((Integer) id) {
		case 12:
			vlspec.layout.Font vlFont = this.textFigure.getFont();
			FontData font = new FontData(vlFont.getName(), vlFont.getHeight(), vlFont.getStyle());
			// Each channel is copied as is; SWT's RGB throws if a value lies outside 0 to 255.
			RGB rgb = new RGB(this.textFigure.getFontColor().getRed(), this.textFigure
					.getFontColor().getGreen(), this.textFigure.getFontColor().getBlue());
			FontAndColor fAc = new FontAndColor();
			fAc.setFontData(font);
			fAc.setRgb(rgb);
			return fAc;
		default:
			return super.getPropertyValue(id);
		}
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		// Runs for every id, including 12, before the font handling below.
		super.setPropertyValue(id, value);
		switch ((Integer) id) {
		case 12:
			FontAndColor fAc = (FontAndColor) value;
			FontData font = fAc.getFontData();
			RGB rgb = fAc.getRgb();
			// A null colour leaves the current one unchanged; otherwise the existing Color object
			// is changed in place rather than replaced.
			if (rgb != null) {
				Color c = textFigure.getFontColor();
				c.setBlue(rgb.blue);
				c.setGreen(rgb.green);
				c.setRed(rgb.red);
			}
			if (font != null) {
				// A fresh Font replaces the old one instead of editing it, so a null font keeps
				// the figure's current font.
				vlspec.layout.Font vlFont = DesignerModelManager.getVLSpecLayoutFactory()
						.createFont();
				vlFont.setName(font.getName());
				vlFont.setHeight(font.getHeight());
				vlFont.setStyle(font.getStyle());
				this.textFigure.setFont(vlFont);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected VLSpec createVLSpec() {
		return this.textFigure.getAttributeType().getSymbolType().getAlphabet().getVlspec();
	}

}
