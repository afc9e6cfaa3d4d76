package model;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of <code>model</code>.
 */
public interface ModelFactory extends EFactory {
	/** The singleton. */
	ModelFactory eINSTANCE = model.impl.ModelFactoryImpl.init();

	/** Returns a new layout container. */
	LayoutContainer createLayoutContainer();

	/** Returns a new shape figure layout. */
	ShapeFigureLayout createShapeFigureLayout();

	/** Returns a new connection layout. */
	ConnectionLayout createConnectionLayout();

	/** Returns a new link layout. */
	LinkLayout createLinkLayout();
}
