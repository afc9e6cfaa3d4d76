/*
 * Creates the implementation objects of the classes of `model`. `create` maps an EClass's
 * classifier id to one of the typed create methods, and the class of each new object comes from
 * the package's singleton. `init` returns the factory held by the built and registered package.
 */
package model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import model.ConnectionLayout;
import model.LayoutContainer;
import model.LinkLayout;
import model.ModelFactory;
import model.ModelPackage;
import model.ShapeFigureLayout;
import vlspec.impl.BaseFactoryImpl;

/**
 * The factory of <code>model</code>: creates the implementation classes.
 */
public class ModelFactoryImpl extends BaseFactoryImpl implements ModelFactory {

	/** Returns the factory of the registered package. */
	public static ModelFactory init() {
		// Goes through the package's `init`, so the package is built and registered before its
		// factory is returned.
		return (ModelFactory) ModelPackageImpl.init().getEFactoryInstance();
	}

	@Override
	public EObject create(EClass eClass) {
		// Ids 1 (LayoutElement) and 5 (FigureKind) have no case and fall to the base factory.
		switch (eClass.getClassifierID()) {
		case ModelPackage.LAYOUT_CONTAINER:
			return createLayoutContainer();
		case ModelPackage.SHAPE_FIGURE_LAYOUT:
			return createShapeFigureLayout();
		case ModelPackage.CONNECTION_LAYOUT:
			return createConnectionLayout();
		case ModelPackage.LINK_LAYOUT:
			return createLinkLayout();
		default:
			return super.create(eClass);
		}
	}

	public LayoutContainer createLayoutContainer() {
		return new LayoutContainerImpl();
	}

	public ShapeFigureLayout createShapeFigureLayout() {
		return new ShapeFigureLayoutImpl();
	}

	public ConnectionLayout createConnectionLayout() {
		return new ConnectionLayoutImpl();
	}

	public LinkLayout createLinkLayout() {
		return new LinkLayoutImpl();
	}
}
