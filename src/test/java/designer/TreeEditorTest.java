/*
 * Builds a small specification and shows it in the editor's references tree viewer under a GEF
 * edit domain. It has a node symbol whose shape box nests a shape and a text, an edge symbol with
 * a connection, and one layout for each. tree() flattens the SWT items into a string so that tests
 * can compare structure. select() finds parts through the viewer's map from model objects to
 * parts. run() drives GEF selection actions against a workbench part proxy that only supplies the
 * command stack.
 */
package designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cs.action.CreateTemplateShapePaneAction;
import cs.parts.tree.TreePartsFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutContainer;
import model.ModelFactory;
import model.ShapeFigureLayout;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vlspec.VLSpec;
import vlspec.VlspecFactory;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Figure;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

/**
 * The editor's tree: the tree parts in the editor's viewer, and the editor's actions on them.
 */
public class TreeEditorTest {
	private static final LayoutFactory LF = LayoutFactory.eINSTANCE;

	private Shell shell;
	/**
	 * Kept as the concrete type because the tests read its map from model objects to tree parts.
	 */
	private VlspecTreeEditor.ReferencesTreeViewer viewer;
	private CommandStack stack;
	private IWorkbenchPart part;
	private SymbolType edge;
	private Shape box;
	private Shape inner;
	private ShapeFigureLayout boxLayout;
	private ConnectionLayout lineLayout;

