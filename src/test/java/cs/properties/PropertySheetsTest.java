/*
 * Drives the property sources behind the Properties view directly and checks the layout model
 * afterwards. Each source is read as the view reads it, then values are set by numeric id. In the
 * first test the sources come from the edit parts of an opened layout view; other tests construct
 * them over the model. Nested values such as sizes go through setNested: the nested source is
 * edited, then its editable value is written back to the owner. Validators come from the cell
 * editors the descriptors create, which need a shell. The wizard test queues its clicks with
 * asyncExec before the editor's button opens the dialog.
 */
package cs.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tests.Fixture.L;
import static tests.Fixture.color;
import static tests.Fixture.dimension;
import static tests.Fixture.nest;
import static tests.Fixture.point;

import cs.wizards.ChangeLayoutWizardPage;

import designer.command.LayoutProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.After;
import org.junit.Test;

import tests.Fixture;
import vlspec.VlspecFactory;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.BorderLayout;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.FlowLayout;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.Text;

/**
 * The property sources of shapes, polygons, nested shapes and texts, connections and anchors,
 * their validators, and the change-layout wizard.
 */
public class PropertySheetsTest {

	/**
	 * A fresh fixture for each test instance, disposed after every test.
	 */
	private Fixture f = new Fixture();

	@After
	public void dispose() {
		f.dispose();
	}

	/** Reads every descriptor's value and label, nested ones too, as the Properties view does. */
	private static void readAll(IPropertySource source) {
		// Each value must be non-null and must get a non-null label. A nested source is walked
		// first, and then its editable value is the one whose label is read.
		for (IPropertyDescriptor d : source.getPropertyDescriptors()) {
			Object value = source.getPropertyValue(d.getId());
			assertNotNull(d.getDisplayName(), value);
			if (value instanceof IPropertySource) {
				readAll((IPropertySource) value);
				value = ((IPropertySource) value).getEditableValue();
			}
			assertNotNull(d.getDisplayName(), d.getLabelProvider().getText(value));
		}
	}

	/** Edits one field of a nested property as the view does: the nested source, then the owner. */
	private static void setNested(IPropertySource source, int id, int field, String text) {
		// field is an index into the nested source's descriptor array, not an id. For example, id
		// 1, field 0 and "120" give a default width of 120 in the layout-view test.
		IPropertySource nested = (IPropertySource) source.getPropertyValue(new Integer(id));
		nested.setPropertyValue(nested.getPropertyDescriptors()[field].getId(), text);
		source.setPropertyValue(new Integer(id), nested.getEditableValue());
	}

	/**
	 * Compares ids as Integer objects with equals. Returns null when the source has no descriptor
	 * for the id, which the tests use to check that a property is hidden.
	 */
	private static IPropertyDescriptor descriptor(IPropertySource source, int id) {
		for (IPropertyDescriptor d : source.getPropertyDescriptors())
			if (d.getId().equals(new Integer(id)))
				return d;
		return null;
	}

	/** The validator of a property's cell editor. */
	private ICellEditorValidator validator(IPropertySource source, int id) {
		// The shell is created once, kept in the fixture and reused as the parent of every cell
		// editor.
		if (f.shell == null)
			f.shell = new Shell(Display.getDefault());
		return descriptor(source, id).createPropertyEditor(f.shell).getValidator();
	}

	private Text text(String name) {
		// Each text gets its own attribute type on the fixture's symbol. A font, colours and fill
		// are set so that every descriptor readAll visits has a value.
		AttributeType attribute = VlspecFactory.eINSTANCE.createAttributeType();
		f.symbol.getAttributes().add(attribute);
		Text t = L.createText();
		t.setName(name);
		vlspec.layout.Font font = L.createFont();
		font.setName("Sans"); //$NON-NLS-1$
		font.setHeight(10);
		t.setFont(font);
		t.setFontColor(color(0, 0, 0));
		t.setBorderColor(color(0, 0, 0));
		t.setFillColor(color(255, 255, 255));
		attribute.getText().add(t);
		return t;
	}

