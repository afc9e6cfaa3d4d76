/*
 * Builds each of the three palette roots (shapes, connections, links) and checks what every entry
 * would create and which tool it starts. Each entry's creation factory is read from the
 * CreationTool factory property of its ToolEntry, and its tool comes from createTool. drawer finds
 * a drawer by its label. The link test builds a small alphabet to check the order of the entries
 * and which figure each symbol type offers. It also builds a root from a null alphabet.
 */
package cs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cs.tools.DecorationCreationTool;
import cs.tools.PolygonCreationTool;

import java.util.List;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteStack;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gef.tools.CreationTool;
import org.junit.Test;

import vlspec.VlspecFactory;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;

/**
 * The palettes' entries: which objects their factories create and which tools they start.
 */
public class PaletteRootsTest {

	/**
	 * Gets the CreationFactory that the entry stores under CreationTool's factory property and
	 * asks it for a new object. A non-ToolEntry argument fails the test with a ClassCastException.
	 */
	private static Object newObject(Object entry) {
		return ((CreationFactory) ((ToolEntry) entry).getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY))
				.getNewObject();
	}

	/**
	 * Makes a fresh tool from the entry so that the class of the tool it would start can be
	 * checked.
	 */
	private static Object tool(Object entry) {
		return ((ToolEntry) entry).createTool();
	}

	/**
	 * Returns the children of the first top-level drawer whose label matches; drawers nested
	 * deeper are not searched.
	 */
	private static List<?> drawer(PaletteRoot root, String label) {
		for (Object o : root.getChildren())
			if (o instanceof PaletteDrawer && label.equals(((PaletteDrawer) o).getLabel()))
				return ((PaletteDrawer) o).getChildren();
		// fail throws, so the null below is never returned and only satisfies the compiler.
		fail("no drawer " + label);
		return null;
	}

	@Test
	public void shapePaletteCreatesEachKindOfShapeAndAnchor() {
		ShapeCreationPaletteRoot root = new ShapeCreationPaletteRoot();
		root.createPaletteRoot();
		List<?> shapes = drawer(root, "shapes");
		// Order matters: entry i must create a shape of kinds[i]. The size check runs first so
		// that no extra entry goes unchecked.
		ShapeKind[] kinds = { ShapeKind.RECTANGLE, ShapeKind.ELLIPSE, ShapeKind.ROUNDED_RETANGLE, ShapeKind.POLYGON };
		assertEquals(kinds.length, shapes.size());
		for (int i = 0; i < kinds.length; i++)
			assertEquals(kinds[i], ((Shape) newObject(shapes.get(i))).getKind());
		// The rectangle entry must use exactly CreationTool, not a subclass, while the polygon
		// entry at index 3 uses PolygonCreationTool.
		assertEquals(CreationTool.class, tool(shapes.get(0)).getClass());
		assertTrue(tool(shapes.get(3)) instanceof PolygonCreationTool);

		List<?> anchors = drawer(root, "anchors");
		AnchorKind[] anchorKinds = { AnchorKind.CHOPBOX, AnchorKind.ELLIPSE, AnchorKind.XY };
		assertEquals(anchorKinds.length, anchors.size());
		for (int i = 0; i < anchorKinds.length; i++)
			assertEquals(anchorKinds[i], ((Anchor) newObject(anchors.get(i))).getKind());
	}

	@Test
	public void connectionPaletteCreatesEachRouterAndDecoration() {
		ConnectionCreationPaletteRoot root = new ConnectionCreationPaletteRoot();
		root.createPaletteRoot();
		List<?> connections = drawer(root, "connections");
		// Each connection entry must create a Connection with the router at the same index, and
		// must start a ConnectionCreationTool.
		ConnectionRouter[] routers = { ConnectionRouter.NULL, ConnectionRouter.MANHATTEN, ConnectionRouter.BENDPOINT };
		assertEquals(routers.length, connections.size());
		for (int i = 0; i < routers.length; i++) {
			assertEquals(routers[i], ((Connection) newObject(connections.get(i))).getRouter());
			assertTrue(tool(connections.get(i)) instanceof ConnectionCreationTool);
		}

		// kind counts entries across every stack of the decorations drawer, in order. Each entry's
		// factory must return the Integer equal to its running position, so the numbers run 0, 1,
		// 2, … with no gap across the stacks.
		int kind = 0;
		for (Object stack : drawer(root, "decorations"))
			for (Object entry : ((PaletteStack) stack).getChildren()) {
				assertEquals(Integer.valueOf(kind++), newObject(entry));
				assertTrue(tool(entry) instanceof DecorationCreationTool);
			}
		// After the loops kind equals the total number of decoration entries.
		assertEquals(14, kind);
	}

	@Test
	public void linkPaletteTakesPrimaryShapesFirstPrimaryConnectionAndLinkTypes() {
		Alphabet alphabet = VlspecFactory.eINSTANCE.createAlphabet();
		// The node gets a primary shape and then a secondary one. The edge gets a secondary
		// connection, then two primary ones. Each symbol type's entry must offer its first figure
		// in PRIMARY state: secondary figures before it and later primary figures are passed over.
		SymbolType node = symbol(alphabet, SymbolRole.NODE);
		Shape primary = (Shape) figure(node, LayoutFactory.eINSTANCE.createShape(), ShapeState.PRIMARY);
		figure(node, LayoutFactory.eINSTANCE.createShape(), ShapeState.SECONDARY);
		SymbolType edge = symbol(alphabet, SymbolRole.EDGE);
		figure(edge, LayoutFactory.eINSTANCE.createConnection(), ShapeState.SECONDARY);
		CompartmentFigure first = figure(edge, LayoutFactory.eINSTANCE.createConnection(), ShapeState.PRIMARY);
		figure(edge, LayoutFactory.eINSTANCE.createConnection(), ShapeState.PRIMARY);
		// Two link types, each expected as an entry in insertion order, started by a
		// ConnectionCreationTool.
		LinkType[] links = { VlspecFactory.eINSTANCE.createLinkType(), VlspecFactory.eINSTANCE.createLinkType() };
		for (LinkType link : links)
			alphabet.getLinkTypes().add(link);

		LinkCreationPaletteRoot root = new LinkCreationPaletteRoot(alphabet);
		root.createPaletteRoot();
		List<?> symbols = drawer(root, "symbol types");
		assertEquals(2, symbols.size());
		assertSame(primary, newObject(symbols.get(0)));
		assertSame(first, newObject(symbols.get(1)));
		List<?> linkEntries = drawer(root, "link types");
		assertEquals(links.length, linkEntries.size());
		for (int i = 0; i < links.length; i++) {
			assertSame(links[i], newObject(linkEntries.get(i)));
			assertTrue(tool(linkEntries.get(i)) instanceof ConnectionCreationTool);
		}

		// With a null alphabet both drawers must still exist, but empty.
		root = new LinkCreationPaletteRoot(null);
		root.createPaletteRoot();
		assertTrue(drawer(root, "symbol types").isEmpty());
		assertTrue(drawer(root, "link types").isEmpty());
	}

	/**
	 * Names the symbol type after its role and appends it to the alphabet, so call order fixes the
	 * order of the symbol types.
	 */
	private static SymbolType symbol(Alphabet alphabet, SymbolRole role) {
		SymbolType symbol = VlspecFactory.eINSTANCE.createSymbolType();
		symbol.setName(role.getName());
		symbol.setRole(role);
		alphabet.getSymbolType().add(symbol);
		return symbol;
	}

	/**
	 * Appends the figure after setting its state, so call order fixes the order of the figures
	 * within the symbol.
	 */
	private static CompartmentFigure figure(SymbolType symbol, CompartmentFigure figure, ShapeState state) {
		figure.setState(state);
		symbol.getFigure().add(figure);
		return figure;
	}

}
