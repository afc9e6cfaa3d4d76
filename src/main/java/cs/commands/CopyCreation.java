/*
 * Builds deep copies of a shape figure layout and attaches them either inside a parent shape or on
 * a connection. Each createShapeCopy overload creates a fresh Shape and copies sizes, corner
 * dimension or polygon points, layout manager settings, border, colors and opacity value by value.
 * It then names the copy from the source in the symbol's alphabet, registers it as a figure of the
 * same symbol type, wraps it in a new ShapeFigureLayout and ties it to the parent with a
 * containment constraint. The source anchors are copied last. The overloads mainly differ in how
 * that constraint is placed.
 */
package cs.commands;

import designer.command.LayoutProvider;
import designer.model.DesignerHelper;
import designer.model.DesignerModelManager;

import java.util.Iterator;

import model.ConnectionLayout;
import model.ModelFactory;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.BorderLayout;
import vlspec.layout.Color;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.FlowLayout;
import vlspec.layout.LayoutFactory;
import vlspec.layout.LayoutKind;
import vlspec.layout.Point;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.StackLayout;
import vlspec.layout.ToolbarLayout;
import vlspec.layout.XYLayout;

public class CopyCreation {

	/**
	 * vlLayoutFactory makes the vlspec layout objects (shapes, points, colors, constraints), while
	 * layoutFactory makes the designer ShapeFigureLayout wrappers.
	 */
	private LayoutFactory vlLayoutFactory = DesignerModelManager.getVLSpecLayoutFactory();
	private ModelFactory layoutFactory = DesignerModelManager.getDesignerLayoutFactory();
	
	
	public CopyCreation() {
		
	}
	
