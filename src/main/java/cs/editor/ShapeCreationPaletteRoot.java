/*
 * Builds the shape-layout palette in three parts: a controls group with the selection and marquee
 * tools, then a shapes drawer and an anchors drawer. Every creation entry gets an
 * OwnerCreationFactory built from a model class and a kind. Each icon path is resolved against
 * DesignerPlugin.
 */
package cs.editor;

import cs.tools.PolygonCreationTool;
import cs.tools.ShapeFigureCreationToolEntry;

import designer.DesignerPlugin;
import designer.model.DesignerHelper;

import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.MarqueeSelectionTool;
import org.eclipse.jface.resource.ImageDescriptor;

import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;

/**
 * Palette for shape layouts: the controls, a shapes drawer and an anchors drawer. The constructor
 * leaves it empty, so createPaletteRoot must be called once after construction.
 */
public class ShapeCreationPaletteRoot extends PaletteRoot {

	/**
	 * Fills the palette.
	 */
	public void createPaletteRoot() {
		PaletteGroup controls = new PaletteGroup("Controls"); //$NON-NLS-1$
		ToolEntry tools = new SelectionToolEntry();
		controls.add(tools);
		// The selection entry becomes the palette's default entry.
		setDefaultEntry(tools);
		MarqueeToolEntry marquee = new MarqueeToolEntry();
		// With this behaviour the marquee selects the connections inside the dragged rectangle as
		// well as the nodes.
		marquee.setToolProperty(MarqueeSelectionTool.PROPERTY_MARQUEE_BEHAVIOR,
				new Integer(MarqueeSelectionTool.BEHAVIOR_NODES_AND_CONNECTIONS));
		controls.add(marquee);
		add(controls);

		PaletteDrawer drawer = new PaletteDrawer("shapes"); //$NON-NLS-1$
		drawer.add(shapeEntry("rectangle", ShapeKind.RECTANGLE, DesignerHelper.IMAGE_SF_RECTANGLE)); //$NON-NLS-1$
		drawer.add(shapeEntry("ellipse", ShapeKind.ELLIPSE, DesignerHelper.IMAGE_SF_ELLIPSE)); //$NON-NLS-1$
		drawer.add(shapeEntry("rounded rectangle", ShapeKind.ROUNDED_RETANGLE, //$NON-NLS-1$
				DesignerHelper.IMAGE_SF_ROUNDED_RECTANGLE));
		ToolEntry polygon = shapeEntry("polygon", ShapeKind.POLYGON, DesignerHelper.IMAGE_SF_POLYGON); //$NON-NLS-1$
		// Only the polygon entry swaps its tool, to PolygonCreationTool. The other shape entries
		// keep the tool of ShapeFigureCreationToolEntry.
		polygon.setToolClass(PolygonCreationTool.class);
		drawer.add(polygon);
		add(drawer);

		drawer = new PaletteDrawer("anchors"); //$NON-NLS-1$
		drawer.add(anchorEntry("chopbox anchor", AnchorKind.CHOPBOX, DesignerHelper.IMAGE_ANCHOR_CHOPBOX)); //$NON-NLS-1$
		drawer.add(anchorEntry("ellipse anchor", AnchorKind.ELLIPSE, DesignerHelper.IMAGE_ANCHOR_ELLIPSE)); //$NON-NLS-1$
		drawer.add(anchorEntry("XY anchor", AnchorKind.XY, DesignerHelper.IMAGE_ANCHOR_XY)); //$NON-NLS-1$
		add(drawer);
	}

	/**
	 * The label also forms the description, for example "rectangle" gives "create a rectangle".
	 * The same descriptor serves as both the small and the large icon.
	 */
	private static ToolEntry shapeEntry(String label, ShapeKind kind, String icon) {
		ImageDescriptor image = image(icon);
		CreationFactory factory = new OwnerCreationFactory(Shape.class, kind);
		return new ShapeFigureCreationToolEntry(label, "create a " + label, factory, image, image); //$NON-NLS-1$
	}

	/**
	 * Anchors use a plain CreationToolEntry rather than ShapeFigureCreationToolEntry. Their
	 * factory carries Anchor.class and the anchor kind.
	 */
	private static ToolEntry anchorEntry(String label, AnchorKind kind, String icon) {
		ImageDescriptor image = image(icon);
		CreationFactory factory = new OwnerCreationFactory(Anchor.class, kind);
		return new CreationToolEntry(label, "create a " + label, factory, image, image); //$NON-NLS-1$
	}

	/**
	 * createFromFile looks the path up relative to the DesignerPlugin class, so each icon path
	 * must lie beside that class in its bundle.
	 */
	private static ImageDescriptor image(String path) {
		return ImageDescriptor.createFromFile(DesignerPlugin.class, path);
	}

}