	/**
	 * Replaces the shape's layout through a LayoutProvider of the given kind and values, the same
	 * type that the layout property takes.
	 */
	private static void relayout(Shape shape, int kind, Integer... values) {
		LayoutProvider provider = new LayoutProvider(values);
		provider.setKind(kind);
		provider.relayout(shape);
	}

	/** The shape's and the text's sheets in the layout view change the model and the view. */
	@Test
	public void shapeAndTextSheetsOfTheLayoutView() {
		f.symbol.setContainerNode(true);
		Shape box = f.shape("Box", ShapeKind.ROUNDED_RETANGLE, 100, 50); //$NON-NLS-1$
		box.setResizable(true);
		box.setCornerDimension(dimension(8, 8));
		Text label = text("label"); //$NON-NLS-1$
		nest(box, label, 5, 5);
		f.open(f.shapeLayout(box, 10, 10));
		GraphicalEditPart part = (GraphicalEditPart) f.part(box);
		IPropertySource source = (IPropertySource) part.getAdapter(IPropertySource.class);
		// Every descriptor must be readable and labelled before any edit is made.
		readAll(source);

		// As asserted below: id 1, field 0 sets the default width; id 7, field 1 the maximum
		// height; id 27, field 0 the minimum width; id 14, field 1 the corner height.
		setNested(source, 1, 0, "120"); //$NON-NLS-1$
		setNested(source, 7, 1, "300"); //$NON-NLS-1$
		setNested(source, 27, 0, "5"); //$NON-NLS-1$
		setNested(source, 14, 1, "4"); //$NON-NLS-1$
		source.setPropertyValue(new Integer(0), "Frame"); //$NON-NLS-1$
		// Colours are given as text "RGB {r, g, b}": id 2 sets the border colour and id 3 the
		// fill. Ids 9 and 10 take Integer indexes; 1 makes the box not opaque and 2 gives
		// LINE_DASHDOT.
		source.setPropertyValue(new Integer(2), "RGB {10, 20, 30}"); //$NON-NLS-1$
		source.setPropertyValue(new Integer(3), "RGB {1, 2, 3}"); //$NON-NLS-1$
		source.setPropertyValue(new Integer(8), "3"); //$NON-NLS-1$
		source.setPropertyValue(new Integer(9), new Integer(1));
		source.setPropertyValue(new Integer(10), new Integer(2));
		// The flush comes before the figure's width is read; the model values are checked
		// alongside.
		f.flush();
		assertEquals(120, box.getDefaultSize().getWidth());
		assertEquals(120, part.getFigure().getBounds().width);
		assertEquals(300, box.getMaximumSize().getHeight());
		assertEquals(5, box.getMinimumSize().getWidth());
		assertEquals(4, box.getCornerDimension().getHeight());
		assertEquals("Frame", box.getName()); //$NON-NLS-1$
		assertEquals(30, box.getBorderColor().getBlue());
		assertEquals(2, box.getFillColor().getGreen());
		assertEquals(3, box.getBorderWidth());
		assertFalse(box.isOpaque());
		assertEquals(SWT.LINE_DASHDOT, box.getBorderStyle());

		// a flow layout from the layout property, read back in the same order
		LayoutProvider flow = new LayoutProvider(new Integer[] {1, 2, 0, 6, 4});
		// Kind 3 gives a FlowLayout. From the values {1,2,0,6,4} the asserts find horizontal false
		// and major spacing 6, and the provider read back keeps 4 at index 4.
		flow.setKind(3);
		source.setPropertyValue(new Integer(4), flow);
		FlowLayout manager = (FlowLayout) box.getLayoutManager();
		assertFalse(manager.isHorisontal());
		assertEquals(6, manager.getMajorSpacing());
		// The layout property's label is the kind's name.
		assertEquals("FLOW", descriptor(source, 4).getLabelProvider().getText(source.getPropertyValue(new Integer(4)))); //$NON-NLS-1$
		assertEquals(4, ((LayoutProvider) source.getPropertyValue(new Integer(4))).getValues()[4].intValue());

		// not resizable: no more maximum and minimum size
		source.setPropertyValue(new Integer(28), new Integer(1));
		// Once resizable is off, id 7 (the maximum size) has no descriptor, so descriptor returns
		// null.
		assertFalse(box.isResizable());
		assertNull(descriptor(source, 7));

		// The text's source comes from its own edit part. Id 12 takes a FontAndColor whose font
		// data and RGB become the font name, height, style and font colour.
		IPropertySource textSource = (IPropertySource) f.part(label).getAdapter(IPropertySource.class);
		readAll(textSource);
		FontAndColor font = new FontAndColor();
		font.setFontData(new FontData("Serif", 14, SWT.BOLD)); //$NON-NLS-1$
		font.setRgb(new RGB(200, 0, 0));
		textSource.setPropertyValue(new Integer(12), font);
		textSource.setPropertyValue(new Integer(0), "caption"); //$NON-NLS-1$
		f.flush();
		assertEquals("Serif", label.getFont().getName()); //$NON-NLS-1$
		assertEquals(14, label.getFont().getHeight());
		assertEquals(SWT.BOLD, label.getFont().getStyle());
		assertEquals(200, label.getFontColor().getRed());
		assertEquals("caption", label.getName()); //$NON-NLS-1$
	}

