/*
 * Presents a layout Shape in a property sheet and writes edits back into the model, using integer
 * ids that tie each descriptor to a case in getPropertyValue and setPropertyValue. Which optional
 * entries appear depends on the resizable, content-pane and container-node flags, so the
 * descriptor array is cached and rebuilt only when one of those flags changes. Layout manager
 * settings pass through one shared LayoutProvider holding an Integer array whose length and
 * meaning depend on the layout kind. Size values are copied into draw2d Dimensions for editing and
 * copied back into new model dimensions on set.
 */
package cs.properties;

import designer.command.LayoutProvider;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Transform;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.VLSpec;
import vlspec.abstractsyntax.Alphabet;
import vlspec.layout.BorderLayout;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.FlowLayout;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.ToolbarLayout;

public class CompoundShapeFigurePropertySource extends FigurePropertySource {
	protected Shape shapeFigure;
	
    /**
     * Snapshot of the three flags the cached descriptor array was built from;
     * getPropertyDescriptors compares them with the live model to decide whether to rebuild.
     */
    private boolean savedResizeableValue;
    private boolean savedContainerValue;
    private boolean savedContentPaneValue;

	/**
	 * container category
	 */
	protected String containerCategory = "container";

	/**
	 * layout data
	 */
	protected LayoutProvider layout;
	
	public CompoundShapeFigurePropertySource(Shape element) {
		super(element);
		// vlspecFigure is assigned by the superclass constructor, so this cast must come after
		// super(element).
		shapeFigure = (Shape)vlspecFigure;
		// init layout data
		Integer[] values = {new Integer(0), new Integer(0)};
		// The two zero values are only placeholders; getPropertyValue for id 4 replaces them with
		// the real spacing values before the provider is shown.
		layout = new LayoutProvider(values);
		layout.setKind(shapeFigure.getLayoutManager().getKind().getValue());
		savedResizeableValue = shapeFigure.isResizable();
		savedContentPaneValue = shapeFigure.isContentPane();
		savedContainerValue = shapeFigure.getSymbol().isContainerNode();
		
	}

