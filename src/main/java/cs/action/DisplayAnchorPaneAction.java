/*
 * Provides a check-box action that toggles the anchor pane of a single selected compound shape
 * figure edit part. The enablement check caches that part and syncs the checked state with whether
 * its pane is showing. run then shows or erases the pane on the cached part.
 */
package cs.action;

import cs.parts.graphical.CompoundShapeFigureEditPart;

import designer.model.DesignerHelper;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPart;

public class DisplayAnchorPaneAction extends SelectionAction{ 	
	private final String commandType = DesignerHelper.DISPLAY_ANCHOR_PANE_ACTION;
	private CompoundShapeFigureEditPart compoundShapeFigureEditPart = null;	
		
	
	public DisplayAnchorPaneAction(IWorkbenchPart part) {
		super(part,IAction.AS_CHECK_BOX);		
		setChecked(false);
		setId(commandType);
		setText(commandType);
	}

	
	protected boolean calculateEnabled() {
		// When the selection qualifies, the test refreshes the cached part before that part's pane
		// state sets the check mark.
		boolean b = caluculateExecute(getSelectedObjects());	
		
		if(compoundShapeFigureEditPart != null ) {
			setChecked( compoundShapeFigureEditPart.isShowingAnchorPane() );
		}
		return b;		
	}

	
	protected boolean caluculateExecute(List selectedEditParts) {		
		if(selectedEditParts.size() != 1)
			return false;				
		if( !(selectedEditParts.get(0) instanceof CompoundShapeFigureEditPart))
			return false;
		compoundShapeFigureEditPart =  (CompoundShapeFigureEditPart)selectedEditParts.get(0);
		Request request = new Request(getCommandType());
		if(compoundShapeFigureEditPart.understandsRequest(request) )
			return true;
		else
			return false;
		
	}
		
	public String getCommandType() {
		return commandType;
	}

	public void run()  {
		
		// The toggle reads the part's own pane state rather than the action's checked flag.
		if(!compoundShapeFigureEditPart.isShowingAnchorPane()) {
			compoundShapeFigureEditPart.showAnchorPane();			
		} else {
			compoundShapeFigureEditPart.eraseAnchorPane();
		}		
	}

	@Override
	protected void init() {
		super.init();
		setText(getCommandType());
		setToolTipText(getCommandType());
		
		this.setId(getCommandType());
		setEnabled(false);
		
	}

}
