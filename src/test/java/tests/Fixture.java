package tests;

import cs.parts.graphical.EditPartsFactory;

import designer.viewers.DScrollingGraphicalViewer;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutContainer;
import model.LayoutElement;
import model.ModelFactory;
import model.ShapeFigureLayout;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import vlspec.VLSpec;
import vlspec.VlspecFactory;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Color;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

/**
 * A small specification (one node symbol type in an alphabet, a layout container) and a layout
 * view for tests: the plug-in's parts in a DScrollingGraphicalViewer in an SWT shell.
 */
public class Fixture {

	public static final LayoutFactory L = LayoutFactory.eINSTANCE;

	public static final ModelFactory M = ModelFactory.eINSTANCE;

	public final VLSpec vlspec = VlspecFactory.eINSTANCE.createVLSpec();

	public final Alphabet alphabet = VlspecFactory.eINSTANCE.createAlphabet();

	public final SymbolType symbol = VlspecFactory.eINSTANCE.createSymbolType();

	public final LayoutContainer container = M.createLayoutContainer();

	public Shell shell;

	public DScrollingGraphicalViewer viewer;

	public Fixture() {
		vlspec.setAlphabet(alphabet);
		symbol.setName("Node"); //$NON-NLS-1$
		alphabet.getSymbolType().add(symbol);
		container.setVlspec(vlspec);
	}

	public static Point point(int x, int y) {
		Point p = L.createPoint();
		p.setX(x);
		p.setY(y);
		return p;
	}

	public static Dimension dimension(int width, int height) {
		Dimension d = L.createDimension();
		d.setWidth(width);
		d.setHeight(height);
		return d;
	}

	public static Color color(int red, int green, int blue) {
		Color c = L.createColor();
		c.setRed(red);
		c.setGreen(green);
		c.setBlue(blue);
		return c;
	}

	/** A shape as the create command leaves it: sizes, XY layout, black border, white fill. */
	public Shape shape(String name, ShapeKind kind, int width, int height) {
		Shape s = L.createShape();
		s.setName(name);
		s.setKind(kind);
		s.setDefaultSize(dimension(width, height));
		s.setMinimumSize(dimension(width, height));
		s.setMaximumSize(dimension(width, height));
		s.setLayoutManager(L.createXYLayout());
		s.setBorderColor(color(0, 0, 0));
		s.setFillColor(color(255, 255, 255));
		s.setBorderWidth(1);
		s.setBorderStyle(SWT.LINE_SOLID);
		s.setOpaque(true);
		symbol.getFigure().add(s);
		return s;
	}

	/** A top-level shape layout of the symbol type at a location. */
	public ShapeFigureLayout shapeLayout(Shape shape, int x, int y) {
		ShapeFigureLayout l = M.createShapeFigureLayout();
		l.setFigureKind(FigureKind.SHAPE_FIGURE);
		l.setAbstractType(symbol);
		l.setShape(shape);
		l.setFigureLocation(point(x, y));
		container.getLayoutElements().add(l);
		return l;
	}

	/** Places a child figure in a parent shape or connection at a reference point. */
	public static ContainmentConstraint nest(vlspec.layout.CompartmentFigure parent, vlspec.layout.Figure child, int x, int y) {
		ContainmentConstraint c = L.createContainmentConstraint();
		c.setChild(child);
		c.setReferencePoint(point(x, y));
		parent.getConstraintToChild().add(c);
		return c;
	}

	/** An empty connection layout of the symbol type between two locations. */
	public ConnectionLayout connectionLayout(int sx, int sy, int tx, int ty) {
		ConnectionLayout l = M.createConnectionLayout();
		l.setFigureKind(FigureKind.CONNECTION);
		l.setAbstractType(symbol);
		l.setSourceLocation(point(sx, sy));
		l.setTargetLocation(point(tx, ty));
		container.getLayoutElements().add(l);
		return l;
	}

	/** Opens a layout view of the element, as FigureLayoutPage sets it up. */
	public DScrollingGraphicalViewer open(LayoutElement element) {
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		shell.setSize(500, 400);
		viewer = new DScrollingGraphicalViewer();
		viewer.setEditDomain(new DefaultEditDomain(null));
		viewer.createControl(shell);
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new EditPartsFactory(container));
		viewer.setContents(element);
		shell.open();
		flush();
		return viewer;
	}

	/** Lays out and paints what is pending. */
	public void flush() {
		viewer.flush();
		((org.eclipse.draw2d.FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performUpdate();
		while (Display.getDefault().readAndDispatch()) {
			// pending events
		}
	}

	/** The part registered for a model object. */
	public EditPart part(Object model) {
		return viewer.getRefrencesEditParts().get(model);
	}

	public void dispose() {
		if (shell != null)
			shell.dispose();
	}
}
