package model.impl;

import java.util.List;

import org.eclipse.emf.common.util.EList;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.LayoutElement;
import model.ModelPackage;
import model.ShapeFigureLayout;
import vlspec.VLSpec;
import vlspec.impl.ModelObjectImpl;
import vlspec.layout.CompartmentFigure;

/**
 * The implementation of {@link LayoutContainer}; its features are kept in EMF's reflective storage.
 */
public class LayoutContainerImpl extends ModelObjectImpl implements LayoutContainer {

	/** Creates an object of the class LayoutContainer. */
	public LayoutContainerImpl() {
		super(ModelPackage.eINSTANCE.getLayoutContainer());
	}

	public EList<LayoutElement> getLayoutElements() {
		return list("layoutElements"); //$NON-NLS-1$
	}

	public VLSpec getVlspec() {
		return (VLSpec) get("vlspec"); //$NON-NLS-1$
	}

	public void setVlspec(VLSpec value) {
		set("vlspec", value); //$NON-NLS-1$
	}

	public LayoutElement getLayoutElement(LayoutElement parent, CompartmentFigure figure) {
		return find(parent == null ? getLayoutElements() : parent.getChildren(), figure, parent == null);
	}

	/** Searches <code>elements</code>, and their children at any depth when <code>deep</code>. */
	private static LayoutElement find(List<LayoutElement> elements, CompartmentFigure figure, boolean deep) {
		for (LayoutElement element : elements) {
			Object shown = element instanceof ShapeFigureLayout ? ((ShapeFigureLayout) element).getShape()
					: element instanceof ConnectionLayout ? ((ConnectionLayout) element).getConnection() : null;
			LayoutElement found = shown != null && shown == figure ? element
					: deep ? find(element.getChildren(), figure, true) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
