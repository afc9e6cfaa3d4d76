package designer.action;

import designer.parts.AbstractProjectTreeEditPart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Edits the text of a tree part's item in place. A new value that the validator accepts goes as
 * a direct edit request to the part, and the command it answers runs on the command stack; a
 * refused value leaves the name as it was.
 */
public class TreeEditingManager {

	private AbstractProjectTreeEditPart part;

	private ICellEditorValidator validator;

	private TextCellEditor cellEditor;

	private TreeEditor treeEditor;

	/**
	 * @param part the part whose item is edited
	 * @param validator checks the new text
	 */
	public TreeEditingManager(AbstractProjectTreeEditPart part, ICellEditorValidator validator) {
		this.part = part;
		this.validator = validator;
	}

	/**
	 * Shows a text editor over the part's tree item, holding the item's text.
	 */
	public void show() {
		TreeItem item = (TreeItem) part.getWidget();
		cellEditor = new TextCellEditor(item.getParent());
		cellEditor.setValidator(validator);
		cellEditor.setValue(item.getText());
		cellEditor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				commit();
			}

			public void cancelEditor() {
				bringDown();
			}

			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		});
		treeEditor = new TreeEditor(item.getParent());
		treeEditor.grabHorizontal = true;
		treeEditor.setEditor(cellEditor.getControl(), item);
		cellEditor.activate();
		cellEditor.setFocus();
	}

	private void commit() {
		if (cellEditor.isDirty() && cellEditor.isValueValid()) {
			DirectEditRequest request = new DirectEditRequest();
			request.setCellEditor(cellEditor);
			Command command = part.getCommand(request);
			if (command != null && command.canExecute())
				part.getViewer().getEditDomain().getCommandStack().execute(command);
		}
		bringDown();
	}

	private void bringDown() {
		treeEditor.dispose();
		cellEditor.dispose();
	}
}