	/**
	 * Appends shape entries to the inherited ones: name (0), kind (6), layout (4), default size
	 * (1) and resizable (28) always; maximum (7) and minimum (27) size only when resizable; corner
	 * size (14) only for ROUNDED_RETANGLE; content pane (29) only for container nodes; scrollable
	 * (30) only for a rectangle that is already a content pane.
	 */
	@Override
	public IPropertyDescriptor[] addPropertyDescriptors(IPropertyDescriptor[] descr) {
		CopyOnWriteArrayList<IPropertyDescriptor> list = new CopyOnWriteArrayList<IPropertyDescriptor>(super.addPropertyDescriptors(descr));
		PropertyDescriptor idDescriptor = new TextPropertyDescriptor(new Integer(0), "name");
		idDescriptor.setCategory(figureCategory);
		Alphabet alph = shapeFigure.getSymbol().getAlphabet();
		idDescriptor.setValidator(new FigureCellEditorValidator(alph, shapeFigure));
		list.add(idDescriptor);

		PropertyDescriptor kindDescriptor = new PropertyDescriptor(new Integer(6), "kind of shape");
		kindDescriptor.setCategory(figureCategory);
		list.add(kindDescriptor);

		PropertyDescriptor layoutDescriptor = new LayoutPropertyDescriptor(new Integer(4),
				"layout manager", layout);
		layoutDescriptor.setCategory(figureCategory);
		list.add(layoutDescriptor);
		PropertyDescriptor dsizeDescriptor = new PropertyDescriptor(new Integer(1),
				"default size");
		dsizeDescriptor.setCategory(figureCategory);
		list.add(dsizeDescriptor);
		PropertyDescriptor resizeableDescriptor = new ComboBoxPropertyDescriptor(new Integer(28),
				"resizable", booleanValues);
		resizeableDescriptor.setCategory(figureCategory);
		list.add(resizeableDescriptor);
		if (shapeFigure.isResizable()) {
			PropertyDescriptor msizeDescriptor = new PropertyDescriptor(new Integer(7),
					"maximum size");
			msizeDescriptor.setCategory(figureCategory);
			list.add(msizeDescriptor);
			PropertyDescriptor minSizeDescriptor = new PropertyDescriptor(new Integer(27),
					"minimum size");
			minSizeDescriptor.setCategory(figureCategory);
			list.add(minSizeDescriptor);
		}
		if (shapeFigure.getKind() == ShapeKind.ROUNDED_RETANGLE) {
			PropertyDescriptor cornerDescriptor = new PropertyDescriptor(new Integer(14),
					"corner size");
			cornerDescriptor.setCategory(figureCategory);
			list.add(cornerDescriptor);
		}
		if (shapeFigure.getSymbol().isContainerNode()) {
			PropertyDescriptor contentPaneDescriptor = new ComboBoxPropertyDescriptor(
					new Integer(29), "is content pane", booleanValues);
			contentPaneDescriptor.setCategory(containerCategory);
			contentPaneDescriptor.setCategory(containerCategory);
			list.add(contentPaneDescriptor);
			if (shapeFigure.isContentPane() && shapeFigure.getKind() == ShapeKind.RECTANGLE) {
				PropertyDescriptor scrollableDescriptor = new ComboBoxPropertyDescriptor(
						new Integer(30), "scrollable", booleanValues);
				scrollableDescriptor.setCategory(containerCategory);
				list.add(scrollableDescriptor);
			}
		}
		return list.toArray(new IPropertyDescriptor[] {});
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Rebuilds on first use or when a flag that controls optional entries has changed since
		// the last build; the snapshot is refreshed before rebuilding so the next call sees no
		// difference.
		if (propertyDescriptors == null	|| shapeFigure.isResizable() != savedResizeableValue
				|| shapeFigure.isContentPane() != savedContentPaneValue
				|| shapeFigure.getSymbol().isContainerNode() != savedContainerValue) {
			savedResizeableValue = shapeFigure.isResizable();
			savedContentPaneValue = shapeFigure.isContentPane();
			savedContainerValue = shapeFigure.getSymbol().isContainerNode();
			propertyDescriptors = addPropertyDescriptors(new IPropertyDescriptor[]{});
		}
		return propertyDescriptors;
	}

