package designer.command.designer;

import designer.command.ModelChangeCommand;
import designer.model.DesignerModelManager;

import model.ConnectionLayout;
import model.FigureKind;
import model.ShapeFigureLayout;

/**
 * Adds a template shape pane to a connection layout: a template ShapeFigureLayout of the
 * connection's abstract type, in which a shape to be placed on the connection is drawn.
 */
public class CreateTemplateShapePaneCommand extends ModelChangeCommand {

	private ConnectionLayout connectionLayout;

	public CreateTemplateShapePaneCommand() {
		super("create template shape pane"); //$NON-NLS-1$
	}

	/**
	 * @param connectionLayout the layout that gets the pane
	 */
	public void setConnectionLayout(ConnectionLayout connectionLayout) {
		this.connectionLayout = connectionLayout;
	}

	public void execute() {
		ShapeFigureLayout pane = DesignerModelManager.getDesignerLayoutFactory()
				.createShapeFigureLayout();
		pane.setTemplate(true);
		pane.setFigureKind(FigureKind.SHAPE_FIGURE);
		pane.setAbstractType(connectionLayout.getAbstractType());
		add(connectionLayout.getChildren(), pane);
	}
}
