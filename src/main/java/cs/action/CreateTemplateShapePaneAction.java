/*
 * Offers a selection-driven action that is enabled only when exactly one edit part is selected and
 * that part understands a request of this action's own type. Running it asks that part for a
 * command and executes it through the workbench part's command stack.
 */
package cs.action;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class CreateTemplateShapePaneAction extends SelectionAction {
	
	public final static String commandType = "create template shape pane"; 
	/**
	 * This field and request are both filled in by the enablement check, so run acts on whatever
	 * the last calculateEnabled call selected.
	 */
	private EditPart selectedEditPart = null;
	
	Request request;
	
	public CreateTemplateShapePaneAction(IWorkbenchPart part) {
		super(part);
		this.setId(commandType);
		setText(commandType);
	}
	
	protected boolean calculateEnabled() {
		return caluculateExecute(getSelectedObjects());
	}

	
	protected boolean caluculateExecute(List selectedEditParts) {		
		if(selectedEditParts.size() != 1)
			return false;				
		if( !(selectedEditParts.get(0) instanceof EditPart))
			return false;
		selectedEditPart = (EditPart)selectedEditParts.get(0);
		request = new Request(getCommandType());
		
		if(selectedEditPart.understandsRequest(request) ) {
			return true;
		} else {
			return false;
		}			
		
		
	}
		
	public String getCommandType() {
		return commandType;
	}

	public void run()  {
		if(selectedEditPart != null) {			
				Command command = selectedEditPart.getCommand(request);
				// A part may understand the request yet return no command, or one that cannot run;
				// in either case nothing happens.
				if(command != null && command.canExecute()) {
					this.execute(command);
				}			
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
