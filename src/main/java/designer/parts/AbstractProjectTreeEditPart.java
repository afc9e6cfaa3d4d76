package designer.parts;

import cs.action.CreateTemplateShapePaneAction;
import cs.parts.tree.ContextTreeEditPart;

import designer.DesignerPlugin;
import designer.action.TreeEditingManager;
import designer.command.designer.CreateTemplateShapePaneCommand;
import designer.viewers.ITViewer;

import java.util.ArrayList;
import java.util.List;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.LayoutElement;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;

/**
 * Base of the parts of the editor's tree. Each part is an EMF adapter on its model; activation
 * attaches it and registers the part in the viewer's map of references, deactivation undoes
 * both.
 */
public abstract class AbstractProjectTreeEditPart extends AbstractTreeEditPart implements
		Adapter, ContextTreeEditPart, ISynchronizerEditPart {

	/** Edits the part's name in place; built by the part on its first direct edit. */
	protected TreeEditingManager manager;

	private LayoutContainer layoutModel;

	private Notifier target;

	private IPropertySource propertySource;

	/**
	 * @param model the model of the part
	 * @param layoutModel the layout container of the edited file
	 */
	public AbstractProjectTreeEditPart(Object model, LayoutContainer layoutModel) {
		super(model);
		this.layoutModel = layoutModel;
	}

	public void activate() {
		if (isActive())
			return;
		((Notifier) getModel()).eAdapters().add(this);
		registerEditPart();
		super.activate();
	}

	public void deactivate() {
		if (!isActive())
			return;
		((Notifier) getModel()).eAdapters().remove(this);
		unregisterEditPart();
		super.deactivate();
	}

	/**
	 * A direct edit request renames the part in place.
	 */
	public void performRequest(Request request) {
		if (RequestConstants.REQ_DIRECT_EDIT.equals(request.getType()))
			performDirectEdit();
		else
			super.performRequest(request);
	}

	/**
	 * A part that understands the request to create a template shape pane (the tree part of a
	 * connection layout) answers it with the command that adds the pane.
	 */
	public Command getCommand(Request request) {
		if (CreateTemplateShapePaneAction.commandType.equals(request.getType())
				&& understandsRequest(request)) {
			CreateTemplateShapePaneCommand command = new CreateTemplateShapePaneCommand();
			command.setConnectionLayout((ConnectionLayout) getModel());
			return command;
		}
		return super.getCommand(request);
	}

	/** Starts the in-place edit of the part's name. */
	protected abstract void performDirectEdit();

	/** @return the property source shown for this part, or null */
	protected abstract IPropertySource createPropertySource();

	/** @return the model element that the part names, or null */
	public abstract ModelElement getModelElement();

	/**
	 * @return the property source of this part, created once
	 */
	public IPropertySource getPropertySource() {
		if (propertySource == null)
			propertySource = createPropertySource();
		return propertySource;
	}

	/**
	 * @return the object that dragging this part carries, null for a part that carries none
	 */
	public ModelElement getDrugedObject() {
		return null;
	}

	/**
	 * Opens the part's layout on a double-click; a part without a layout of its own opens none.
	 */
	public void handleMouse(int viewerState) {
	}

	/**
	 * @return the parent part, when it is a context part
	 */
	public ContextTreeEditPart getParentContextTreeEditPart() {
		if (getParent() instanceof ContextTreeEditPart)
			return (ContextTreeEditPart) getParent();
		return null;
	}

	/**
	 * @return the context of the parent context part, null at the top of the tree
	 */
	public Object getContext() {
		ContextTreeEditPart parent = getParentContextTreeEditPart();
		return parent == null ? null : parent.getContext();
	}

	/**
	 * @return the figure kind value of the layout element that this part belongs to (it picks
	 *         the shape or the connection palette), -1 above the layouts
	 */
	public int getPaletteRootType() {
		if (getModel() instanceof LayoutElement)
			return ((LayoutElement) getModel()).getFigureKind().getValue();
		ContextTreeEditPart parent = getParentContextTreeEditPart();
		return parent == null ? -1 : parent.getPaletteRootType();
	}

	/**
	 * @param path the path of one of the plug-in's icons ("icons/...")
	 * @return the icon's image, loaded once and shared; JFace's image registry disposes it
	 */
	protected static Image getSharedImage(String path) {
		ImageRegistry registry = JFaceResources.getImageRegistry();
		String key = DesignerPlugin.PLUGIN_ID + '/' + path;
		if (registry.getDescriptor(key) == null)
			registry.put(key, ImageDescriptor.createFromFile(DesignerPlugin.class, path));
		return registry.get(key);
	}

	public ITViewer getITViewer() {
		return (ITViewer) getViewer();
	}

	public void registerEditPart() {
	}

	public void unregisterEditPart() {
	}

	public List<Object> getKeys() {
		return new ArrayList<Object>();
	}

	/**
	 * @return the layout container of the edited file
	 */
	public LayoutContainer getLayoutContainer() {
		return layoutModel;
	}

	public void notifyChanged(Notification notification) {
	}

	public Notifier getTarget() {
		return target;
	}

	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	public boolean isAdapterForType(Object type) {
		return type.equals(getModel().getClass());
	}
}