	@Override
	public Object getPropertyValue(Object id) {
		// The id is cast to Integer, so every id handled here or passed on to the superclass must
		// be an Integer.
		switch((Integer)id){
		case 1:
			// A fresh draw2d Dimension is built from the model values, so editing it does not
			// touch the model until setPropertyValue copies it back.
			Dimension dim = new Dimension(shapeFigure.getDefaultSize().getWidth(),
				shapeFigure.getDefaultSize().getHeight());
			return new DimensionPropertySource(dim);
		case 7:
			Dimension mdim = new Dimension(shapeFigure.getMaximumSize().getWidth(),
					shapeFigure.getMaximumSize().getHeight());
			return new DimensionPropertySource(mdim);
		case 27:
			Dimension midim = new Dimension(shapeFigure.getMinimumSize().getWidth(),
					shapeFigure.getMinimumSize().getHeight());
			return new DimensionPropertySource(midim);
		case 14:
			Dimension cornerdim = new Dimension(shapeFigure.getCornerDimension().getWidth(),
					shapeFigure.getCornerDimension().getHeight());
			return new DimensionPropertySource(cornerdim);
		case 4:
			// Array layout per kind: border has 2 entries (vertical, horizontal spacing); flow has
			// 5 (orientation 0 = horizontal and 1 = vertical, minor alignment, major alignment,
			// major spacing, minor spacing); toolbar has 4 (horizontal, stretch major, stretch
			// minor as 1 = true, major spacing). Any other kind leaves the array null.
			Integer[] spValues = null;
			// layout kinds: 2 = border, 3 = flow, 4 = toolbar
			switch (layout.getKind()) {
			case 2:
				spValues =new Integer[2];
				BorderLayout bl = (BorderLayout)shapeFigure.getLayoutManager();
				spValues[0] = new Integer(bl.getVerticalSpacing());
				spValues[1] = new Integer(bl.getHorisontalSpacing());
				break;
			case 3:
				spValues = new Integer[5];
				FlowLayout fl = (FlowLayout) shapeFigure.getLayoutManager();
				if(fl.isHorisontal())
					spValues[0] = new Integer(0);
				else
					spValues[0] = new Integer(1);
				spValues[1] = new Integer(fl.getMinorAlignment());
				spValues[2] = new Integer(fl.getMajorAlignment());
				spValues[3] = new Integer(fl.getMajorSpacing());
				spValues[4] = new Integer(fl.getMinorSpacing());

			break;
			case 4:
				spValues = new Integer[4];
				ToolbarLayout tl =(ToolbarLayout)shapeFigure.getLayoutManager();
				spValues[0] = new Integer(tl.isHorizontal()? 1:0);
				spValues[1] = new Integer(tl.isStrechMajorAxis()? 1:0);
				spValues[2] = new Integer(tl.isStrechMinorAxis()? 1:0);
				spValues[3] = new Integer(tl.getMajorSpacing());
			}
			layout.setValues(spValues);
			return layout;
		case 6:
			// kindValues is indexed by the ShapeKind value, so its entries must follow the enum
			// order.
			return kindValues[shapeFigure.getKind().getValue()];
		case 28:
			// Combo boxes encode booleans as index 0 = true and 1 = false, the opposite of the
			// toolbar array where 1 means true.
			return new Integer(shapeFigure.isResizable() ? 0 : 1);
		case 29:
			return new Integer(shapeFigure.isContentPane() ? 0 : 1);

        case 30:
            return new Integer(shapeFigure.isScrollable() ? 0 : 1);
		default: return super.getPropertyValue(id);
		}
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		// The superclass handles its own ids first; ids it does not know simply fall through the
		// switch below.
		super.setPropertyValue(id,value);
		switch((Integer)id) {
		case 1:
			Dimension dim = (Dimension) value;
			vlspec.layout.Dimension vlDim = vlLayoutFactory.createDimension();
			vlDim.setWidth(dim.width);
			vlDim.setHeight(dim.height);
			// Polygon points are scaled before the new default size is stored, because
			// resizePolygon divides by the old size still held by the shape.
			if (shapeFigure.getKind() == ShapeKind.POLYGON) {
				resizePolygon(vlDim, shapeFigure.getDefaultSize());
			}
			shapeFigure.setDefaultSize(vlDim);
			break;
		case 7:
			Dimension mdim = (Dimension) value;
			vlspec.layout.Dimension  vlMDim = vlLayoutFactory.createDimension();
			vlMDim.setWidth(mdim.width);
			vlMDim.setHeight(mdim.height);
			shapeFigure.setMaximumSize(vlMDim);
			break;
		case 27:
			Dimension midim = (Dimension) value;
			vlspec.layout.Dimension  vlMiDim = vlLayoutFactory.createDimension();
			vlMiDim.setWidth(midim.width);
			vlMiDim.setHeight(midim.height);
			shapeFigure.setMinimumSize(vlMiDim);
			break;
		case 14:
			Dimension cornerdim = (Dimension) value;
			vlspec.layout.Dimension  vlCDim = vlLayoutFactory.createDimension();
			vlCDim.setWidth(cornerdim.width);
			vlCDim.setHeight(cornerdim.height);
			shapeFigure.setCornerDimension(vlCDim);
			break;
		case 4:

            // The edited provider replaces the shared one; relayout runs with the shape before the
            // values are copied, and each cast below assumes the shape's layout manager then
            // matches layout.getKind().
            layout = (LayoutProvider) value;
                Integer[] spValues = null;
                layout.relayout(shapeFigure);
                // layout kinds: 2 = border, 3 = flow, 4 = toolbar
                switch (layout.getKind()) {
                    case 2:
                        spValues = layout.getValues();
                        BorderLayout bl = (BorderLayout)shapeFigure.getLayoutManager();
                        bl.setVerticalSpacing(spValues[0]);
                        bl.setHorisontalSpacing(spValues[1]);
                    break;
                    case 3:
                        spValues = layout.getValues();
                        FlowLayout fl = (FlowLayout) shapeFigure.getLayoutManager();
                        // Orientation 0 means horizontal, matching how getPropertyValue fills the
                        // flow array.
                        if(spValues[0].intValue() == 0)
                            fl.setHorisontal(true);
                        else
                            fl.setHorisontal(false);
                        fl.setMinorAlignment(spValues[1]);
                        fl.setMajorAlignment(spValues[2]);
                        fl.setMajorSpacing(spValues[3]);
                        fl.setMinorSpacing(spValues[4]);
                    break;
                    case 4:
                        spValues = layout.getValues();
                        ToolbarLayout tl =(ToolbarLayout)shapeFigure.getLayoutManager();
                        // Toolbar flags use 1 = true, unlike the combo boxes elsewhere in this
                        // class.
                        tl.setHorizontal(spValues[0].intValue() == 1);
                        tl.setStrechMajorAxis(spValues[1].intValue() == 1);
                        tl.setStrechMinorAxis(spValues[2].intValue() == 1);
                        tl.setMajorSpacing(spValues[3]);
                    }
		break;
		case 28:
			shapeFigure.setResizable(((Integer) value).intValue() == 0);

			break;
		case 29:
            // Index 0 of the combo box means "is content pane".
            boolean isCP = ((Integer) value).intValue() == 0;
            if (isCP) {
                Shape shape;
                // Climbs parent containment constraints to the nearest PRIMARY shape, which is
                // this shape itself if it is primary; the shape or one of its ancestors must be
                // PRIMARY for the walk to end.
                for (shape = shapeFigure;
                        shape.getState() != ShapeState.PRIMARY;
                        shape = (Shape) shape.getConstraintToParent().getParent()) {}
                // Clears the flag across the whole tree below that primary shape before setting it
                // here, so after the call this shape is the only content pane in the tree;
                // reversing the order would clear the new value again.
                unsetContentPaneValues(shape);
            }
			shapeFigure.setContentPane(isCP);
			break;
        case 30:
            shapeFigure.setScrollable(((Integer) value).intValue() == 0);
            break;
		}
	}

