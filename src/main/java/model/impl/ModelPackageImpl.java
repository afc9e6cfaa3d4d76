package model.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EcorePackage;

import model.ConnectionLayout;
import model.FigureKind;
import model.LayoutContainer;
import model.LayoutElement;
import model.LinkLayout;
import model.ModelPackage;
import model.ShapeFigureLayout;
import vlspec.impl.BasePackageImpl;
import vlspec.impl.VlspecPackageImpl;
import vlspec.layout.impl.LayoutPackageImpl;

/**
 * The EPackage of <code>model</code>, built in code. Classifiers and features are created in the
 * order of their ids.
 */
public class ModelPackageImpl extends BasePackageImpl implements ModelPackage {

	private EClass layoutContainer;
	private EClass layoutElement;
	private EClass shapeFigureLayout;
	private EClass connectionLayout;
	private EClass linkLayout;
	private EEnum figureKind;

	/** Builds and registers the packages once; returns this one. */
	public static ModelPackage init() {
		return VlspecPackageImpl.modelPackage();
	}

	/** Creates the empty package with its factory. */
	public ModelPackageImpl(ModelFactoryImpl factory) {
		super(eNS_URI, eNAME, factory);
	}

	/** Creates the classes and enumerations. */
	public void createClassifiers() {
		layoutContainer = createClass(LayoutContainer.class, false);
		layoutElement = createClass(LayoutElement.class, true);
		shapeFigureLayout = createClass(ShapeFigureLayout.class, false);
		connectionLayout = createClass(ConnectionLayout.class, false);
		linkLayout = createClass(LinkLayout.class, false);
		figureKind = createEnum(FigureKind.values());
	}

	/** Adds the supertypes and the features, in the order of the feature ids. */
	public void createFeatures(VlspecPackageImpl vlspec, LayoutPackageImpl layout) {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		reference(layoutContainer, layoutElement, "layoutElements", true, true); //$NON-NLS-1$
		reference(layoutContainer, vlspec.getVLSpec(), "vlspec", false, false); //$NON-NLS-1$
		attribute(layoutElement, figureKind, "figureKind", null); //$NON-NLS-1$
		reference(layoutElement, vlspec.getModelElement(), "abstractType", false, false); //$NON-NLS-1$
		attribute(layoutElement, ecore.getEBoolean(), "template", null); //$NON-NLS-1$
		reference(layoutElement, layoutContainer, "layoutContainer", false, false); //$NON-NLS-1$
		reference(layoutElement, layoutElement, "children", true, true); //$NON-NLS-1$
		reference(layoutElement, layoutElement, "parent", false, false); //$NON-NLS-1$
		shapeFigureLayout.getESuperTypes().add(layoutElement);
		reference(shapeFigureLayout, layout.getShape(), "shape", false, false); //$NON-NLS-1$
		reference(shapeFigureLayout, layout.getPoint(), "figureLocation", false, true); //$NON-NLS-1$
		connectionLayout.getESuperTypes().add(layoutElement);
		reference(connectionLayout, layout.getConnection(), "connection", false, false); //$NON-NLS-1$
		reference(connectionLayout, layout.getPoint(), "sourceLocation", false, true); //$NON-NLS-1$
		reference(connectionLayout, layout.getPoint(), "targetLocation", false, true); //$NON-NLS-1$
		linkLayout.getESuperTypes().add(layoutElement);
	}

	/** Pairs the references with their opposites. */
	public void createOpposites(VlspecPackageImpl vlspec, LayoutPackageImpl layout) {
		opposite(layoutContainer, "layoutElements", layoutElement, "layoutContainer"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(layoutElement, "layoutContainer", layoutContainer, "layoutElements"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(layoutElement, "children", layoutElement, "parent"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(layoutElement, "parent", layoutElement, "children"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public EClass getLayoutContainer() {
		return layoutContainer;
	}

	public EClass getLayoutElement() {
		return layoutElement;
	}

	public EClass getShapeFigureLayout() {
		return shapeFigureLayout;
	}

	public EClass getConnectionLayout() {
		return connectionLayout;
	}

	public EClass getLinkLayout() {
		return linkLayout;
	}

	public EEnum getFigureKind() {
		return figureKind;
	}
}