	/**
	 * Copies the source into parent as a new child, with x and y as the position handed to the
	 * parent's constraint logic. The source shape, its symbol and alphabet, its sizes, colors and
	 * layout manager must all be non-null, since each is read without a check.
	 */
	public ShapeFigureLayout createShapeCopy(ShapeFigureLayout shapeFigureLayout, ShapeFigureLayout parentShapeFigureLayout,int x, int y) {
		Shape shape=shapeFigureLayout.getShape(),newShape=vlLayoutFactory.createShape();
		newShape.setKind(shape.getKind());
		SymbolType symbolType= shape.getSymbol();
		Alphabet alphabet= symbolType.getAlphabet();
		
		// Each size gets its own Dimension, so later edits to the copy's sizes leave the source
		// untouched; for example, a default size of 80 by 40 becomes a separate 80 by 40
		// Dimension.
		Dimension vlDim=vlLayoutFactory.createDimension();
		vlDim.setHeight(shape.getDefaultSize().getHeight());
		vlDim.setWidth(shape.getDefaultSize().getWidth());
		newShape.setDefaultSize(vlDim);
		
		Dimension vlmDim=vlLayoutFactory.createDimension();
		vlmDim.setHeight(shape.getMaximumSize().getHeight());
		vlmDim.setWidth(shape.getMaximumSize().getWidth());
		newShape.setMaximumSize(vlmDim);
		
		Dimension vlmiDim=vlLayoutFactory.createDimension();
		vlmiDim.setHeight(shape.getMinimumSize().getHeight());
		vlmiDim.setWidth(shape.getMinimumSize().getWidth());
		newShape.setMinimumSize(vlmiDim);
		
		// Only a rounded rectangle carries a corner dimension and only a polygon carries points;
		// other kinds copy neither. Polygon points are copied one by one in order, so a triangle
		// (0,0),(10,0),(5,8) gives three new Point objects with the same coordinates.
		if(shape.getKind()==ShapeKind.ROUNDED_RETANGLE){
			Dimension cornerDim=vlLayoutFactory.createDimension();
			cornerDim.setHeight(shape.getCornerDimension().getHeight());
			cornerDim.setWidth(shape.getCornerDimension().getWidth());
			newShape.setCornerDimension(cornerDim);
		}else if(shape.getKind()==ShapeKind.POLYGON){
			Point p,nP;
			
			Iterator<Point>it= shape.getPoints().iterator();
			while(it.hasNext()){
				p=it.next();
				nP=vlLayoutFactory.createPoint();
				nP.setX(p.getX());
				nP.setY(p.getY());
				
				newShape.getPoints().add(nP);
				
			}
		}
		// Dispatches on the numeric value of the layout kind. The Border, Flow and Toolbar cases
		// cast the source manager to that type to copy its spacing and alignment. A value outside
		// 0 to 4 matches no case and leaves the copy with no layout manager set here.
		switch (shape.getLayoutManager().getKind().getValue()) {
		case 0:{
			// Set new XY layout
			XYLayout xyLayout=vlLayoutFactory.createXYLayout();
			xyLayout.setKind(LayoutKind.XY);
			newShape.setLayoutManager(xyLayout);
		}
			break;
		case 1:{
			// Set new Stack layout	
			StackLayout sLayout=vlLayoutFactory.createStackLayout();
			sLayout.setKind(LayoutKind.STACK);
			newShape.setLayoutManager(sLayout);
		}
			break;
		case 2:{		
			// Set new Border layout
			BorderLayout bLayout=vlLayoutFactory.createBorderLayout();
			bLayout.setKind(LayoutKind.BORDER);
			bLayout.setHorisontalSpacing(((BorderLayout)shape.getLayoutManager()).getHorisontalSpacing());
			bLayout.setVerticalSpacing(((BorderLayout)shape.getLayoutManager()).getVerticalSpacing());
			newShape.setLayoutManager(bLayout);
		}
			break;
		case 3:{
			// Set new Flow layout
			FlowLayout fLayout=vlLayoutFactory.createFlowLayout();
			fLayout.setKind(LayoutKind.FLOW);
			fLayout.setHorisontal(((FlowLayout)shape.getLayoutManager()).isHorisontal());
			fLayout.setMajorAlignment(((FlowLayout)shape.getLayoutManager()).getMajorAlignment());
			fLayout.setMajorSpacing(((FlowLayout)shape.getLayoutManager()).getMajorSpacing());
			fLayout.setMinorAlignment(((FlowLayout)shape.getLayoutManager()).getMinorAlignment());
			fLayout.setMinorSpacing(((FlowLayout)shape.getLayoutManager()).getMinorSpacing());
			newShape.setLayoutManager(fLayout);
			
		}
			break;
		case 4:{
			// Set new Toolbar layout
			ToolbarLayout tLayout=vlLayoutFactory.createToolbarLayout();
			tLayout.setKind(LayoutKind.TOOLBAR);
			tLayout.setHorizontal(((ToolbarLayout)shape.getLayoutManager()).isHorizontal());
			tLayout.setStrechMajorAxis(((ToolbarLayout)shape.getLayoutManager()).isStrechMajorAxis());
			tLayout.setStrechMinorAxis(((ToolbarLayout)shape.getLayoutManager()).isStrechMinorAxis());
			tLayout.setMajorSpacing(((ToolbarLayout)shape.getLayoutManager()).getMajorSpacing());
			newShape.setLayoutManager(tLayout);
		}
			break;
		}
		
		
		newShape.setBorderWidth(shape.getBorderWidth());
		newShape.setBorderStyle(shape.getBorderStyle());
		// The copy is always marked SECONDARY, whatever the state of the source.
		newShape.setState(ShapeState.SECONDARY);
		newShape.setOpaque(shape.isOpaque());
		// For a source named Box the candidate is CopyOfBox; the name actually set is whatever
		// getUniqueName returns for it within the symbol's alphabet.
		String name = "CopyOf"+shape.getName();
		name = DesignerHelper.getUniqueName(alphabet, name);
		newShape.setName(name);
		// Colors are copied channel by channel into new Color objects rather than shared.
		Color bCol=vlLayoutFactory.createColor();
		bCol.setBlue(shape.getBorderColor().getBlue());
		bCol.setGreen(shape.getBorderColor().getGreen());
		bCol.setRed(shape.getBorderColor().getRed());
		newShape.setBorderColor(bCol);
		
		Color fCol=vlLayoutFactory.createColor();
		fCol.setBlue(shape.getFillColor().getBlue());
		fCol.setGreen(shape.getFillColor().getGreen());
		fCol.setRed(shape.getFillColor().getRed());
		newShape.setFillColor(fCol);
		
		ShapeFigureLayout newShapeFigureLayout = layoutFactory.createShapeFigureLayout();
		newShapeFigureLayout.setShape(newShape);
		newShapeFigureLayout.setAbstractType(symbolType);
		// The figure location is fixed at (5,5) regardless of x and y, which only reach the
		// containment constraint.
		Point figureLoc = vlLayoutFactory.createPoint();
		figureLoc.setX(5);
		figureLoc.setY(5);
		newShapeFigureLayout.setFigureLocation(figureLoc);
		// Adding the new shape to the symbol type's figure list makes it one more figure of the
		// same symbol as the source.
		symbolType.getFigure().add(newShape);
		
		ContainmentConstraint layoutConstraint = vlLayoutFactory.createContainmentConstraint();	
		// Only x and y are set; width and height stay 0, as the default Rectangle constructor
		// leaves them.
		Rectangle rectangle =new Rectangle();
		rectangle.x=x;
		rectangle.y=y;
		
		// The child index passed is the parent's current number of child constraints. With two
		// existing constraints the copy gets index 2, one past the last existing one.
		LayoutProvider.modifyConstraint(
				parentShapeFigureLayout.getShape(), 
				layoutConstraint, 
				parentShapeFigureLayout.getShape().getConstraintToChild().size(), 
				rectangle);
		
		// If modifyConstraint did not set a reference point, it defaults to (0,0) so that the
		// constraint always has one.
		if (layoutConstraint.getReferencePoint()==null) {
			final Point point = vlLayoutFactory.createPoint();
			point.setX(0);
			point.setY(0);
			layoutConstraint.setReferencePoint(point);
		}
		// Child and parent are linked only after the constraint is configured, and the new layout
		// then joins the parent's children list.
		layoutConstraint.setChild(newShape);
		layoutConstraint.setParent(parentShapeFigureLayout.getShape());
		parentShapeFigureLayout.getChildren().add(newShapeFigureLayout);
		
		// The destination layout is the first argument and the source is the second.
		copyAnchor(newShapeFigureLayout,shapeFigureLayout);
		return newShapeFigureLayout;
	}

