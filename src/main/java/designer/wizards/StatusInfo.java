package designer.wizards;

import designer.DesignerPlugin;

import org.eclipse.core.runtime.Status;

/**
 * A status that a wizard page group changes in place: OK until an error is set.
 */
public class StatusInfo extends Status {

	/**
	 * Creates an OK status with an empty message.
	 */
	public StatusInfo() {
		super(OK, DesignerPlugin.PLUGIN_ID, ""); //$NON-NLS-1$
	}

	/**
	 * Makes this status OK again.
	 */
	public void setOK() {
		setSeverity(OK);
		setMessage(""); //$NON-NLS-1$
	}

	/**
	 * Makes this status an error with the given message.
	 */
	public void setError(String message) {
		setSeverity(ERROR);
		setMessage(message);
	}
}
