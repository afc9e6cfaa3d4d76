package designer.parts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * The part of a model that the layout view does not draw: an empty figure without policies.
 */
public class TemporerEditPart extends AbstractGraphicalEditPart {

	@Override
	protected IFigure createFigure() {
		return new Figure();
	}

	@Override
	protected void createEditPolicies() {
	}
}
