package cs.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Nested property source of two whole numbers (ids 0 and 1) of a draw2d value, edited as
 * text; the edited draw2d value is the editable value.
 */
abstract class NumberPairPropertySource implements IPropertySource {

	private IPropertyDescriptor[] descriptors;

	protected NumberPairPropertySource(String first, String second) {
		PropertyDescriptor d0 = new TextPropertyDescriptor(new Integer(0), first);
		PropertyDescriptor d1 = new TextPropertyDescriptor(new Integer(1), second);
		d0.setValidator(DesignerNumberCellEditorValidator.instance());
		d1.setValidator(DesignerNumberCellEditorValidator.instance());
		descriptors = new IPropertyDescriptor[] {d0, d1};
	}

	/** @return number 0 or 1 */
	protected abstract int get(int index);

	/** Sets number 0 or 1. */
	protected abstract void set(int index, int value);

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		return Integer.toString(get((Integer) id));
	}

	public void setPropertyValue(Object id, Object value) {
		set((Integer) id, Integer.parseInt((String) value));
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
		// noop
	}
}
