package cs.properties;

import designer.model.DesignerModelManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.VLSpec;
import vlspec.layout.Color;
import vlspec.layout.Figure;
import vlspec.layout.LayoutFactory;

/**
 * Base of the property sources of shapes and texts: the name (id 0, whose descriptor the
 * subclasses add) and the common properties border colour (2), fill colour (3), border width
 * (8), opaque (9) and border style (10).
 */
public abstract class FigurePropertySource implements IPropertySource {

	/** Combo values of boolean properties: index 0 is true, 1 is false. */
	protected static String[] booleanValues = {"true", "false"}; //$NON-NLS-1$ //$NON-NLS-2$

	/** Names of the shape kinds, indexed by the ShapeKind value. */
	protected static String[] kindValues = {"rectangle", "ellipse", "rounded rectangle", "polygon"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** SWT line styles in the order of ConnectionPropertySource.strokeStyleValues. */
	private static final int[] LINE_STYLES = {SWT.LINE_SOLID, SWT.LINE_DASH, SWT.LINE_DASHDOT,
			SWT.LINE_DASHDOTDOT, SWT.LINE_DOT};

	protected Figure vlspecFigure;

	protected LayoutFactory vlLayoutFactory = DesignerModelManager.getVLSpecLayoutFactory();

	/** Built on the first request and then reused. */
	protected IPropertyDescriptor[] propertyDescriptors;

	protected String figureCategory = "figure"; //$NON-NLS-1$

	protected String constraintCategory = "constraint"; //$NON-NLS-1$

	protected String borderCategory = "border"; //$NON-NLS-1$

	public FigurePropertySource(Figure element) {
		vlspecFigure = element;
	}

	/**
	 * Appends the common descriptors to the given ones.
	 */
	public IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descriptors) {
		CopyOnWriteArrayList<IPropertyDescriptor> list = new CopyOnWriteArrayList<IPropertyDescriptor>(descriptors);
		PropertyDescriptor desc = new ColorPropertyDescriptor(new Integer(2), "border color"); //$NON-NLS-1$
		desc.setCategory(borderCategory);
		list.add(desc);
		desc = new TextPropertyDescriptor(new Integer(8), "border width"); //$NON-NLS-1$
		desc.setValidator(DesignerNumberCellEditorValidator.instance());
		desc.setCategory(borderCategory);
		list.add(desc);
		desc = new ComboBoxPropertyDescriptor(new Integer(10), "border style", //$NON-NLS-1$
				ConnectionPropertySource.strokeStyleValues);
		desc.setCategory(borderCategory);
		list.add(desc);
		desc = new ColorPropertyDescriptor(new Integer(3), "fill color"); //$NON-NLS-1$
		desc.setCategory(figureCategory);
		list.add(desc);
		desc = new ComboBoxPropertyDescriptor(new Integer(9), "opaque", booleanValues); //$NON-NLS-1$
		desc.setCategory(figureCategory);
		list.add(desc);
		return list.toArray(new IPropertyDescriptor[0]);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null)
			propertyDescriptors = addPropertyDescriptors(new IPropertyDescriptor[0]);
		return propertyDescriptors;
	}

	public Object getEditableValue() {
		return vlspecFigure;
	}

	/**
	 * Colours come as "RGB {r, g, b}", the width as text, opaque and the style as combo
	 * indices; other ids give null.
	 */
	public Object getPropertyValue(Object id) {
		switch ((Integer) id) {
		case 0:
			return vlspecFigure.getName();
		case 2:
			return toString(vlspecFigure.getBorderColor());
		case 3:
			return toString(vlspecFigure.getFillColor());
		case 8:
			return Integer.toString(vlspecFigure.getBorderWidth());
		case 9:
			return new Integer(vlspecFigure.isOpaque() ? 0 : 1);
		case 10:
			for (int i = 0; i < LINE_STYLES.length; i++)
				if (LINE_STYLES[i] == vlspecFigure.getBorderStyle())
					return new Integer(i);
			return new Integer(0);
		default:
			return null;
		}
	}

	/**
	 * Sets the name and the common properties; other ids are left to the subclasses.
	 */
	public void setPropertyValue(Object id, Object value) {
		switch ((Integer) id) {
		case 0:
			vlspecFigure.setName((String) value);
			break;
		case 2:
			vlspecFigure.setBorderColor(toColor((String) value));
			break;
		case 3:
			vlspecFigure.setFillColor(toColor((String) value));
			break;
		case 8:
			vlspecFigure.setBorderWidth(Integer.parseInt((String) value));
			break;
		case 9:
			vlspecFigure.setOpaque(((Integer) value).intValue() == 0);
			break;
		case 10:
			vlspecFigure.setBorderStyle(LINE_STYLES[((Integer) value).intValue()]);
			break;
		}
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
		// noop
	}

	/**
	 * @return the specification that holds the figure
	 */
	protected abstract VLSpec createVLSpec();

	private static String toString(Color color) {
		return new RGB(color.getRed(), color.getGreen(), color.getBlue()).toString();
	}

	/** Parses the "RGB {r, g, b}" form that the colour dialog cell editor gives. */
	private Color toColor(String value) {
		RGB rgb = StringConverter.asRGB(value.substring(value.indexOf('{') + 1, value.indexOf('}')));
		Color color = vlLayoutFactory.createColor();
		color.setRed(rgb.red);
		color.setGreen(rgb.green);
		color.setBlue(rgb.blue);
		return color;
	}
}
