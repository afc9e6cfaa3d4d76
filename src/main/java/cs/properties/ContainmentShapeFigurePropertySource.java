/*
 * Edits the containment constraint that places a child shape inside its parent. The constructor
 * chooses the "dock by" choices from the parent: location for an XY-layout shape, the five border
 * positions for layout kind 2, a list position for other layouts, and SOURCE, TARGET or MIDDLE
 * when the parent is not a Shape. addPropertyDescriptors, getPropertyValue and setPropertyValue
 * use the same id scheme (0 for name, 5 for location, 11 for dock by), and other ids fall through
 * to the superclass. For list layouts, setting a position moves the constraint within the parent's
 * child list.
 */
package cs.properties;

import designer.model.DesignerModelManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

import vlspec.VLSpec;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutKind;
import vlspec.layout.Shape;

public class ContainmentShapeFigurePropertySource extends CompoundShapeFigurePropertySource {
	
	/**
	 * Labels for the "dock by" combo; the combo index chosen in the UI is translated back in
	 * setPropertyValue.
	 */
	private String[] constraintValues;
	
	/**
	 * Set to false only when the parent is not a Shape, which switches the property set and the
	 * align mapping to the SOURCE, TARGET and MIDDLE choices.
	 */
	private boolean parentShape = true;
	
	private ContainmentConstraint containmentConstraint;
	
	public ContainmentShapeFigurePropertySource(ContainmentConstraint element) {
		super((Shape)element.getChild());
		containmentConstraint = element;
		CompartmentFigure parent = containmentConstraint.getParent();
		if(parent instanceof Shape) {
			// layout kind value 0 is xy, 2 is border
			switch(((Shape)containmentConstraint.getParent()).getLayoutManager().getKind().getValue()) {
				case 0: constraintValues = new String[] {"location"}; break;
				case 2: 
					constraintValues = new String[]{"LEFT", "CENTER", "RIGHT", "TOP", "BOTTOM"};
					break;
				default:
					// One entry per sibling constraint; for example, three children give "0", "1"
					// and "2" as possible positions.
					constraintValues = new String[containmentConstraint.getParent().getConstraintToChild().size()];
					for(int i=0;i<constraintValues.length;i++) {
						constraintValues[i] = new Integer(i).toString();
					}
			}
		}
		else {
			constraintValues = new String[] {"SOURCE", "TARGET", "MIDDLE"};
			parentShape = false;
		}
	}

