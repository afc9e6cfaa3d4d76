package cs.properties;

import cs.wizards.ChangeLayoutWizardPage;

import designer.command.LayoutProvider;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.PropertyDescriptor;

import vlspec.layout.LayoutKind;

/**
 * Descriptor of a shape's layout manager property whose value is a {@link LayoutProvider},
 * edited in the change-layout wizard.
 */
public class LayoutPropertyDescriptor extends PropertyDescriptor {

	private static final LabelProvider LABELS = new LabelProvider() {
		public String getText(Object element) {
			return LayoutKind.get(((LayoutProvider) element).getKind()).getName();
		}
	};

	/**
	 * @param layout the shape's layout when the descriptor is made; the wizard starts from the
	 *            property's current value, which replaces it after a change
	 */
	public LayoutPropertyDescriptor(Object id, String displayName, LayoutProvider layout) {
		super(id, displayName);
		setLabelProvider(LABELS);
	}

	/**
	 * @return a cell editor that opens the change-layout wizard on the current value and gives
	 *         the wizard's new layout provider on Finish
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		return new DialogCellEditor(parent) {
			protected Object openDialogBox(Control cellEditorWindow) {
				final ChangeLayoutWizardPage page = new ChangeLayoutWizardPage(
						(LayoutProvider) getValue());
				final LayoutProvider[] result = new LayoutProvider[1];
				Wizard wizard = new Wizard() {
					public boolean performFinish() {
						result[0] = page.getLayoutProvider();
						return true;
					}
				};
				wizard.setWindowTitle("change layout"); //$NON-NLS-1$
				wizard.addPage(page);
				new WizardDialog(cellEditorWindow.getShell(), wizard).open();
				return result[0];
			}

			protected void updateContents(Object value) {
				super.updateContents(value == null ? null : LABELS.getText(value));
			}
		};
	}
}
