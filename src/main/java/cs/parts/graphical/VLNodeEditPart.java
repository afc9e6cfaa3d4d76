/*
 * Node edit part that can also report the model anchor at a request's location.
 */
package cs.parts.graphical;

import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

import vlspec.layout.Anchor;

public interface VLNodeEditPart extends NodeEditPart{
	Anchor getVLAnchor(Request request);
}
