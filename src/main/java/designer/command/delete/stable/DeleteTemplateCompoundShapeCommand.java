package designer.command.delete.stable;

import designer.command.designer.DeleteShapeFigureCommand;

/**
 * Deletes the shape of a template pane with the figures nested in it; the pane stays, empty.
 * Copies of the template placed on connections are their own shapes and stay.
 */
public class DeleteTemplateCompoundShapeCommand extends DeleteShapeFigureCommand {
}