	/** A polygon's points scale with its default size and are edited one by one. */
	@Test
	public void polygonResizesAndEditsPoints() {
		// The points are (10,20) and (100,50) in a 100x50 shape. A default width of 200 doubles
		// each x, so 10 becomes 20 and 100 becomes 200; the unchanged height leaves y alone.
		Shape poly = f.shape("Poly", ShapeKind.POLYGON, 100, 50); //$NON-NLS-1$
		poly.getPoints().add(point(10, 20));
		poly.getPoints().add(point(100, 50));
		IPropertySource source = new CompoundPolygonFigurePropertySource(poly);
		readAll(source);
		setNested(source, 1, 0, "200"); //$NON-NLS-1$
		assertEquals(20, poly.getPoints().get(0).getX());
		assertEquals(20, poly.getPoints().get(0).getY());
		assertEquals(200, poly.getPoints().get(1).getX());
		// Id -2 edits the second point: field 1 sets its y to 40 and leaves its x at 200.
		setNested(source, -2, 1, "40"); //$NON-NLS-1$
		assertEquals(200, poly.getPoints().get(1).getX());
		assertEquals(40, poly.getPoints().get(1).getY());
	}

	/** Making a nested shape the content pane clears it on every other shape of the tree. */
	@Test
	public void contentPaneIsUniqueInThePrimaryShapesTree() {
		f.symbol.setContainerNode(true);
		// Both the primary and its child start as content panes; the grandchild sits two levels
		// below the primary.
		Shape primary = f.shape("P", ShapeKind.RECTANGLE, 100, 100); //$NON-NLS-1$
		Shape child = f.shape("C", ShapeKind.RECTANGLE, 50, 50); //$NON-NLS-1$
		Shape grandChild = f.shape("G", ShapeKind.RECTANGLE, 20, 20); //$NON-NLS-1$
		child.setState(ShapeState.SECONDARY);
		grandChild.setState(ShapeState.SECONDARY);
		primary.setContentPane(true);
		child.setContentPane(true);
		nest(primary, child, 0, 0);
		nest(child, grandChild, 0, 0);
		IPropertySource source = new CompoundShapeFigurePropertySource(grandChild);
		// While the grandchild is not a content pane, there is no descriptor with id 30, the
		// scrollable flag set below.
		assertNull(descriptor(source, 30));
		// Index 0 on id 29 makes the grandchild the content pane and clears the flag on the child
		// and the primary. Id 30 then accepts index 0 and makes it scrollable.
		source.setPropertyValue(new Integer(29), new Integer(0));
		assertTrue(grandChild.isContentPane());
		assertFalse(child.isContentPane());
		assertFalse(primary.isContentPane());
		source.setPropertyValue(new Integer(30), new Integer(0));
		assertTrue(grandChild.isScrollable());
	}

