/*
 * Adds one property row per polygon point under a "points" category, on top of the inherited shape
 * rows. Point rows get negative ids (-1, -2, ...), so id -n stands for point index n-1. The getter
 * and setter send negative ids to the point list and every other id to the superclass.
 */
package cs.properties;

import designer.model.DesignerModelManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

import vlspec.layout.Point;
import vlspec.layout.Shape;

public class CompoundPolygonFigurePropertySource extends
		CompoundShapeFigurePropertySource {


	public CompoundPolygonFigurePropertySource(Shape element) {
		super(element);
	}

	public IPropertyDescriptor[] addPropertyDescriptors(
			IPropertyDescriptor[] descriptors) {
		CopyOnWriteArrayList old = new CopyOnWriteArrayList(super.addPropertyDescriptors(descriptors));
		// Negative ids cannot clash with the non-negative ids used by the inherited descriptors.
		int nextId = -1;
		int i=0;
		String category = "points";
		for(Iterator<Point> it = shapeFigure.getPoints().iterator(); it.hasNext(); ) {
			PropertyDescriptor desc = new PropertyDescriptor(new Integer(nextId), new String("point " + i));
			desc.setCategory(category);
			old.add(desc);
			nextId--;
			i++;
			// The iterator only counts the points; their values are read later in
			// getPropertyValue.
			it.next();
		}
		return (IPropertyDescriptor[])old.toArray(new IPropertyDescriptor[0]);
	}
	
	public Object getPropertyValue(Object id) {
		int intID = ((Integer)id).intValue();
		if(intID < 0) {
			// Turns an id back into a list index; for example, id -3 becomes index 2.
			int i = intID*(-1)-1;
			Point p = shapeFigure.getPoints().get(i);
			return new LocationPropertySource(new org.eclipse.draw2d.geometry.Point(p.getX(), p.getY()));
		}
		else
		   return super.getPropertyValue(id);
	}
	
	public void setPropertyValue(Object id, Object value) {
		int intID = ((Integer)id).intValue();
		if(intID < 0) {
			int i = intID*(-1)-1;
			// The edited point is stored as a new model Point set at that index, not by changing
			// the old one.
			Point p = DesignerModelManager.getVLSpecLayoutFactory().createPoint();
			org.eclipse.draw2d.geometry.Point draw2DPoint = (org.eclipse.draw2d.geometry.Point)value;
			p.setX(draw2DPoint.x);
			p.setY(draw2DPoint.y);
			shapeFigure.getPoints().set(i, p);
		}
		else
		   super.setPropertyValue(id, value);
	}
}
