package cs.properties;

import designer.command.LayoutProvider;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Shape;
import vlspec.layout.Text;

/**
 * Property source of a text held by a containment constraint: the text's properties, and its
 * location (id 5) in an XY parent, its dock by (id 11) in other parents, both on a connection.
 */
public class ContainmentTextFigurePropertySource extends TextFigurePropertySource {

	/** Border positions in the order of the dock-by values LEFT, CENTER, RIGHT, TOP, BOTTOM. */
	private static final int[] BORDER_ALIGNS = {BorderLayout.LEFT, BorderLayout.CENTER,
			BorderLayout.RIGHT, BorderLayout.TOP, BorderLayout.BOTTOM};

	private ContainmentConstraint containmentConstraint;

	/** The parent shape's layout kind value, or -1 when the parent is a connection. */
	private int parentKind = -1;

	private String[] constraintValues = {"SOURCE", "TARGET", "MIDDLE"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public ContainmentTextFigurePropertySource(ContainmentConstraint element) {
		super((Text) element.getChild());
		containmentConstraint = element;
		if (element.getParent() instanceof Shape) {
			parentKind = ((Shape) element.getParent()).getLayoutManager().getKind().getValue();
			if (parentKind == 2) {
				constraintValues = new String[] {"LEFT", "CENTER", "RIGHT", "TOP", "BOTTOM"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			} else {
				// index layouts: one position per sibling
				constraintValues = new String[element.getParent().getConstraintToChild().size()];
				for (int i = 0; i < constraintValues.length; i++)
					constraintValues[i] = Integer.toString(i);
			}
		}
	}

	public IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descriptors) {
		CopyOnWriteArrayList<IPropertyDescriptor> list = new CopyOnWriteArrayList<IPropertyDescriptor>(
				super.addPropertyDescriptors(descriptors));
		PropertyDescriptor desc;
		if (parentKind != 0) {
			desc = new ComboBoxPropertyDescriptor(new Integer(11), "dock by", constraintValues); //$NON-NLS-1$
			desc.setCategory(constraintCategory);
			list.add(desc);
		}
		if (parentKind <= 0) {
			desc = new PropertyDescriptor(new Integer(5), "location"); //$NON-NLS-1$
			desc.setCategory(constraintCategory);
			list.add(desc);
		}
		return list.toArray(new IPropertyDescriptor[0]);
	}

	/**
	 * The location is a {@link LocationPropertySource}; the dock by an index into the dock-by
	 * values.
	 */
	public Object getPropertyValue(Object id) {
		switch ((Integer) id) {
		case 5:
			vlspec.layout.Point p = containmentConstraint.getReferencePoint();
			return p == null ? null : new LocationPropertySource(new Point(p.getX(), p.getY()));
		case 11:
			int align = containmentConstraint.getAlign();
			if (parentKind == 2) {
				for (int i = 0; i < BORDER_ALIGNS.length; i++)
					if (BORDER_ALIGNS[i] == align)
						return new Integer(i);
				return new Integer(0);
			}
			// connection: align 2, 3 and 4 are source, target and middle
			return new Integer(parentKind == -1 ? align - 2 : align);
		default:
			return super.getPropertyValue(id);
		}
	}

	public void setPropertyValue(Object id, Object value) {
		super.setPropertyValue(id, value);
		switch ((Integer) id) {
		case 5:
			Point point = (Point) value;
			vlspec.layout.Point vlPoint = vlLayoutFactory.createPoint();
			vlPoint.setX(point.x);
			vlPoint.setY(point.y);
			containmentConstraint.setReferencePoint(vlPoint);
			break;
		case 11:
			int index = ((Integer) value).intValue();
			if (parentKind == 2) {
				containmentConstraint.setAlign(BORDER_ALIGNS[index]);
			} else if (parentKind == -1) {
				containmentConstraint.setAlign(index + 2);
			} else {
				// moves the constraint to the chosen position among its siblings
				Shape parent = (Shape) containmentConstraint.getParent();
				EList<ContainmentConstraint> siblings = parent.getConstraintToChild();
				siblings.move(Math.min(index, siblings.size() - 1), containmentConstraint);
				new LayoutProvider(new Integer[0]).reorderLayoutConstraints(parent);
			}
			break;
		}
	}
}