	/**
	 * Dock by of nested shapes and texts: reordering in an index layout, border positions, the
	 * location in an XY parent, and source/target/middle on a connection.
	 */
	@Test
	public void dockByAndLocationOfNestedFigures() {
		Shape parent = f.shape("P", ShapeKind.RECTANGLE, 100, 100); //$NON-NLS-1$
		Shape a = f.shape("A", ShapeKind.RECTANGLE, 10, 10); //$NON-NLS-1$
		Shape b = f.shape("B", ShapeKind.RECTANGLE, 10, 10); //$NON-NLS-1$
		Text t = text("T"); //$NON-NLS-1$
		// The children are nested in the order a, b, t.
		ContainmentConstraint ca = nest(parent, a, 0, 0);
		ContainmentConstraint cb = nest(parent, b, 0, 0);
		ContainmentConstraint ct = nest(parent, t, 0, 0);
		relayout(parent, 1); // stack
		IPropertySource shapeSource = new ContainmentShapeFigurePropertySource(ca);
		readAll(shapeSource);
		// Starting from [a, b, t], moving a to index 2 gives [b, t, a], so t reads 1. Moving t to
		// 0 then gives [t, b, a]. Each align follows the new index: t is 0 and a is 2.
		shapeSource.setPropertyValue(new Integer(11), new Integer(2));
		IPropertySource textSource = new ContainmentTextFigurePropertySource(ct);
		readAll(textSource);
		assertEquals(new Integer(1), textSource.getPropertyValue(new Integer(11)));
		textSource.setPropertyValue(new Integer(11), new Integer(0));
		assertEquals(Arrays.asList(ct, cb, ca), parent.getConstraintToChild());
		assertEquals(0, ct.getAlign());
		assertEquals(2, ca.getAlign());

		// Kind 2 with two values gives a BorderLayout. There id 11 index 4 stores draw2d's BOTTOM
		// as the align and reads back as 4.
		relayout(parent, 2, 0, 0);
		textSource = new ContainmentTextFigurePropertySource(ct);
		readAll(textSource);
		textSource.setPropertyValue(new Integer(11), new Integer(4));
		assertEquals(org.eclipse.draw2d.PositionConstants.BOTTOM, ct.getAlign());
		assertEquals(new Integer(4), textSource.getPropertyValue(new Integer(11)));
		assertTrue(parent.getLayoutManager() instanceof BorderLayout);

		// Under kind 0 there is no dock-by descriptor. Nested id 5, field 0 sets the reference
		// point's x instead.
		relayout(parent, 0);
		textSource = new ContainmentTextFigurePropertySource(ct);
		assertNull(descriptor(textSource, 11));
		setNested(textSource, 5, 0, "33"); //$NON-NLS-1$
		assertEquals(33, ct.getReferencePoint().getX());

		Connection edge = L.createConnection();
		f.symbol.getFigure().add(edge);
		// a shape on a connection whose place is not chosen yet selects no place
		ContainmentConstraint unplaced = nest(edge, f.shape("S", ShapeKind.RECTANGLE, 10, 10), 0, 0); //$NON-NLS-1$
		assertEquals(new Integer(-1), new ContainmentShapeFigurePropertySource(unplaced).getPropertyValue(new Integer(11)));
		// On a connection a text aligned 2 that is given index 1 stores align 3 and reads back 1;
		// the index and the stored align differ here.
		ContainmentConstraint onEdge = nest(edge, text("E"), 0, 0); //$NON-NLS-1$
		onEdge.setAlign(2);
		textSource = new ContainmentTextFigurePropertySource(onEdge);
		readAll(textSource);
		textSource.setPropertyValue(new Integer(11), new Integer(1));
		assertEquals(3, onEdge.getAlign());
		assertEquals(new Integer(1), textSource.getPropertyValue(new Integer(11)));
	}

