/*
 * Exposes an anchor's kind and its relative x and y to the Eclipse properties view. The
 * descriptors are built once on first request, and each uses an Integer id (13, 19, 20) that
 * getPropertyValue and setPropertyValue switch on. The kind is edited as a combo index and the
 * coordinates as text. Both text cells share the cached validator, which checks the anchor's
 * current kind each time an edit is made. Choosing any kind other than XY moves both coordinates
 * to 0.5.
 */
package cs.properties;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;

public class AnchorPropertySource implements IPropertySource {
        protected IPropertyDescriptor[] propertyDescriptors;
        protected Anchor anchor;
        
        protected String constraintCategory = "position";
        protected String kindCategory = "basic";
        
        /**
         * The order must match the AnchorKind values, because the combo index read and written for
         * id 13 is used directly as the kind's value (0, 1, 2).
         */
        protected static String kindValues[] = {"CHOPBOX", "ELLIPSE", "XY"};
        
        public AnchorPropertySource(Anchor element) {
                super ();
                anchor = element;
        }

        protected IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descriptors) {
                // Copies the given descriptors so the anchor's own descriptors are appended after
                // them and the input array is left unchanged.
                CopyOnWriteArrayList old = new CopyOnWriteArrayList(descriptors);
                        
                //kind
                PropertyDescriptor kindDescriptor = new ComboBoxPropertyDescriptor(new Integer(13), "kind", kindValues);
                kindDescriptor.setCategory(kindCategory);
                old.add(kindDescriptor);
                
                //hint relative x
                PropertyDescriptor relXDescriptor = new TextPropertyDescriptor(new Integer(19), "relativeX");
                relXDescriptor.setCategory(constraintCategory);
                // Both coordinate cells are given the same validator object, because instance
                // returns the cached one while the anchor stays the same.
                relXDescriptor.setValidator(AnchorParameterCellEditorValidator.instance(anchor));
                old.add(relXDescriptor);
                
                //hint relative y
                PropertyDescriptor relYDescriptor = new TextPropertyDescriptor(new Integer(20), "relativeY");
                relYDescriptor.setCategory(constraintCategory);
                relYDescriptor.setValidator(AnchorParameterCellEditorValidator.instance(anchor));
                old.add(relYDescriptor);
                
                return (IPropertyDescriptor[])old.toArray(new IPropertyDescriptor[0]);
        }

        public IPropertyDescriptor[] getPropertyDescriptors() {
                // The array is cached after the first call, so descriptors are not rebuilt when
                // the anchor later changes.
                if (propertyDescriptors == null)
                        propertyDescriptors = addPropertyDescriptors(new IPropertyDescriptor[0]);
                return propertyDescriptors;
        }

        public Object getEditableValue() {
                return anchor;
        }
        
        public Object getPropertyValue(Object id) {
                // The id is cast to Integer and unboxed, so an id of any other type throws
                // ClassCastException.
                switch ((Integer) id) {
                        case 13:
                                // chopbox, ellipse, xy
                                switch (anchor.getKind().getValue()) { 
                                        case 0: return new Integer(0); 
                                        case 1: return new Integer(1);
                                        case 2: return new Integer(2);
                                }
                        case 19:
                                // Coordinates are handed out as strings because text cells edit
                                // strings; for example, 0.25 becomes "0.25".
                                return new Double(anchor.getRelativeX()).toString();
                        case 20:
                                return new Double(anchor.getRelativeY()).toString();
                }
                return null;
        }

        public boolean isPropertySet(Object id) {
                // No property ever reports a non-default value, which matches resetPropertyValue
                // doing nothing.
                return false;
        }

        public void resetPropertyValue(Object id) {
                // noop
        }

        public void setPropertyValue(Object id, Object value) {
                switch ((Integer) id) {
                case 19:
                        // The text reaching here has already passed the validator, so it parses as
                        // a double.
                        anchor.setRelativeX ((new Double((String)value)).doubleValue ());
                        break;
                case 20:
                        anchor.setRelativeY ((new Double((String)value)).doubleValue ());
                        break;
                case 13:
                        // The combo index is also the AnchorKind value; for example, index 2
                        // selects XY.
                        anchor.setKind(AnchorKind.get(((Integer)value).intValue()));
                        // Leaving XY puts both coordinates at 0.5, and the validator then blocks
                        // text edits until the kind is XY again.
                        if(anchor.getKind() != AnchorKind.XY) {
                                anchor.setRelativeX(0.5);
                                anchor.setRelativeY(0.5);
                        }
                        break;
                }
        }
}
