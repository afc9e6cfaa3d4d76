package cs.commands;

import designer.command.LayoutProvider;
import designer.command.ModelChangeCommand;
import designer.model.DesignerHelper;
import designer.model.DesignerModelManager;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

import vlspec.abstractsyntax.AttributeType;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.Font;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Shape;
import vlspec.layout.Text;

/**
 * Makes a text figure of an attribute type in a shape, at the drop location.
 */
public class DropTextFigureFromAttributeCommand extends ModelChangeCommand {

	private AttributeType attributeType;

	private Shape parentShape;

	private Rectangle rectangle;

	/**
	 * @param label
	 *            the label of the command
	 */
	public DropTextFigureFromAttributeCommand(String label) {
		super(label);
	}

	/**
	 * Creates the text and attaches it to the shape by a constraint for the shape's layout.
	 */
	@Override
	public void execute() {
		Text text = createText(attributeType);
		text.setMinimumSize(dimension(rectangle.width, rectangle.height));
		ContainmentConstraint constraint = DesignerModelManager.getVLSpecLayoutFactory()
				.createContainmentConstraint();
		LayoutProvider.modifyConstraint(parentShape, constraint,
				parentShape.getConstraintToChild().size(), rectangle);
		constraint.setChild(text);
		add(attributeType.getText(), text);
		add(parentShape.getConstraintToChild(), constraint);
	}

	/**
	 * @return a new text of the attribute type, not yet added to it: named after the attribute, in
	 *         a black plain font, without border and fill
	 */
	static Text createText(AttributeType attributeType) {
		LayoutFactory factory = DesignerModelManager.getVLSpecLayoutFactory();
		Text text = factory.createText();
		text.setName(DesignerHelper.getUniqueName(attributeType.getSymbolType().getAlphabet(),
				attributeType.getName() + "Text")); //$NON-NLS-1$
		Font font = factory.createFont();
		font.setName("Tahoma"); //$NON-NLS-1$
		font.setHeight(10);
		font.setStyle(SWT.NORMAL);
		text.setFont(font);
		text.setFontColor(grey(0));
		text.setBorderColor(grey(0));
		text.setFillColor(grey(255));
		text.setBorderStyle(SWT.LINE_SOLID);
		text.setMinimumSize(dimension(-1, -1));
		return text;
	}

	/**
	 * @param attributeType
	 *            the dropped attribute type
	 */
	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
	}

	/**
	 * @param parentShape
	 *            the shape that gets the text
	 */
	public void setParentShape(Shape parentShape) {
		this.parentShape = parentShape;
	}

	/**
	 * @param rectangle
	 *            the drop location; the size is the text's (-1 for its preferred size)
	 */
	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}
}