	/** A connection's colour, router, width, style and name; an anchor's kind and position. */
	@Test
	public void connectionAndAnchorSheets() {
		// The name, stroke colour and style are set up front so that readAll finds values.
		Connection edge = L.createConnection();
		edge.setName("Edge"); //$NON-NLS-1$
		edge.setStrokeColor(color(0, 0, 0));
		edge.setStrokeStyle(SWT.LINE_SOLID);
		f.symbol.getFigure().add(edge);
		IPropertySource source = new ConnectionPropertySource(edge);
		readAll(source);
		// Id 15 sets the stroke colour from text, 16 with index 1 gives MANHATTEN, 8 sets the
		// width from "4", 10 with index 4 gives LINE_DOT, and 0 sets the name.
		source.setPropertyValue(new Integer(15), "RGB {255, 0, 7}"); //$NON-NLS-1$
		source.setPropertyValue(new Integer(16), new Integer(1));
		source.setPropertyValue(new Integer(8), "4"); //$NON-NLS-1$
		source.setPropertyValue(new Integer(10), new Integer(4));
		source.setPropertyValue(new Integer(0), "Link"); //$NON-NLS-1$
		assertEquals(255, edge.getStrokeColor().getRed());
		assertEquals(7, edge.getStrokeColor().getBlue());
		assertEquals(ConnectionRouter.MANHATTEN, edge.getRouter());
		assertEquals(4, edge.getStrokeWidth());
		assertEquals(SWT.LINE_DOT, edge.getStrokeStyle());
		assertEquals("Link", edge.getName()); //$NON-NLS-1$
		// The stroke colour's editor must be a ColorDialogCellEditor. Its shell, made only for
		// this check, is disposed right after.
		CellEditor colorEditor = descriptor(source, 15).createPropertyEditor(new Shell(Display.getDefault()));
		assertTrue(colorEditor instanceof ColorDialogCellEditor);
		colorEditor.getControl().getShell().dispose();

		// Id 20 sets the relative y from text. Switching the kind to ELLIPSE with id 13 index 1
		// resets both relative values to 0.5.
		Anchor anchor = L.createAnchor();
		anchor.setKind(AnchorKind.XY);
		anchor.setRelativeX(0.2);
		f.shape("Box", ShapeKind.RECTANGLE, 10, 10).getAnchor().add(anchor); //$NON-NLS-1$
		IPropertySource anchorSource = new AnchorPropertySource(anchor);
		readAll(anchorSource);
		anchorSource.setPropertyValue(new Integer(20), "0.25"); //$NON-NLS-1$
		assertEquals(0.25, anchor.getRelativeY(), 0);
		anchorSource.setPropertyValue(new Integer(13), new Integer(1));
		assertEquals(AnchorKind.ELLIPSE, anchor.getKind());
		assertEquals(0.5, anchor.getRelativeX(), 0);
		assertEquals(0.5, anchor.getRelativeY(), 0);
	}

