package cs.parts.policies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Selection of an anchor marker: one move handle around the marker and no resize handles, which
 * would cover so small a figure.
 */
public class AnchorSelectionEditPolicy extends NonResizableEditPolicy {

	@Override
	protected List<MoveHandle> createSelectionHandles() {
		List<MoveHandle> list = new ArrayList<MoveHandle>();
		list.add(new MoveHandle((GraphicalEditPart) getHost()));
		return list;
	}
}