	/**
	 * Copies the source onto a connection rather than into a shape. x and y become the
	 * constraint's reference point and position becomes its alignment value, with no
	 * LayoutProvider call.
	 */
	public ShapeFigureLayout createShapeCopy(
			ShapeFigureLayout shapeFigureLayout,
			ConnectionLayout parentShapeFigureLayout, int x, int y, int position) {
		Shape shape=shapeFigureLayout.getShape(),newShape=vlLayoutFactory.createShape();
		newShape.setKind(shape.getKind());
		SymbolType symbolType= shape.getSymbol();
		Alphabet alphabet= symbolType.getAlphabet();
		
		Dimension vlDim=vlLayoutFactory.createDimension();
		vlDim.setHeight(shape.getDefaultSize().getHeight());
		vlDim.setWidth(shape.getDefaultSize().getWidth());
		newShape.setDefaultSize(vlDim);
		
		Dimension vlmDim=vlLayoutFactory.createDimension();
		vlmDim.setHeight(shape.getMaximumSize().getHeight());
		vlmDim.setWidth(shape.getMaximumSize().getWidth());
		newShape.setMaximumSize(vlmDim);
		
		Dimension vlmiDim=vlLayoutFactory.createDimension();
		vlmiDim.setHeight(shape.getMinimumSize().getHeight());
		vlmiDim.setWidth(shape.getMinimumSize().getWidth());
		newShape.setMinimumSize(vlmiDim);
		
		if(shape.getKind()==ShapeKind.ROUNDED_RETANGLE){
			Dimension cornerDim=vlLayoutFactory.createDimension();
			cornerDim.setHeight(shape.getCornerDimension().getHeight());
			cornerDim.setWidth(shape.getCornerDimension().getWidth());
			newShape.setCornerDimension(cornerDim);
		}else if(shape.getKind()==ShapeKind.POLYGON){
			Point p,nP;
			
			Iterator<Point>it= shape.getPoints().iterator();
			while(it.hasNext()){
				p=it.next();
				nP=vlLayoutFactory.createPoint();
				nP.setX(p.getX());
				nP.setY(p.getY());
				
				newShape.getPoints().add(nP);
				
			}
		}
		switch (shape.getLayoutManager().getKind().getValue()) {
		case 0:{
			// Set new XY layout
			XYLayout xyLayout=vlLayoutFactory.createXYLayout();
			xyLayout.setKind(LayoutKind.XY);
			newShape.setLayoutManager(xyLayout);
		}
			break;
		case 1:{
			// Set new Stack layout	
			StackLayout sLayout=vlLayoutFactory.createStackLayout();
			sLayout.setKind(LayoutKind.STACK);
			newShape.setLayoutManager(sLayout);
		}
			break;
		case 2:{		
			// Set new Border layout
			BorderLayout bLayout=vlLayoutFactory.createBorderLayout();
			bLayout.setKind(LayoutKind.BORDER);
			bLayout.setHorisontalSpacing(((BorderLayout)shape.getLayoutManager()).getHorisontalSpacing());
			bLayout.setVerticalSpacing(((BorderLayout)shape.getLayoutManager()).getVerticalSpacing());
			newShape.setLayoutManager(bLayout);
		}
			break;
		case 3:{
			// Set new Flow layout
			FlowLayout fLayout=vlLayoutFactory.createFlowLayout();
			fLayout.setKind(LayoutKind.FLOW);
			fLayout.setHorisontal(((FlowLayout)shape.getLayoutManager()).isHorisontal());
			fLayout.setMajorAlignment(((FlowLayout)shape.getLayoutManager()).getMajorAlignment());
			fLayout.setMajorSpacing(((FlowLayout)shape.getLayoutManager()).getMajorSpacing());
			fLayout.setMinorAlignment(((FlowLayout)shape.getLayoutManager()).getMinorAlignment());
			fLayout.setMinorSpacing(((FlowLayout)shape.getLayoutManager()).getMinorSpacing());
			newShape.setLayoutManager(fLayout);
			
		}
			break;
		case 4:{
			// Set new Toolbar layout
			ToolbarLayout tLayout=vlLayoutFactory.createToolbarLayout();
			tLayout.setKind(LayoutKind.TOOLBAR);
			tLayout.setHorizontal(((ToolbarLayout)shape.getLayoutManager()).isHorizontal());
			tLayout.setStrechMajorAxis(((ToolbarLayout)shape.getLayoutManager()).isStrechMajorAxis());
			tLayout.setStrechMinorAxis(((ToolbarLayout)shape.getLayoutManager()).isStrechMinorAxis());
			tLayout.setMajorSpacing(((ToolbarLayout)shape.getLayoutManager()).getMajorSpacing());
			newShape.setLayoutManager(tLayout);
		}
			break;
		}
		
		
		newShape.setBorderWidth(shape.getBorderWidth());
		newShape.setBorderStyle(shape.getBorderStyle());
		newShape.setState(ShapeState.SECONDARY);
		String name = "CopyOf"+shape.getName();
		name = DesignerHelper.getUniqueName(alphabet, name);
		newShape.setName(name);
		Color bCol=vlLayoutFactory.createColor();
		bCol.setBlue(shape.getBorderColor().getBlue());
		bCol.setGreen(shape.getBorderColor().getGreen());
		bCol.setRed(shape.getBorderColor().getRed());
		newShape.setBorderColor(bCol);
		
		Color fCol=vlLayoutFactory.createColor();
		fCol.setBlue(shape.getFillColor().getBlue());
		fCol.setGreen(shape.getFillColor().getGreen());
		fCol.setRed(shape.getFillColor().getRed());
		newShape.setFillColor(fCol);
		newShape.setOpaque(shape.isOpaque());
		ShapeFigureLayout newShapeFigureLayout = layoutFactory.createShapeFigureLayout();
		newShapeFigureLayout.setShape(newShape);
		newShapeFigureLayout.setAbstractType(symbolType);
		Point figureLoc = vlLayoutFactory.createPoint();
		figureLoc.setX(5);
		figureLoc.setY(5);
		newShapeFigureLayout.setFigureLocation(figureLoc);
		symbolType.getFigure().add(newShape);
		
		ContainmentConstraint layoutConstraint = vlLayoutFactory.createContainmentConstraint();	
		Rectangle rectangle =new Rectangle();
		rectangle.x=x;
		rectangle.y=y;
		
		// Unlike the shape overload, the reference point is taken directly from the given
		// coordinates; for x=30, y=-10 the copy's constraint records (30,-10).
		final Point point = vlLayoutFactory.createPoint();
		point.setX(x);
		point.setY(y);
		
		layoutConstraint.setReferencePoint(point);
		layoutConstraint.setAlign(position);
		
		layoutConstraint.setChild(newShape);
		// The constraint's parent is the connection held by the ConnectionLayout, while the new
		// layout is added to the ConnectionLayout's own children.
		layoutConstraint.setParent(parentShapeFigureLayout.getConnection());
		parentShapeFigureLayout.getChildren().add(newShapeFigureLayout);
		
		copyAnchor(newShapeFigureLayout,shapeFigureLayout);
		return newShapeFigureLayout;
	}
	/**
	 * Appends a copy of each anchor of pastedShapeFigureLayout's shape to shapeFigureLayout's
	 * shape. Against what the parameter names suggest, the first argument is the destination and
	 * the second the source when called above.
	 */
	private void copyAnchor(ShapeFigureLayout shapeFigureLayout, ShapeFigureLayout pastedShapeFigureLayout) {
		
		Iterator<Anchor> it = pastedShapeFigureLayout.getShape().getAnchor().iterator();
		while(it.hasNext()) {
			// Kind and relative position are copied, and each new anchor is bound to the
			// destination shape through definedAt and added to its anchor list, so a source with
			// three anchors adds three. Anchors already on the destination are kept.
			Anchor copy = it.next(), newAnchor = vlLayoutFactory.createAnchor();
			newAnchor.setKind(copy.getKind());
			newAnchor.setRelativeX(copy.getRelativeX());
			newAnchor.setRelativeY(copy.getRelativeY());
			
			newAnchor.setDefinedAt(shapeFigureLayout.getShape());
			shapeFigureLayout.getShape().getAnchor().add(newAnchor);
			
			
		}
	}
}
