/*
 * Builds the GEF palette used when a connection layout is edited, in three parts added in this
 * order: a controls group with the selection and marquee tools, a "connections" drawer, and a
 * "decorations" drawer of four tool stacks. The three connection tools differ only in the
 * ConnectionRouter that their OwnerCreationFactory sets on each new Connection. Each decoration
 * tool hands DropFactory its own integer, from 0 to 13. Nothing is built by the constructor, so
 * the palette stays empty until createPaletteRoot is called, as FigureLayoutPage does once right
 * after construction. createPaletteRoot only appends, so a second call would add a second copy of
 * every group and drawer.
 */
package cs.editor;

import cs.action.DropFactory;
import cs.tools.ConnectionInstanceCreationToolEntry;
import cs.tools.DecorationCreationToolEntry;

import designer.DesignerPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteStack;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.tools.MarqueeSelectionTool;
import org.eclipse.jface.resource.ImageDescriptor;

import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;

public class ConnectionCreationPaletteRoot extends PaletteRoot {

	/**
	 * Containers are shown in the order they are added to the root, so the controls appear first,
	 * then connections, then decorations.
	 */
	public void createPaletteRoot() {
		// Create a group containing the selection tools
		PaletteGroup controls = new PaletteGroup("Controls"); //$NON-NLS-1$

		// Add a selection tool to the group
		ToolEntry tools = new SelectionToolEntry();
		controls.add(tools);
		// Making the selection tool the default entry gives the palette a tool to fall back to
		// when no other tool is active.
		setDefaultEntry(tools);

		// Add a marquee tool to the group
		MarqueeToolEntry marquee = new MarqueeToolEntry();
		// With this behaviour the marquee selects both the nodes and the connections inside the
		// dragged rectangle; the value is boxed as an Integer because tool properties are stored
		// as objects.
		marquee.setToolProperty(MarqueeSelectionTool.PROPERTY_MARQUEE_BEHAVIOR,
				new Integer(MarqueeSelectionTool.BEHAVIOR_NODES_AND_CONNECTIONS));
		controls.add(marquee);

		add(controls);


		// CONNECTIONS
		PaletteDrawer drawer = new PaletteDrawer("connections"); //$NON-NLS-1$

		// All three entries share the label "connection", so only their descriptions and icons
		// tell them apart; each passes the same image descriptor for both its small and its large
		// icon.
		List<ToolEntry> entries = new ArrayList<ToolEntry>();
		// When this tool creates something, OwnerCreationFactory.getNewObject makes a Connection
		// through the layout factory and sets its router to NULL; the next two entries do the same
		// with MANHATTEN and BENDPOINT.
		entries.add(new ConnectionInstanceCreationToolEntry(
				"connection", //$NON-NLS-1$
				"create a connection with a null connection router", //$NON-NLS-1$
				new OwnerCreationFactory(Connection.class, ConnectionRouter.NULL),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/nullconnection.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/nullconnection.gif"))); //$NON-NLS-1$
		entries.add(new ConnectionInstanceCreationToolEntry(
				"connection", //$NON-NLS-1$
				"create a connection with a manhatten connection router", //$NON-NLS-1$
				new OwnerCreationFactory(Connection.class, ConnectionRouter.MANHATTEN),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/manhconnection.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/manhconnection.gif"))); //$NON-NLS-1$
		entries.add(new ConnectionInstanceCreationToolEntry(
				"connection", //$NON-NLS-1$
				"create a connection with a bendpoint connection router", //$NON-NLS-1$
				new OwnerCreationFactory(Connection.class, ConnectionRouter.BENDPOINT),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/bendconnection.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/bendconnection.gif"))); //$NON-NLS-1$
		// addAll keeps the list order, so the drawer shows the null, manhatten and bendpoint tools
		// in that order.
		drawer.addAll(entries);
		add(drawer);
		
		
		
		
		// DECORATIONS
		drawer = new PaletteDrawer("decorations"); //$NON-NLS-1$
		
		// A PaletteStack shows one of its entries at a time and lets the user pick another from
		// it; this one is labelled "arrow1", described as "arrows" and has no icon of its own.
		// Across all four stacks, icon arrN is paired with the integer N-1, so arr1 gets 0 and
		// arr14 gets 13, and the stacks hold 4, 2, 4 and 4 tools, 14 in all.
		PaletteStack stack = new PaletteStack("arrow1", "arrows",null); //$NON-NLS-1$ //$NON-NLS-2$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(0)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr1.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr1.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(1)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr2.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr2.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(2)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr3.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr3.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(3)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr4.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr4.gif"))); //$NON-NLS-1$
		drawer.add(stack);
		
		// The second stack holds the integers 4 and 5, shown with icons arr5 and arr6.
		stack = new PaletteStack("arrow2", "arrows",null); //$NON-NLS-1$ //$NON-NLS-2$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(4)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr5.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr5.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(5)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr6.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr6.gif"))); //$NON-NLS-1$
		drawer.add(stack);
		
		// The third stack holds the integers 6 to 9, shown with icons arr7 to arr10.
		stack = new PaletteStack("arrow1", "arrows",null); //$NON-NLS-1$ //$NON-NLS-2$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(6)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr7.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr7.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(7)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr8.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr8.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(8)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr9.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr9.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(9)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr10.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr10.gif"))); //$NON-NLS-1$
		drawer.add(stack);
		
		// The fourth stack holds the integers 10 to 13, shown with icons arr11 to arr14.
		stack = new PaletteStack("arrow1", "arrows",null); //$NON-NLS-1$ //$NON-NLS-2$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(10)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr11.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr11.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(11)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr12.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr12.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(12)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr13.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr13.gif"))); //$NON-NLS-1$
		stack.add(new DecorationCreationToolEntry(
				"arrow", //$NON-NLS-1$
				"create a decoration", //$NON-NLS-1$
				new DropFactory(new Integer(13)),
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr14.gif"),  //$NON-NLS-1$
				ImageDescriptor.createFromFile(DesignerPlugin.class,"icons/decoration/arr14.gif"))); //$NON-NLS-1$
		drawer.add(stack);

		// The "decorations" drawer is added last, so it sits below "connections".
		add(drawer);
	}

	public void refreshEntries() {
		
	}
	
}