	/**
	 * Scales every polygon point by newSize/oldSize on each axis, e.g. old 100x50 and new 200x50
	 * give factors 2 and 1, so point (10,20) becomes (20,20). The points are changed in place on
	 * the model list.
	 */
	public void resizePolygon(vlspec.layout.Dimension newDim,
			vlspec.layout.Dimension oldDim){
		Transform transform = new Transform();
		transform.setScale(((double)newDim.getWidth())/oldDim.getWidth(),
				((double)newDim.getHeight())/oldDim.getHeight());
		List<Point> list = shapeFigure.getPoints();
		Iterator<Point> it = list.iterator();
		while(it.hasNext()){
			Point p = it.next();
			org.eclipse.draw2d.geometry.Point point = new org.eclipse.draw2d.geometry.Point();
			point.x = p.getX();
			point.y = p.getY();
			point = transform.getTransformed(point);
			p.setX(point.x);
			p.setY(point.y);
		}
	}

	/**
	 * Depth-first over containment constraints, clearing the flag on each Shape child; a child
	 * that is not a Shape is skipped along with everything below it.
	 */
	private void unsetContentPaneValues(Shape shape) {
		shape.setContentPane(false);
		for (ContainmentConstraint cc: shape.getConstraintToChild()) {
			if (cc.getChild() instanceof Shape)
				unsetContentPaneValues((Shape) cc.getChild());
		}
	}

    @Override
    protected VLSpec createVLSpec() {
        // The VLSpec is reached through the shape's symbol and that symbol's alphabet.
        return shapeFigure.getSymbol().getAlphabet().getVlspec();
    }
}
