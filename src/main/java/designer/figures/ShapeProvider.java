package designer.figures;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.EllipseAnchor;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

import vlspec.layout.Anchor;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Figure;
import vlspec.layout.LayoutManager;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.Text;

/**
 * Builds the draw2d figure of a shape or a text and keeps it in step with the model: a
 * {@link VLShape} (a {@link PolygonShape} for polygons) laid out by the shape's layout manager,
 * with the shape's anchors as connection anchors, or a label for a text.
 */
public class ShapeProvider {

	private org.eclipse.draw2d.Figure figure;

	private Map<Anchor, ConnectionAnchor> anchors = new LinkedHashMap<Anchor, ConnectionAnchor>();

	private Font font;

	/**
	 * @param vlFigure a Shape or a Text
	 */
	public ShapeProvider(Figure vlFigure) {
		if (vlFigure instanceof Shape) {
			Shape shape = (Shape) vlFigure;
			figure = shape.getKind() == ShapeKind.POLYGON ? new PolygonShape() : new VLShape(shape.getKind());
			changeBorderColor(shape);
			changeBorderWidth(shape);
			changeBorderStyle(shape);
			changeCornerDimension(shape);
			changeLayoutManager(shape);
		} else {
			Text text = (Text) vlFigure;
			figure = new Label(text.getName());
			changeBorder(text);
			changeFont(text);
		}
		changeFillColor(vlFigure);
		changeOpaque(vlFigure);
	}

	/**
	 * @return the figure built for the model
	 */
	public org.eclipse.draw2d.Figure getFigure() {
		return figure;
	}

	/** The SWT colour of a model colour; none for none. */
	static Color toColor(vlspec.layout.Color color) {
		return color == null ? null : new Color(null, color.getRed(), color.getGreen(), color.getBlue());
	}

	private static Dimension toDimension(vlspec.layout.Dimension dimension) {
		return new Dimension(dimension.getWidth(), dimension.getHeight());
	}

	private VLShape getShapeFigure() {
		return (VLShape) figure;
	}

	/**
	 * Takes the figure's fill colour.
	 */
	public void changeFillColor(Figure vlFigure) {
		figure.setBackgroundColor(toColor(vlFigure.getFillColor()));
	}

	/**
	 * Fills the figure or leaves it transparent.
	 */
	public void changeOpaque(Figure vlFigure) {
		figure.setOpaque(vlFigure.isOpaque());
	}

	/**
	 * Takes the shape's border colour.
	 */
	public void changeBorderColor(Shape shape) {
		figure.setForegroundColor(toColor(shape.getBorderColor()));
	}

	/**
	 * Takes the shape's border width.
	 */
	public void changeBorderWidth(Shape shape) {
		getShapeFigure().setLineWidth(shape.getBorderWidth());
	}

	/**
	 * Takes the shape's border style (an SWT line style).
	 */
	public void changeBorderStyle(Shape shape) {
		getShapeFigure().setLineStyle(shape.getBorderStyle());
	}

	/**
	 * Takes the corner size of a rounded rectangle; a shape without one keeps the last.
	 */
	public void changeCornerDimension(Shape shape) {
		if (shape.getCornerDimension() != null)
			getShapeFigure().setCornerDimension(toDimension(shape.getCornerDimension()));
	}

	/**
	 * Gives the figure the draw2d layout of the shape's layout manager, with its settings.
	 */
	public void changeLayoutManager(Shape shape) {
		LayoutManager manager = shape.getLayoutManager();
		switch (manager.getKind()) {
		case STACK:
			use(new StackLayout());
			break;
		case BORDER:
			vlspec.layout.BorderLayout border = (vlspec.layout.BorderLayout) manager;
			BorderLayout borderLayout = use(new BorderLayout());
			borderLayout.setHorizontalSpacing(border.getHorisontalSpacing());
			borderLayout.setVerticalSpacing(border.getVerticalSpacing());
			break;
		case FLOW:
			vlspec.layout.FlowLayout flow = (vlspec.layout.FlowLayout) manager;
			FlowLayout flowLayout = use(new FlowLayout());
			flowLayout.setHorizontal(flow.isHorisontal());
			flowLayout.setMajorAlignment(flow.getMajorAlignment());
			flowLayout.setMajorSpacing(flow.getMajorSpacing());
			flowLayout.setMinorAlignment(flow.getMinorAlignment());
			flowLayout.setMinorSpacing(flow.getMinorSpacing());
			break;
		case TOOLBAR:
			vlspec.layout.ToolbarLayout toolbar = (vlspec.layout.ToolbarLayout) manager;
			ToolbarLayout toolbarLayout = use(new ToolbarLayout());
			toolbarLayout.setVertical(!toolbar.isHorizontal());
			toolbarLayout.setStretchMinorAxis(toolbar.isStrechMinorAxis());
			toolbarLayout.setSpacing(toolbar.getMajorSpacing());
			break;
		default:
			use(new XYLayout());
		}
		figure.revalidate();
	}

