package cs.commands;

import designer.model.DesignerHelper;

import org.eclipse.emf.ecore.util.EcoreUtil;

import vlspec.layout.Text;

/**
 * Places a copy of a dragged text on the connection of a connection layout, at its source,
 * target or middle; the copy belongs to the same attribute type.
 */
public class DropTextFromTextConnectionCommand extends DropTextFigureFromAttributeOnConnectionCommand {

	private Text copyText;

	/**
	 * @return a copy of the dragged text (font, colours, border, size) with a name of its own
	 */
	@Override
	protected Text createText() {
		Text text = EcoreUtil.copy(copyText);
		text.setName(DesignerHelper.getUniqueName(attributeType.getSymbolType().getAlphabet(),
				"CopyOf" + copyText.getName())); //$NON-NLS-1$
		return text;
	}

	/**
	 * @param copyText
	 *            the dragged text
	 */
	public void setCopyText(Text copyText) {
		this.copyText = copyText;
		attributeType = copyText.getAttributeType();
	}
}
