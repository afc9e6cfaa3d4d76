/*
 * Handles palette template drops onto a GEF viewer and picks the request type by whether the
 * viewer shows a connection layout. createTargetRequest builds either a figure drop request or a
 * label-on-connection request, and updateTargetRequest keeps its location at the drop point. drop
 * lets the superclass perform the drop first; in connection view it then hands control to a
 * creation tool that connects the new figure to the connection.
 */
package cs.action;

import cs.request.DropDesignerFigureRequest;
import cs.request.DropLabelOnConnectionCreationRequest;
import cs.tools.ConnectFigureToConnectionCreationTool;

import designer.listener.TemplateTransferDropTargetListener;
import designer.model.DesignerHelper;

import model.ConnectionLayout;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetEvent;

public class DesignerTransferDropTargetListner extends TemplateTransferDropTargetListener {

	
	EditPartViewer viewer;
	/**
	 * createTargetRequest sets this to true when the viewer's contents model is a
	 * ConnectionLayout; nothing in this class sets it back to false.
	 */
	private boolean isConnectionView = false;

	EditPart part;

	public DesignerTransferDropTargetListner(EditPartViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	protected CreationFactory getFactory(Object template) {
		
		return new DropFactory(template) ;

	}

	public void dragStart(DragSourceEvent event) {
		Request req = new Request(DesignerHelper.DRUG_D_ACTION);

		// Only the first selected edit part decides. doit is set to true when that part
		// understands the drag request and is left unchanged otherwise.
		Object obj = getViewer().getSelectedEditParts().get(0);
		if (!(obj instanceof EditPart))
			return;

		EditPart part = (EditPart) obj;
		if (!part.understandsRequest(req))
			return;

		event.doit = true;

	}

	protected Request createTargetRequest() {
		if(viewer != null)
			if(viewer.getContents() != null)
			{
				Object obj = viewer.getContents().getModel();
				System.out.println(obj);
				if(obj != null)
					if(obj instanceof ConnectionLayout) 
						isConnectionView = true;
			}
		
		CreateRequest request = null;
		
		if(!isConnectionView) {
		
		 request = new DropDesignerFigureRequest(
		 DesignerHelper.DROP_D_ACTION);
		 request.setFactory(getFactory(TemplateTransfer.getInstance().getTemplate()));
	
		} else {
			
			request = new DropLabelOnConnectionCreationRequest(RequestConstants.REQ_OPEN);
			request.setFactory(getFactory(TemplateTransfer.getInstance().getTemplate()));
		}
		return request;
	}

	protected void updateTargetRequest() {
		((CreateRequest) getTargetRequest()).setLocation(getDropLocation());
	}

	@Override
	public void drop(DropTargetEvent event) {
		
		// The target part is resolved and captured before super.drop, so the tool below receives
		// the same part whose command it wraps.
		updateTargetEditPart();
		EditPart part = getTargetEditPart();
		super.drop(event);
		if(isConnectionView)
		{
			CreateRequest req = (CreateRequest)getTargetRequest();
			ConnectFigureToConnectionCreationTool tool = 
			new ConnectFigureToConnectionCreationTool(
					getFactory(TemplateTransfer.getInstance().getTemplate()),
					req.getLocation(),
					part.getCommand(req),
					part);
			getViewer().getEditDomain().setActiveTool(tool);
		}

	}

}