	/** Used and empty names, numbers that are none, and positions of anchors that are not XY. */
	@Test
	public void validatorsRefuse() {
		// Box belongs to the fixture's symbol and Circle to a second symbol type in the same
		// alphabet. A validator returns null for valid input and a message otherwise.
		Shape box = f.shape("Box", ShapeKind.RECTANGLE, 10, 10); //$NON-NLS-1$
		SymbolType other = VlspecFactory.eINSTANCE.createSymbolType();
		f.alphabet.getSymbolType().add(other);
		Shape circle = L.createShape();
		circle.setName("Circle"); //$NON-NLS-1$
		other.getFigure().add(circle);
		// The shape name validator refuses Circle, used in another symbol type, and the empty
		// name. It accepts the shape's own name and a new one.
		ICellEditorValidator name = validator(new CompoundShapeFigurePropertySource(box), 0);
		assertNotNull(name.isValid("Circle")); //$NON-NLS-1$
		assertNotNull(name.isValid("")); //$NON-NLS-1$
		assertNull(name.isValid("Box")); //$NON-NLS-1$
		assertNull(name.isValid("Square")); //$NON-NLS-1$
		// a text's name is checked within its symbol type
		ICellEditorValidator textName = validator(new TextFigurePropertySource(text("T")), 0); //$NON-NLS-1$
		// A text's name clashes with Box in its own symbol but not with Circle in the other one.
		assertNotNull(textName.isValid("Box")); //$NON-NLS-1$
		assertNull(textName.isValid("Circle")); //$NON-NLS-1$

		Connection edge = L.createConnection();
		f.symbol.getFigure().add(edge);
		// The stroke width validator refuses "x1" and accepts "12".
		ICellEditorValidator width = validator(new ConnectionPropertySource(edge), 8);
		assertNotNull(width.isValid("x1")); //$NON-NLS-1$
		assertNull(width.isValid("12")); //$NON-NLS-1$

		// each anchor's sheet checks its own anchor, not the first one shown (a chopbox here)
		validator(new AnchorPropertySource(L.createAnchor()), 19);
		// The validator is built while the anchor is XY. Switching the kind to CHOPBOX afterwards
		// makes the same validator refuse "0.3", so it reads the anchor's kind on each call.
		Anchor anchor = L.createAnchor();
		anchor.setKind(AnchorKind.XY);
		ICellEditorValidator position = validator(new AnchorPropertySource(anchor), 19);
		assertNotNull(position.isValid("left")); //$NON-NLS-1$
		assertNull(position.isValid("0.3")); //$NON-NLS-1$
		anchor.setKind(AnchorKind.CHOPBOX);
		assertNotNull(position.isValid("0.3")); //$NON-NLS-1$
	}

	/**
	 * Collects every control under parent depth-first, each parent before its children.
	 */
	private static List<Control> controls(Composite parent, List<Control> list) {
		for (Control c : parent.getChildren()) {
			list.add(c);
			if (c instanceof Composite)
				controls((Composite) c, list);
		}
		return list;
	}

	/**
	 * Returns the index-th match, counting from 0. A match has the type, all bits of style set,
	 * and, when text is not null, that Button text. index is decremented only on matches, and a
	 * non-null text needs type Button.
	 */
	private static <T> T find(List<Control> controls, Class<T> type, int style, String text, int index) {
		for (Control c : controls)
			if (type.isInstance(c) && (c.getStyle() & style) == style
					&& (text == null || text.equals(((Button) c).getText())) && index-- == 0)
				return type.cast(c);
		return null;
	}

