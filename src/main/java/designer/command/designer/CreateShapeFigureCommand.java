package designer.command.designer;

import cs.model.PolygonShape;

import designer.command.LayoutProvider;
import designer.command.ModelChangeCommand;
import designer.model.DesignerHelper;
import designer.model.DesignerModelManager;

import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutKind;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.XYLayout;

/**
 * Creates a shape from the palette: the shape of a layout element (top level), or a shape nested
 * in the shape of a parent layout element, with a layout element of its own and a containment
 * constraint to the parent.
 */
public class CreateShapeFigureCommand extends ModelChangeCommand {

	private Shape shape;

	private SymbolType symbolType;

	private ShapeFigureLayout shapeFigureLayout;

	private ShapeFigureLayout parentShapeFigureLayout;

	private Rectangle rectangle;

	private PointList polygonPoints;

	/**
	 * Creates the command.
	 */
	public CreateShapeFigureCommand() {
		super("create shape"); //$NON-NLS-1$
	}

	/**
	 * Sets up the shape and puts it into the model: its size comes from the rectangle, or for a
	 * polygon from its points, which are stored relative to the shape.
	 */
	@Override
	public void execute() {
		LayoutFactory factory = DesignerModelManager.getVLSpecLayoutFactory();
		Rectangle bounds = rectangle.getCopy();
		if (polygonPoints != null) {
			// the points are moved to a margin of 2 inside the shape
			bounds = polygonPoints.getBounds().getCopy().translate(-2, -2);
			new PolygonShape(shape).initilize(polygonPoints);
		} else {
			shape.setDefaultSize(dimension(bounds.width, bounds.height));
			shape.setMinimumSize(dimension(bounds.width, bounds.height));
			shape.setMaximumSize(dimension(bounds.width, bounds.height));
			XYLayout layout = factory.createXYLayout();
			layout.setKind(LayoutKind.XY);
			shape.setLayoutManager(layout);
			shape.setBorderColor(grey(0));
			shape.setFillColor(grey(255));
			shape.setBorderWidth(1);
			shape.setBorderStyle(SWT.LINE_SOLID);
			shape.setOpaque(true);
			if (shape.getKind() == ShapeKind.ROUNDED_RETANGLE)
				shape.setCornerDimension(dimension(8, 8));
		}
		shape.setName(DesignerHelper.getUniqueName(symbolType.getAlphabet(),
				symbolType.getName() + "Shape")); //$NON-NLS-1$
		if (parentShapeFigureLayout == null) {
			shape.setState(ShapeState.PRIMARY);
			add(symbolType.getFigure(), shape);
			set(shapeFigureLayout, "figureLocation", point(bounds.x, bounds.y)); //$NON-NLS-1$
			set(shapeFigureLayout, "shape", shape); //$NON-NLS-1$
		} else {
			shape.setState(ShapeState.SECONDARY);
			Shape parent = parentShapeFigureLayout.getShape();
			ShapeFigureLayout layout = DesignerModelManager.getDesignerLayoutFactory()
					.createShapeFigureLayout();
			layout.setShape(shape);
			layout.setAbstractType(symbolType);
			layout.setFigureLocation(point(5, 5));
			ContainmentConstraint constraint = factory.createContainmentConstraint();
			LayoutProvider.modifyConstraint(parent, constraint,
					parent.getConstraintToChild().size(), bounds);
			constraint.setChild(shape);
			add(symbolType.getFigure(), shape);
			add(parentShapeFigureLayout.getChildren(), layout);
			add(parent.getConstraintToChild(), constraint);
		}
	}

	/**
	 * @param shape
	 *            the new shape, its kind set
	 */
	public void setShape(Shape shape) {
		this.shape = shape;
	}

	/**
	 * @param symbolType
	 *            the symbol whose figure the shape becomes
	 */
	public void setSymbolType(SymbolType symbolType) {
		this.symbolType = symbolType;
	}

	/**
	 * @param shapeFigureLayout
	 *            the layout element of a top-level shape
	 */
	public void setShapeFigureLayout(ShapeFigureLayout shapeFigureLayout) {
		this.shapeFigureLayout = shapeFigureLayout;
	}

	/**
	 * @param parentShapeFigureLayout
	 *            the layout element of the shape that a nested shape goes into
	 */
	public void setParentShapeFigureLayout(ShapeFigureLayout parentShapeFigureLayout) {
		this.parentShapeFigureLayout = parentShapeFigureLayout;
	}

	/**
	 * @param rectangle
	 *            location and size of the shape
	 */
	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	/**
	 * @param polygonPoints
	 *            the points of a polygon, in the coordinates of the rectangle
	 */
	public void setPolygonPoints(PointList polygonPoints) {
		this.polygonPoints = polygonPoints;
	}
}
