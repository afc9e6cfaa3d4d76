/*
 * Builds a palette from an Alphabet: a controls group holding the selection tool and a stack of
 * three marquee variants, then a "symbol types" drawer and a "link types" drawer that
 * refreshChildren fills. Each NODE symbol type yields one tool per PRIMARY Shape figure. Each EDGE
 * symbol type yields one tool for its first PRIMARY Connection figure, and each LinkType yields
 * one connection tool. Every tool uses OwnerCreationFactoryForLink, which returns the existing
 * model element it was given rather than creating a new one. Both drawers live as long as this
 * object, so refreshChildren can clear and refill them after they have been added.
 */
package cs.editor;

import cs.tools.ConnectionInstanceCreationToolEntry;
import cs.tools.ShapeFigureCreationToolEntry;

import designer.DesignerPlugin;
import designer.model.DesignerHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteStack;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.tools.MarqueeSelectionTool;
import org.eclipse.jface.resource.ImageDescriptor;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.Shape;
import vlspec.layout.ShapeState;

public class LinkCreationPaletteRoot extends PaletteRoot {
	private Alphabet alphabet;
	/**
	 * The drawers are created with the object and never replaced, which lets refreshChildren
	 * update the ones already added to the palette.
	 */
	private PaletteDrawer symbolType = new PaletteDrawer("symbol types",ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_NODE_SYMBOL_TYPE)); //$NON-NLS-1$	
	private PaletteDrawer linkTypes = new PaletteDrawer("link types",ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_EDGE_SYMBOL_TYPE)); //$NON-NLS-1$
		
	
	public LinkCreationPaletteRoot(Alphabet alphabet) {
		this.alphabet = alphabet;
	}
	
	/**
	 * Both drawers are cleared first, so repeated calls do not duplicate entries; with a null
	 * alphabet both drawers stay empty.
	 */
	public void refreshChildren(){
		symbolType.getChildren().clear();
		linkTypes.getChildren().clear();
		if (alphabet==null) return;
		
		List<ToolEntry> nodeEntries = new ArrayList<ToolEntry>();
		
		Iterator<SymbolType> itS = alphabet.getSymbolType().iterator();
		while (itS.hasNext()) {
			SymbolType symbol = itS.next();
			// Symbol types whose role is neither NODE nor EDGE add no tool.
			if (symbol.getRole() == SymbolRole.NODE){				
	
				Iterator<CompartmentFigure> itSF = symbol.getFigure().iterator();
				while (itSF.hasNext()) {
					// The cast requires every figure of a NODE symbol type to be a Shape; any
					// other figure throws a ClassCastException.
					Shape dfn = (Shape) itSF.next();
					
					// Only PRIMARY shapes get tools, so a node symbol type with two primary shapes
					// yields two tools and one with none yields no tool.
					if (dfn.getState()!=ShapeState.PRIMARY) continue;
					
					ImageDescriptor image = null;
					// icon chosen by the shape kind value
					switch ((dfn.getKind().getValue())){
					case 0:
						image = ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_SF_RECTANGLE);
						break;
					case 1:
						image = ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_SF_ELLIPSE);
						break;
					case 2:
						image = ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_SF_ROUNDED_RECTANGLE);
						break;
					case 3:
						image = ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_SF_POLYGON);
						break;
					}	
					
					nodeEntries.add(
							new ShapeFigureCreationToolEntry(dfn.getSymbol().getName(),
									"add "+dfn.getSymbol().getName(), //$NON-NLS-1$
									new OwnerCreationFactoryForLink(Shape.class,dfn),
									image,image));
				}				
			}else if (symbol.getRole() == SymbolRole.EDGE){				
				// The loop stops at the first PRIMARY Connection, and if there is none the symbol
				// type gets no tool. Edge tools also go into nodeEntries, so they appear in the
				// "symbol types" drawer.
				Connection vlConn = null;
				Iterator<CompartmentFigure> itSF = symbol.getFigure().iterator();
				while (itSF.hasNext()) {
					CompartmentFigure f= itSF.next();
					if (f instanceof Connection){
						if (f.getState()==ShapeState.PRIMARY){
							vlConn = (Connection)f;
							break;
						}
					}
				}			
				
				if (vlConn!=null){
					nodeEntries.add(						
							new ShapeFigureCreationToolEntry(
									vlConn.getSymbol().getName(),
									"add a "+vlConn.getSymbol().getName(), //$NON-NLS-1$
									new OwnerCreationFactoryForLink(Connection.class,vlConn),
									ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_CONNECTION),
									ImageDescriptor.createFromFile(DesignerPlugin.class,DesignerHelper.IMAGE_CONNECTION))							
							);
				}
	
	
				
			}

		}		
		symbolType.addAll(nodeEntries);
		
		
		
		// Each LinkType gets one connection tool, named after the link type and shown without an
		// icon.
		List<ToolEntry> edgeEntries = new ArrayList<ToolEntry>();
		Iterator<LinkType> it = alphabet.getLinkTypes().iterator();
		while (it.hasNext()) {
			LinkType f = it.next();
			
			edgeEntries.add(new ConnectionInstanceCreationToolEntry(
					f.getName(),
					"conect a  symbol types", //$NON-NLS-1$
					new OwnerCreationFactoryForLink(LinkType.class,f),
					null,null));
									
		}		
		linkTypes.addAll(edgeEntries);
		
		
	}

	/**
	 * The controls group is added before refreshChildren runs, and the two drawers are added after
	 * it, so the drawers enter the palette already filled.
	 */
	public void createPaletteRoot() {
		
		// Create a group containing the selection tools
		PaletteGroup controls = new PaletteGroup("Controls"); //$NON-NLS-1$

		// Add a selection tool to the group
		ToolEntry tools = new SelectionToolEntry();
		controls.add(tools);
		setDefaultEntry(tools);

		// The stack offers three marquee variants: the default behaviour, touched connections
		// only, and contained nodes together with touched connections.
		PaletteStack marqueeStack = new PaletteStack("marquee stack", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		// Add a (single) marquee tool to the palette
		marqueeStack.add(new MarqueeToolEntry());

		// Marquee tool that selects touched connections
		MarqueeToolEntry marquee = new MarqueeToolEntry();
		marquee.setToolProperty(MarqueeSelectionTool.PROPERTY_MARQUEE_BEHAVIOR,
				new Integer(MarqueeSelectionTool.BEHAVIOR_CONNECTIONS_TOUCHED));
		marqueeStack.add(marquee);

		// Marquee tool that selects contained nodes and touched connections
		marquee = new MarqueeToolEntry();
		// The two behaviour flags are combined with a bitwise OR, so this marquee selects both the
		// nodes inside the rectangle and the connections it touches.
		marquee.setToolProperty(MarqueeSelectionTool.PROPERTY_MARQUEE_BEHAVIOR, new Integer(
				MarqueeSelectionTool.BEHAVIOR_CONNECTIONS_TOUCHED
						| MarqueeSelectionTool.BEHAVIOR_NODES_CONTAINED));
		marqueeStack.add(marquee);

		// Don't let the user replace any of the marquee tools
		marqueeStack.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);

		// Add the marquee tool stack
		controls.add(marqueeStack);
		

		// Add the group of controls to the top
		add(controls);

		refreshChildren();

		add(symbolType);
		add(linkTypes);

		

	}


	
}