	/**
	 * Programmatic setSelection and select fire no events in SWT, so a bare Selection event is
	 * sent to run the listeners as a click would.
	 */
	private static void select(Control c) {
		c.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * The layout property's editor opens the wizard: flow chosen with the advanced group, a bad
	 * number shows an error and blocks Finish, a good one gives a provider with the values. The
	 * toolbar's spacing is checked too; with the group closed, each layout chosen shows its own
	 * group's status.
	 */
	@Test
	public void layoutWizardGivesFlowWithItsValues() {
		final Shell shell = new Shell(Display.getDefault());
		f.shell = shell;
		// The editor starts from a provider with no values.
		LayoutProvider xy = new LayoutProvider(new Integer[0]);
		CellEditor editor = new LayoutPropertyDescriptor(new Integer(4), "layout", xy).createPropertyEditor(shell); //$NON-NLS-1$
		editor.setValue(xy);
		// seen gathers results from the UI runnable. Slots 0–3 hold the error and Finish state for
		// the bad and good major spacing, 4 any Throwable, 5 the error for layout 4, and 6–7
		// Finish with the advanced group closed.
		final Object[] seen = new Object[8];
		// The runnable is queued now and runs from the event loop that the dialog, once open,
		// keeps going. seen is read only after select returns.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				WizardDialog dialog = null;
				// The wizard dialog is found among the display's shells through each shell's data.
				for (Shell s : shell.getDisplay().getShells())
					if (s.getData() instanceof WizardDialog)
						dialog = (WizardDialog) s.getData();
				try {
					ChangeLayoutWizardPage page = (ChangeLayoutWizardPage) dialog.getCurrentPage();
					List<Control> all = controls(dialog.getShell(), new ArrayList<Control>());
					// The first toggle button opens the advanced group, and combo index 3 is the
					// kind that the finished provider reports as 3.
					Button advanced = find(all, Button.class, SWT.TOGGLE, null, 0);
					advanced.setSelection(true);
					select(advanced);
					Combo layouts = find(all, Combo.class, 0, null, 0);
					layouts.select(3);
					select(layouts);
					// The controls are collected again after the layout changes, so that newly
					// shown fields are found.
					all = controls(dialog.getShell(), new ArrayList<Control>());
					// The third plain Text field. The final values [0,0,0,7,0] show it fills value
					// index 3.
					org.eclipse.swt.widgets.Text majorSpacing = find(all, org.eclipse.swt.widgets.Text.class, 0, null, 2);
					Button finish = find(all, Button.class, 0, IDialogConstants.FINISH_LABEL, 0);
					majorSpacing.setText("x"); //$NON-NLS-1$
					seen[0] = page.getErrorMessage();
					seen[1] = finish.isEnabled();
					majorSpacing.setText("7"); //$NON-NLS-1$
					seen[2] = page.getErrorMessage();
					seen[3] = finish.isEnabled();
					// Layout 4 with "x" in its first field must show an error as well.
					layouts.select(4);
					select(layouts);
					all = controls(dialog.getShell(), new ArrayList<Control>());
					org.eclipse.swt.widgets.Text spacing = find(all, org.eclipse.swt.widgets.Text.class, 0, null, 0);
					spacing.setText("x"); //$NON-NLS-1$
					seen[5] = page.getErrorMessage();
					// With the group closed, layout 0 allows Finish, but layout 4 still holds "x"
					// and blocks it. Back at layout 3 the valid 7 lets Finish close the wizard.
					advanced.setSelection(false);
					select(advanced);
					layouts.select(0);
					select(layouts);
					seen[6] = finish.isEnabled();
					layouts.select(4);
					select(layouts);
					seen[7] = finish.isEnabled();
					layouts.select(3);
					select(layouts);
					select(finish);
				} catch (Throwable e) {
					seen[4] = e;
					dialog.close();
				}
			}
		});
		// The first button in the editor's control opens the wizard.
		select(find(controls((Composite) editor.getControl(), new ArrayList<Control>()), Button.class, 0, null, 0));
		if (seen[4] != null)
			throw new AssertionError(seen[4]);
		assertNotNull(seen[0]);
		assertEquals(Boolean.FALSE, seen[1]);
		assertNull(seen[2]);
		assertEquals(Boolean.TRUE, seen[3]);
		assertNotNull(seen[5]);
		assertEquals(Boolean.TRUE, seen[6]);
		assertEquals(Boolean.FALSE, seen[7]);
		LayoutProvider result = (LayoutProvider) editor.getValue();
		assertEquals(3, result.getKind());
		// Only value index 3, the 7 entered, is non-zero.
		assertEquals(Arrays.asList(0, 0, 0, 7, 0), Arrays.asList(result.getValues()));
	}
}
