package model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The EPackage of <code>model</code>. A feature id is the feature's position in its class's
 * eAllStructuralFeatures; the edit parts switch on these ids.
 */
public interface ModelPackage extends EPackage {
	/** The package name. */
	String eNAME = "model"; //$NON-NLS-1$

	/** The package namespace URI. */
	String eNS_URI = "http:///model.ecore"; //$NON-NLS-1$

	/** The package namespace prefix. */
	String eNS_PREFIX = "model"; //$NON-NLS-1$

	/** The singleton, registered when first used. */
	ModelPackage eINSTANCE = model.impl.ModelPackageImpl.init();

	/** The classifier id of LayoutContainer. */
	int LAYOUT_CONTAINER = 0;

	/** The classifier id of LayoutElement. */
	int LAYOUT_ELEMENT = 1;

	/** The classifier id of ShapeFigureLayout. */
	int SHAPE_FIGURE_LAYOUT = 2;

	/** The classifier id of ConnectionLayout. */
	int CONNECTION_LAYOUT = 3;

	/** The classifier id of LinkLayout. */
	int LINK_LAYOUT = 4;

	/** The classifier id of FigureKind. */
	int FIGURE_KIND = 5;

	/** Returns the class LayoutContainer. */
	EClass getLayoutContainer();

	/** Returns the class LayoutElement. */
	EClass getLayoutElement();

	/** Returns the class ShapeFigureLayout. */
	EClass getShapeFigureLayout();

	/** Returns the class ConnectionLayout. */
	EClass getConnectionLayout();

	/** Returns the class LinkLayout. */
	EClass getLinkLayout();

	/** Returns the enumeration FigureKind. */
	EEnum getFigureKind();
}