	public IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descriptors) {
		// Starts empty and never uses descriptors or the inherited descriptors, so only the rows
		// added here are shown.
		CopyOnWriteArrayList old = new CopyOnWriteArrayList();
	
		// A plain PropertyDescriptor has no cell editor, so the name is shown but cannot be edited
		// here.
		PropertyDescriptor desc = new PropertyDescriptor(new Integer(0), "name");
		old.add(desc);
		desc.setCategory(figureCategory);
	
		if(parentShape) {
			if(((Shape)containmentConstraint.getParent()).getLayoutManager().getKind() == LayoutKind.XY) {
				desc = new PropertyDescriptor(new Integer(5), "location");
				desc.setCategory(constraintCategory);
				old.add(desc);
			}
		}

		if(parentShape) {
			// Shape parents get either location (XY layout) or dock by (any other layout);
			// non-Shape parents get both rows.
			if(((Shape)containmentConstraint.getParent()).getLayoutManager().getKind() != LayoutKind.XY) {
				desc = new ComboBoxPropertyDescriptor(new Integer(11), "dock by", constraintValues);
				desc.setCategory(constraintCategory);			
				old.add(desc);
			}
		}
		else {
			desc = new ComboBoxPropertyDescriptor(new Integer(11), "dock by", constraintValues);
			desc.setCategory(constraintCategory);			
			old.add(desc);
			
			desc = new PropertyDescriptor(new Integer(5), "location");
			desc.setCategory(constraintCategory);
			old.add(desc);
		}
		
		return (IPropertyDescriptor[])old.toArray(new IPropertyDescriptor[0]);
	}

	
	public Object getPropertyValue(Object id) {
		switch ((Integer) id) {
		case 0 :
			return containmentConstraint.getChild().getName();		
		case 5 :
			// With no reference point the location is reported as null.
			if (containmentConstraint.getReferencePoint() != null) {
				Point point = new Point(containmentConstraint.getReferencePoint().getX(), containmentConstraint.getReferencePoint().getY());
				return new LocationPropertySource(point); 
			}
			return null;
		case 11 :
			if(parentShape) {
				switch(((Shape)containmentConstraint.getParent()).getLayoutManager().getKind().getValue()) {
					case 2:
						// left, center, right, top, bottom
						switch(containmentConstraint.getAlign()) {
							// For border layouts the PositionConstants align becomes an index into
							// constraintValues; for example, TOP becomes 3.
							case PositionConstants.LEFT: return new Integer(0);
							case PositionConstants.CENTER: return new Integer(1);
							case PositionConstants.RIGHT: return new Integer(2);
							case PositionConstants.TOP: return new Integer(3);
							case PositionConstants.BOTTOM: return new Integer(4);
						}
					case 0: return new Integer(0);
					// For list layouts the stored align value is used as the combo index.
					default: return new Integer(containmentConstraint.getAlign());			
				}
			}
			else {
				// source, target, middle
				switch(containmentConstraint.getAlign()) {
					// Align 2, 3 and 4 mean source, target and middle, matching the codes written
					// in setPropertyValue; any other align selects none of them.
					case ConnectionLocator.SOURCE: return new Integer(0);
					case ConnectionLocator.TARGET: return new Integer(1);
					case ConnectionLocator.MIDDLE: return new Integer(2);
					default: return new Integer(-1);
				}
			}
		default : return super.getPropertyValue(id);
		}
	}
	
	public void setPropertyValue(Object id, Object value) {
		// The superclass handles the id first; then ids 5 and 11 are applied to the constraint
		// itself.
		super.setPropertyValue(id, value);
		switch ( ((Integer) id).intValue() ) {
			case 5 :  // set location
				Point point = (Point) value;
				// The existing reference point is updated in place when there is one; otherwise a
				// new one is created and attached.
				vlspec.layout.Point vlPoint = containmentConstraint.getReferencePoint ();
				if (vlPoint == null)
					vlPoint = DesignerModelManager.getVLSpecLayoutFactory().createPoint();
				vlPoint.setX (point.x);
				vlPoint.setY (point.y);
				containmentConstraint.setReferencePoint (vlPoint);
				break;
			case 11 :  // set align
				if(parentShape) {
					switch(((Shape)containmentConstraint.getParent()).getLayoutManager().getKind().getValue()) {
						case 2:
							switch((Integer)value) {
								// The BorderLayout constants equal the PositionConstants values
								// checked in getPropertyValue, so a value written here reads back
								// as the same index.
								case 0: containmentConstraint.setAlign(BorderLayout.LEFT); break;
								case 1: containmentConstraint.setAlign(BorderLayout.CENTER); break;
								case 2: containmentConstraint.setAlign(BorderLayout.RIGHT); break;
								case 3: containmentConstraint.setAlign(BorderLayout.TOP); break;
								case 4: containmentConstraint.setAlign(BorderLayout.BOTTOM); break;
							}
							break;
						case 0:
							// XY parents are placed by location, so a dock index changes nothing.
							break;
						default:
							int newPos = ((Integer)value).intValue();
							Shape parent = (Shape)containmentConstraint.getParent();
							// Remove and reinsert: with three constraints and newPos 2, the size
							// drops to 2, 1 < 2, so the constraint is appended at index 2; with
							// newPos 0 it is inserted at the front.
							parent.getConstraintToChild().remove(containmentConstraint);
							if((parent.getConstraintToChild().size()-1) < newPos) {
								parent.getConstraintToChild().add(containmentConstraint);
							}
							else {
								parent.getConstraintToChild().add(newPos, containmentConstraint);								
							}
							// After the list is reordered, the inherited layout helper reorders
							// the parent's layout constraints.
							layout.reorderLayoutConstraints(parent);
					}
				}			
				else {
					// source, target, middle
					switch((Integer)value) {
						// Indices 0 to 2 become the ConnectionLocator codes read back in
						// getPropertyValue; other indices leave align unchanged.
						case 0: containmentConstraint.setAlign(ConnectionLocator.SOURCE); break;
						case 1: containmentConstraint.setAlign(ConnectionLocator.TARGET); break;
						case 2: containmentConstraint.setAlign(ConnectionLocator.MIDDLE); break;
					}
				}
		}
	}	
	
	protected VLSpec createVLSpec() {
		// The VLSpec is reached through the child shape's symbol and its alphabet.
		return shapeFigure.getSymbol().getAlphabet().getVlspec();
	}
}
