package designer.command;

import designer.model.DesignerModelManager;

import java.util.ArrayList;
import java.util.List;

import model.LayoutElement;
import model.ShapeFigureLayout;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.Color;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Connection;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Dimension;
import vlspec.layout.Point;
import vlspec.layout.Shape;

/**
 * A command whose execute makes its changes of the attached model through {@link #set},
 * {@link #add} and {@link #remove}. They are recorded, so undo reverts them in reverse order and
 * redo makes them again. Objects that are new and not yet in the model are filled directly.
 */
public abstract class ModelChangeCommand extends Command {

	/** The changes made by execute, in their order. */
	private List<Change> changes = new ArrayList<Change>();

	/**
	 * @param label
	 *            the label of the command
	 */
	protected ModelChangeCommand(String label) {
		super(label);
	}

	/**
	 * Sets a single-valued feature of a model object.
	 * 
	 * @param feature
	 *            the name of the feature in the model
	 */
	protected void set(EObject owner, String feature, Object value) {
		Change change = new Change();
		change.owner = owner;
		change.feature = owner.eClass().getEStructuralFeature(feature);
		change.oldValue = owner.eGet(change.feature);
		change.value = value;
		record(change);
	}

	/**
	 * Adds an object at the end of a model list.
	 */
	protected void add(EList<?> list, Object item) {
		record(listChange(list, list.size(), item, true));
	}

	/**
	 * Records an addition to a model list that has already been made.
	 */
	protected void added(EList<?> list, Object item) {
		changes.add(listChange(list, list.indexOf(item), item, true));
	}

	/**
	 * Removes an object from a model list; a list without it is left alone.
	 */
	protected void remove(EList<?> list, Object item) {
		int index = list.indexOf(item);
		if (index >= 0)
			record(listChange(list, index, item, false));
	}

	/**
	 * Takes a shape or a connection out of its symbol together with every figure nested in it,
	 * the layout elements of these figures under the given layout, and their anchors out of every
	 * connection of the alphabet.
	 * 
	 * @param layout
	 *            the layout element of the figure
	 */
	protected void removeFigure(CompartmentFigure figure, LayoutElement layout) {
		Alphabet alphabet = figure.getSymbol().getAlphabet();
		List<EObject> figures = new ArrayList<EObject>();
		figures.add(figure);
		collectNested(figure, figures);
		for (LayoutElement child : new ArrayList<LayoutElement>(layout.getChildren())) {
			if (child instanceof ShapeFigureLayout
					&& figures.contains(((ShapeFigureLayout) child).getShape()))
				remove(layout.getChildren(), child);
		}
		for (EObject f : figures) {
			if (f instanceof Shape) {
				for (Anchor anchor : ((Shape) f).getAnchor())
					removeFromConnections(anchor, alphabet);
			}
			// a shape lies in its symbol's figures, a text in its attribute type's texts
			remove((EList<?>) f.eContainer().eGet(f.eContainmentFeature()), f);
		}
	}

	/**
	 * Takes an anchor out of the begin and end anchors of every connection of the alphabet.
	 */
	protected void removeFromConnections(Anchor anchor, Alphabet alphabet) {
		for (SymbolType symbol : alphabet.getSymbolType()) {
			for (CompartmentFigure f : symbol.getFigure()) {
				if (f instanceof Connection) {
					remove(((Connection) f).getBeginAnchor(), anchor);
					remove(((Connection) f).getEndAnchor(), anchor);
				}
			}
		}
	}

	/**
	 * @return a new model point
	 */
	protected static Point point(int x, int y) {
		Point p = DesignerModelManager.getVLSpecLayoutFactory().createPoint();
		p.setX(x);
		p.setY(y);
		return p;
	}

	/**
	 * @return a new model dimension
	 */
	protected static Dimension dimension(int width, int height) {
		Dimension d = DesignerModelManager.getVLSpecLayoutFactory().createDimension();
		d.setWidth(width);
		d.setHeight(height);
		return d;
	}

	/**
	 * @return a new model colour of the given grey value (0 black, 255 white)
	 */
	protected static Color grey(int value) {
		Color c = DesignerModelManager.getVLSpecLayoutFactory().createColor();
		c.setRed(value);
		c.setGreen(value);
		c.setBlue(value);
		return c;
	}

	private void collectNested(CompartmentFigure parent, List<EObject> figures) {
		for (ContainmentConstraint constraint : parent.getConstraintToChild()) {
			figures.add(constraint.getChild());
			if (constraint.getChild() instanceof Shape)
				collectNested((Shape) constraint.getChild(), figures);
		}
	}

	/**
	 * Makes the recorded changes again.
	 */
	@Override
	public void redo() {
		for (Change change : changes)
			change.apply();
	}

	/**
	 * Reverts the recorded changes, the last first.
	 */
	@Override
	public void undo() {
		for (int i = changes.size() - 1; i >= 0; i--)
			changes.get(i).revert();
	}

	@SuppressWarnings("unchecked")
	private Change listChange(EList<?> list, int index, Object item, boolean adding) {
		Change change = new Change();
		change.list = (EList<Object>) list;
		change.index = index;
		change.value = item;
		change.adding = adding;
		return change;
	}

	private void record(Change change) {
		changes.add(change);
		change.apply();
	}

	/**
	 * One change: a feature set (owner, feature) or an addition or removal at a list's index.
	 */
	private static class Change {
		EObject owner;
		EStructuralFeature feature;
		Object oldValue;
		EList<Object> list;
		int index;
		boolean adding;
		Object value;

		void apply() {
			if (list == null)
				owner.eSet(feature, value);
			else if (adding)
				list.add(index, value);
			else
				list.remove(index);
		}

		void revert() {
			if (list == null)
				owner.eSet(feature, oldValue);
			else if (adding)
				list.remove(index);
			else
				list.add(index, value);
		}
	}
}
