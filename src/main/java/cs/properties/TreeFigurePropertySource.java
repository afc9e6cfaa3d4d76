/*
 * Property source for a shape that shows a name (id 0) and a read-only "used in" entry (id 13).
 * Descriptors are built once and cached. Only the name can be read or written. isPropertySet
 * always answers false and reset does nothing.
 */
package cs.properties;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.abstractsyntax.Alphabet;

/**
 * Property source of a figure.
 */
public class TreeFigurePropertySource implements IPropertySource {


	protected vlspec.layout.Shape vlspecFigure;
	/**
	 * Lazily filled cache; null until getPropertyDescriptors is first called.
	 */
	protected IPropertyDescriptor[] propertyDescriptors;
	private String figureCategory = "figure";

	public TreeFigurePropertySource(vlspec.layout.Shape element) {
		vlspecFigure = element;
	}

	protected IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descriptors) {
		CopyOnWriteArrayList<IPropertyDescriptor> list = new CopyOnWriteArrayList<IPropertyDescriptor>(descriptors);
		// property ids: 0 = name, 13 = used in
		PropertyDescriptor idDescriptor = new TextPropertyDescriptor(new Integer(0),
				"name");
		idDescriptor.setCategory(figureCategory);
		// The figure must already belong to a symbol, or building the descriptors throws.
		Alphabet alph = vlspecFigure.getSymbol().getAlphabet();
		idDescriptor.setValidator(new FigureCellEditorValidator(alph, vlspecFigure));
		list.add(idDescriptor);
		// A plain PropertyDescriptor has no cell editor, so this entry cannot be edited.
		PropertyDescriptor ownerDescriptor = new PropertyDescriptor(new Integer(13), "used in");
		ownerDescriptor.setCategory(figureCategory);
		list.add(ownerDescriptor);
		return list.toArray(new IPropertyDescriptor[0]);
	}
	
	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null) {
			propertyDescriptors = addPropertyDescriptors(new IPropertyDescriptor[0]);
		}
		return propertyDescriptors;
	}

	@Override
	public Object getEditableValue() {
		return vlspecFigure;
	}

	@Override
	public Object getPropertyValue(Object id) {

		// Ids must be Integers; any other type throws ClassCastException here.
		switch ((Integer) id) {
		case 0:
			return vlspecFigure.getName();
		default:
			// Id 13 falls through to here, so "used in" always shows an empty value.
			return null;
		}
	}

	@Override
	public boolean isPropertySet(Object id) {
		return false;
	}

	@Override
	public void resetPropertyValue(Object id) {

	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		switch ((Integer) id) {
		case 0:
			// Writes the edited text straight to the figure; any other id is ignored.
			vlspecFigure.setName((String) value);
			break;
		default:
			break;
		}
	}

}