	@Before
	public void setUp() {
		VLSpec spec = VlspecFactory.eINSTANCE.createVLSpec();
		Alphabet alphabet = VlspecFactory.eINSTANCE.createAlphabet();
		spec.setAlphabet(alphabet);
		SymbolType node = symbol(alphabet, "Node");
		edge = symbol(alphabet, "Edge");
		box = shape(node, "box");
		inner = shape(node, "inner");
		// box gets two children through containment constraints, inner here and the text label
		// below, which is why the tree shows box(inner;label;).
		nest(box, inner);
		AttributeType attribute = VlspecFactory.eINSTANCE.createAttributeType();
		node.getAttributes().add(attribute);
		vlspec.layout.Text text = LF.createText();
		text.setName("label");
		attribute.getText().add(text);
		nest(box, text);
		Connection line = LF.createConnection();
		line.setName("line");
		edge.getFigure().add(line);

		// The layouts refer to the symbols and figures above, and the tree shows them under a
		// layouts item, each as "layout of" plus the symbol name.
		LayoutContainer container = ModelFactory.eINSTANCE.createLayoutContainer();
		container.setVlspec(spec);
		boxLayout = ModelFactory.eINSTANCE.createShapeFigureLayout();
		boxLayout.setFigureKind(FigureKind.SHAPE_FIGURE);
		boxLayout.setAbstractType(node);
		boxLayout.setShape(box);
		container.getLayoutElements().add(boxLayout);
		lineLayout = ModelFactory.eINSTANCE.createConnectionLayout();
		lineLayout.setFigureKind(FigureKind.CONNECTION);
		lineLayout.setAbstractType(edge);
		lineLayout.setConnection(line);
		container.getLayoutElements().add(lineLayout);

		// the tree as the editor builds it
		shell = new Shell();
		viewer = new VlspecTreeEditor.ReferencesTreeViewer();
		viewer.createControl(shell);
		// A null editor part is enough here, since the tests reach the command stack through the
		// domain and through the proxy below.
		DefaultEditDomain domain = new DefaultEditDomain(null);
		domain.addViewer(viewer);
		// The factory is set before setContents, because setContents builds the contents part
		// through it.
		viewer.setEditPartFactory(new TreePartsFactory(container));
		viewer.setContents(container);
		stack = domain.getCommandStack();
		// the editor part, as far as GEF's actions ask it: for its command stack
		part = (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IWorkbenchPart.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						// getAdapter(CommandStack.class) returns the domain's stack, so actions
						// execute their commands on it and stack.undo() in the tests reverts them.
						// Every other call answers null.
						return m.getName().equals("getAdapter") && args[0] == CommandStack.class ? stack
								: null;
					}
				});
	}

	@After
	public void tearDown() {
		// Disposing the shell also disposes the tree and any cell editor control created on it.
		shell.dispose();
	}

	private static SymbolType symbol(Alphabet alphabet, String name) {
		SymbolType symbol = VlspecFactory.eINSTANCE.createSymbolType();
		symbol.setName(name);
		alphabet.getSymbolType().add(symbol);
		return symbol;
	}

	private static Shape shape(SymbolType symbol, String name) {
		Shape shape = LF.createShape();
		shape.setName(name);
		shape.setKind(ShapeKind.RECTANGLE);
		symbol.getFigure().add(shape);
		return shape;
	}

	private static void nest(CompartmentFigure parent, Figure child) {
		ContainmentConstraint constraint = LF.createContainmentConstraint();
		constraint.setChild(child);
		parent.getConstraintToChild().add(constraint);
	}

	/**
	 * Writes each item as its text, then its children's string, then ';', and wraps the whole
	 * level in parentheses. For example, a box item holding inner and label gives
	 * box(inner;label;); inside the enclosing parentheses.
	 */
	private static String texts(TreeItem[] items) {
		StringBuffer b = new StringBuffer();
		for (TreeItem item : items)
			b.append(item.getText()).append(item.getItemCount() > 0 ? texts(item.getItems()) : "").append(';');
		return "(" + b + ")";
	}

	private String tree() {
		return texts(((Tree) viewer.getControl()).getItems());
	}

	private void select(Object model) {
		// The map is keyed by figure or layout object, not by part model: for a nested figure the
		// part's model is its containment constraint, as the first test asserts.
		viewer.select(viewer.getRefrencesEditParts().get(model));
	}

	private boolean run(SelectionAction action) {
		action.setSelectionProvider(viewer);
		// update() recomputes enablement from the current selection. run() is called only when the
		// action is enabled, and the returned flag tells the caller whether the action was
		// applied.
		action.update();
		if (action.isEnabled())
			action.run();
		return action.isEnabled();
	}

	/** Refreshes each item's part: the item keeps its image, as each icon is loaded once. */
	private static void assertIconsShared(TreeItem[] items) {
		for (TreeItem item : items) {
			Image image = item.getImage();
			((EditPart) item.getData()).refresh();
			// The item text serves as the failure message, naming the item whose image was
			// replaced on refresh.
			assertSame(item.getText(), image, item.getImage());
			assertIconsShared(item.getItems());
		}
	}

	@Test
	public void treeShowsLayoutsShapesConnectionsAndNestedFigures() {
		// box is listed with its nested inner and label, and the two layouts follow the
		// container's order.
		assertEquals("(layouts(layout of Node(box(inner;label;););layout of Edge(line;););)", tree());
		assertIconsShared(((Tree) viewer.getControl()).getItems());
		assertSame(inner, ((ContainmentConstraint) viewer.getRefrencesEditParts().get(inner).getModel()).getChild());
		assertSame(box, viewer.getRefrencesEditParts().get(box).getModel());
	}

	@Test
	public void templatePaneIsCreatedUnderAConnectionLayoutAndDeletedWithUndo() {
		select(lineLayout);
		// The action works on the selected connection layout and puts its command on the stack
		// obtained through the proxy part.
		assertTrue(run(new CreateTemplateShapePaneAction(part)));
		assertEquals(1, lineLayout.getChildren().size());
		ShapeFigureLayout pane = (ShapeFigureLayout) lineLayout.getChildren().get(0);
		assertTrue(pane.isTemplate());
		assertSame(FigureKind.SHAPE_FIGURE, pane.getFigureKind());
		assertSame(edge, pane.getAbstractType());
		assertTrue(tree().contains("layout of Edge(line;template;)"));

		// what the delete action sends
		GroupRequest delete = new GroupRequest(RequestConstants.REQ_DELETE);
		// The command comes from the pane's part and runs on the same stack. The two undos
		// therefore revert first the delete, which restores the same pane object, and then the
		// creation.
		stack.execute(viewer.getRefrencesEditParts().get(pane).getCommand(delete));
		assertEquals(0, lineLayout.getChildren().size());
		stack.undo();
		assertSame(pane, lineLayout.getChildren().get(0));
		stack.undo();
		assertEquals(0, lineLayout.getChildren().size());
		assertTrue(tree().contains("layout of Edge(line;)"));

		// refused for a shape layout
		select(boxLayout);
		// With a shape layout selected the action stays disabled, so nothing runs.
		assertFalse(run(new CreateTemplateShapePaneAction(part)));
	}

	private void rename(Object model, String name) {
		select(model);
		assertTrue(run(new DirectEditAction(part)));
		Text text = null;
		// The direct edit opens a Text control as a child of the tree, and the last one found is
		// the cell editor to type into.
		for (Control c : ((Tree) viewer.getControl()).getChildren())
			if (c instanceof Text)
				text = (Text) c;
		text.setText(name);
		// DefaultSelection is the event SWT sends on Enter in a Text, and here it commits the
		// typed value.
		text.notifyListeners(SWT.DefaultSelection, new Event());
	}

	@Test
	public void renameInTheTreeIsRefusedForAUsedName() {
		// box is already the name of another figure, so the name stays unchanged.
		rename(inner, "box");
		assertEquals("inner", inner.getName());
		rename(inner, "circle");
		assertEquals("circle", inner.getName());
		assertTrue(tree().contains("box(circle;label;)"));
		// A single undo restores inner, which shows that only the accepted rename put a command on
		// the stack and the refused one left none.
		stack.undo();
		assertEquals("inner", inner.getName());
		assertTrue(tree().contains("box(inner;label;)"));
	}
}
