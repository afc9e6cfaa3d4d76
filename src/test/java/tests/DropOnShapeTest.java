/*
 * Drops objects dragged from the tree onto a shape in the node layout view, and checks which drops
 * are refused and what the accepted ones add. Each drag is set up by putting the object into GEF's
 * TemplateTransfer before the request or the drop listener is built. outerPart must run first: it
 * opens the view, creates a rectangle with a nested ellipse, and stores both in the fields.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tests.LayoutViewFixture.create;

import cs.action.DropFactory;
import cs.request.DropDesignerFigureRequest;

import designer.model.DesignerHelper;

import model.LayoutElement;
import model.ShapeFigureLayout;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.junit.After;
import org.junit.Test;

import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Shape;
import vlspec.layout.ShapeKind;
import vlspec.layout.ShapeState;
import vlspec.layout.Text;

/**
 * Shapes, attribute types and texts dragged from the tree onto a shape in a layout view.
 */
public class DropOnShapeTest {

	private LayoutViewFixture f = new LayoutViewFixture();

	private Shape outer;

	private Shape inner;

	@After
	public void dispose() {
		f.dispose();
		// TemplateTransfer is a shared singleton, so the dragged object is cleared so it does not
		// carry into the next test.
		TemplateTransfer.getInstance().setTemplate(null);
	}

	/** Node's shape with a nested shape, shown in the layout view. */
	private EditPart outerPart() {
		f.show(f.nodeLayout);
		// A 150x100 rectangle at (40,30), then a 30x20 ellipse at (60,50) inside it, which becomes
		// the outer shape's first constraint.
		f.execute(f.contents(), create(Shape.class, ShapeKind.RECTANGLE, 40, 30, 150, 100));
		outer = f.nodeLayout.getShape();
		f.execute(f.part(outer), create(Shape.class, ShapeKind.ELLIPSE, 60, 50, 30, 20));
		inner = (Shape) outer.getConstraintToChild().get(0).getChild();
		return f.part(outer);
	}

	private DropDesignerFigureRequest drop(Object dragged, int x, int y) {
		// The factory and the transfer template are both set, as for a drag from the tree.
		TemplateTransfer.getInstance().setTemplate(dragged);
		DropDesignerFigureRequest request = new DropDesignerFigureRequest(DesignerHelper.DROP_D_ACTION);
		request.setFactory(new DropFactory(dragged));
		request.setLocation(new Point(x, y));
		return request;
	}

	@Test
	public void dropShapePlacesACopyAndRefusesOtherSymbolsItselfAndAncestors() {
		EditPart part = outerPart();
		Shape other = LayoutFactory.eINSTANCE.createShape();
		f.edge.getFigure().add(other);
		// A shape of another symbol and the host shape itself are refused both by
		// understandsRequest and by the drop listener, which returns null.
		assertFalse(part.understandsRequest(drop(other, 100, 70)));
		assertFalse(part.understandsRequest(drop(outer, 100, 70)));
		assertNull(f.dropCommand(part, outer, 100, 70));
		assertNull(f.dropCommand(part, other, 100, 70));

		// The nested ellipse, of the same symbol, is accepted.
		assertTrue(part.understandsRequest(drop(inner, 100, 70)));
		assertTrue(f.dropCommand(part, inner, 100, 70).canExecute());
		f.execute(part, drop(inner, 100, 70));
		// The copy becomes the second constraint: a SECONDARY ellipse named after the original, at
		// x 60 for a drop at x 100 on the outer shape at x 40, with a ShapeFigureLayout of its own
		// after the inner one.
		ContainmentConstraint constraint = outer.getConstraintToChild().get(1);
		Shape copy = (Shape) constraint.getChild();
		assertEquals(ShapeState.SECONDARY, copy.getState());
		assertEquals(ShapeKind.ELLIPSE, copy.getKind());
		assertEquals("CopyOf" + inner.getName(), copy.getName()); //$NON-NLS-1$
		assertEquals(60, constraint.getReferencePoint().getX());
		assertSame(copy, ((ShapeFigureLayout) f.nodeLayout.getChildren().get(1)).getShape());
		assertNotNull(f.part(constraint));
		// Undo removes the constraint, the layout and the symbol's figure together.
		f.undo();
		assertEquals(1, outer.getConstraintToChild().size());
		assertEquals(1, f.nodeLayout.getChildren().size());
		assertFalse(f.symbol.getFigure().contains(copy));
		f.redo();
		assertSame(copy, outer.getConstraintToChild().get(1).getChild());

		// in the view of the nested shape, its ancestor is refused
		LayoutElement innerLayout = f.nodeLayout.getChildren().get(0);
		// The view is reopened on the inner shape's layout, where the outer shape is an ancestor
		// of the host.
		f.show(innerLayout);
		assertFalse(f.part(inner).understandsRequest(drop(outer, 10, 10)));
		assertNull(f.dropCommand(f.part(inner), outer, 10, 10));
	}

	@Test
	public void dropAttributeOrTextMakesATextFigure() {
		EditPart part = outerPart();
		// Dropping the attribute at (140,110) gives a Text of it at x 100, which is 140 minus the
		// outer shape's x of 40.
		f.execute(part, drop(f.label, 140, 110));
		ContainmentConstraint constraint = outer.getConstraintToChild().get(1);
		Text text = (Text) constraint.getChild();
		assertSame(f.label, text.getAttributeType());
		assertEquals(100, constraint.getReferencePoint().getX());
		assertNotNull(text.getFont());
		assertNotNull(f.part(constraint));

		// Dropping that Text again makes a second Text of the same attribute under a different
		// name.
		f.execute(part, drop(text, 50, 40));
		Text second = (Text) outer.getConstraintToChild().get(2).getChild();
		assertSame(f.label, second.getAttributeType());
		assertFalse(second.getName().equals(text.getName()));
		// Two undos remove both texts, and the attribute then lists none.
		f.undo();
		f.undo();
		assertEquals(1, outer.getConstraintToChild().size());
		assertTrue(f.label.getText().isEmpty());
	}
}
