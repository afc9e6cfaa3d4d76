package designer.command;

import designer.model.DesignerModelManager;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;

import vlspec.layout.BorderLayout;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.FlowLayout;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutKind;
import vlspec.layout.LayoutManager;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ToolbarLayout;

/**
 * A layout kind (a {@link LayoutKind} value) with its settings, as the property sheet and the
 * change-layout wizard edit them; it lays a shape out by them. The settings are: border
 * {vertical spacing, horizontal spacing}; flow {horizontal 0 / vertical 1, minor alignment, major
 * alignment, major spacing, minor spacing}; toolbar {horizontal 1/0, stretch major axis 1/0,
 * stretch minor axis 1/0, major spacing}; none for XY and stack.
 */
public class LayoutProvider {

	private int kind;

	private Integer[] values;

	/**
	 * @param values
	 *            the settings of the layout
	 */
	public LayoutProvider(Integer[] values) {
		this.values = values;
	}

	/**
	 * @return the layout kind value
	 */
	public int getKind() {
		return kind;
	}

	/**
	 * @param kind
	 *            a layout kind value
	 */
	public void setKind(int kind) {
		this.kind = kind;
	}

	/**
	 * @return the settings of the layout
	 */
	public Integer[] getValues() {
		return values;
	}

	/**
	 * @param values
	 *            the settings of the layout
	 */
	public void setValues(Integer[] values) {
		this.values = values;
	}

	/**
	 * Gives the shape a new layout manager of this kind and these settings. When the kind changes,
	 * the shape's child constraints are filled anew for it, each keeping its reference point.
	 */
	public void relayout(Shape shape) {
		LayoutFactory factory = DesignerModelManager.getVLSpecLayoutFactory();
		LayoutManager manager;
		switch (kind) {
		case 1:
			manager = factory.createStackLayout();
			break;
		case 2: {
			BorderLayout border = factory.createBorderLayout();
			border.setVerticalSpacing(values[0]);
			border.setHorisontalSpacing(values[1]);
			manager = border;
		}
			break;
		case 3: {
			FlowLayout flow = factory.createFlowLayout();
			flow.setHorisontal(values[0].intValue() == 0);
			flow.setMinorAlignment(values[1]);
			flow.setMajorAlignment(values[2]);
			flow.setMajorSpacing(values[3]);
			flow.setMinorSpacing(values[4]);
			manager = flow;
		}
			break;
		case 4: {
			ToolbarLayout toolbar = factory.createToolbarLayout();
			toolbar.setHorizontal(values[0].intValue() == 1);
			toolbar.setStrechMajorAxis(values[1].intValue() == 1);
			toolbar.setStrechMinorAxis(values[2].intValue() == 1);
			toolbar.setMajorSpacing(values[3]);
			manager = toolbar;
		}
			break;
		default:
			manager = factory.createXYLayout();
		}
		manager.setKind(LayoutKind.get(kind));
		boolean kindChanged = shape.getLayoutManager().getKind() != manager.getKind();
		shape.setLayoutManager(manager);
		if (kindChanged) {
			EList<ContainmentConstraint> constraints = shape.getConstraintToChild();
			for (int i = 0; i < constraints.size(); i++) {
				Point point = constraints.get(i).getReferencePoint();
				Rectangle rectangle = new Rectangle();
				if (point != null)
					rectangle.setLocation(point.getX(), point.getY());
				modifyConstraint(shape, constraints.get(i), i, rectangle);
			}
		}
	}

	/**
	 * Sets the align of each child constraint of the shape to the constraint's index.
	 */
	public void reorderLayoutConstraints(Shape shape) {
		EList<ContainmentConstraint> constraints = shape.getConstraintToChild();
		for (int i = 0; i < constraints.size(); i++)
			constraints.get(i).setAlign(i);
	}

	/**
	 * Fills a constraint for the layout of the parent shape: the reference point is the
	 * rectangle's location (what an XY layout places by); a border layout docks the child in the
	 * centre; the other layouts order children by the align, here the given index.
	 */
	public static void modifyConstraint(Shape parent, ContainmentConstraint constraint, int index,
			Rectangle rectangle) {
		constraint.setReferencePoint(ModelChangeCommand.point(rectangle.x, rectangle.y));
		switch (parent.getLayoutManager().getKind().getValue()) {
		case 0:
			break;
		case 2:
			constraint.setAlign(PositionConstants.CENTER);
			break;
		default:
			constraint.setAlign(index);
		}
	}
}