	/**
	 * Keeps the figure's layout when it is of the same class, and so the children's constraints;
	 * after another kind the children's parts set new ones.
	 */
	@SuppressWarnings("unchecked")
	private <T extends org.eclipse.draw2d.LayoutManager> T use(T layout) {
		if (!layout.getClass().isInstance(figure.getLayoutManager()))
			figure.setLayoutManager(layout);
		return (T) figure.getLayoutManager();
	}

	/**
	 * Gives a text's label a border of the text's colour, width and line style (none for width 0).
	 */
	public void changeBorder(Text text) {
		final int style = text.getBorderStyle();
		LineBorder border = new LineBorder(toColor(text.getBorderColor()), text.getBorderWidth()) {
			@Override
			public void paint(IFigure owner, Graphics graphics, Insets insets) {
				graphics.setLineStyle(style);
				super.paint(owner, graphics, insets);
			}
		};
		figure.setBorder(text.getBorderWidth() > 0 ? border : null);
	}

	/**
	 * Gives a text's label the text's font and font colour.
	 */
	public void changeFont(Text text) {
		Font old = font;
		vlspec.layout.Font vlFont = text.getFont();
		font = vlFont == null ? null : new Font(null, vlFont.getName(), vlFont.getHeight(), vlFont.getStyle());
		figure.setFont(font);
		figure.setForegroundColor(toColor(text.getFontColor()));
		if (old != null)
			old.dispose();
	}

	/**
	 * Makes a connection anchor on the figure for each anchor of the shape: chopbox, ellipse, or
	 * XY at the anchor's relative point.
	 */
	public void addAllAnchor(Shape shape) {
		anchors.clear();
		for (Anchor anchor : shape.getAnchor()) {
			switch (anchor.getKind()) {
			case CHOPBOX:
				anchors.put(anchor, new ChopboxAnchor(figure));
				break;
			case ELLIPSE:
				anchors.put(anchor, new EllipseAnchor(figure));
				break;
			default:
				anchors.put(anchor, new DesignerXYAnchor(figure));
			}
		}
	}

	/**
	 * @return the connection anchor of a shape's anchor, or null when the shape has no such anchor
	 */
	public ConnectionAnchor getConnectionAnchor(Anchor anchor) {
		ConnectionAnchor result = anchors.get(anchor);
		if (result instanceof DesignerXYAnchor) {
			// the relative point may have changed since the anchor was made
			((DesignerXYAnchor) result).setRelativeX(anchor.getRelativeX());
			((DesignerXYAnchor) result).setRelativeY(anchor.getRelativeY());
		}
		return result;
	}

	/**
	 * @param location an absolute location
	 * @return the anchor whose reference point is closest to the location, or null without anchors
	 */
	public Anchor getAnchor(Point location) {
		Anchor closest = null;
		double distance = Double.MAX_VALUE;
		for (Anchor anchor : anchors.keySet()) {
			double d = getConnectionAnchor(anchor).getReferencePoint().getDistance(location);
			if (d < distance) {
				distance = d;
				closest = anchor;
			}
		}
		return closest;
	}

	/**
	 * @param location an absolute location
	 * @return the connection anchor closest to the location, or null without anchors
	 */
	public ConnectionAnchor getClosestAnchor(Point location) {
		return anchors.get(getAnchor(location));
	}

	/**
	 * @return the draw2d constraint of a child in its parent shape's layout: under XY a rectangle
	 *         at the reference point of the child's size, under border the align value, else none
	 */
	public Object getConstraint(ContainmentConstraint constraint) {
		switch (((Shape) constraint.getParent()).getLayoutManager().getKind()) {
		case XY:
			vlspec.layout.Point p = constraint.getReferencePoint();
			return new Rectangle(new Point(p.getX(), p.getY()), getDimension(constraint.getChild()));
		case BORDER:
			return new Integer(constraint.getAlign());
		default:
			return null;
		}
	}

	/**
	 * @return a shape's default size; for a text, its label's size but at least its minimum size
	 */
	public Dimension getDimension(Figure vlFigure) {
		if (vlFigure instanceof Shape)
			return toDimension(((Shape) vlFigure).getDefaultSize());
		Dimension size = figure.getPreferredSize().getCopy();
		if (vlFigure.getMinimumSize() != null)
			size.union(toDimension(vlFigure.getMinimumSize()));
		return size;
	}
}
