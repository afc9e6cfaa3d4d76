/*
 * Creation request whose only addition is a constructor that sets the request type.
 */
package cs.request;

import org.eclipse.gef.requests.CreateRequest;

public class DropDesignerFigureRequest extends CreateRequest {
	
	public DropDesignerFigureRequest () {
		super();
	}

	public DropDesignerFigureRequest(String type) {
		setType(type);
	}

}
