package vlspec.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

import model.impl.ModelFactoryImpl;
import model.impl.ModelPackageImpl;
import vlspec.ModelElement;
import vlspec.VLSpec;
import vlspec.VlspecPackage;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.impl.LayoutFactoryImpl;
import vlspec.layout.impl.LayoutPackageImpl;

/**
 * The EPackage of <code>vlspec</code>, built in code. Classifiers and features are created in the
 * order of their ids.
 */
public class VlspecPackageImpl extends BasePackageImpl implements VlspecPackage {

	private EClass modelElement;
	private EClass vlSpec;
	private EClass alphabet;
	private EClass symbolType;
	private EClass attributeType;
	private EClass linkType;
	private EEnum symbolRole;

	/** The three packages, built together because they refer to each other. */
	private static VlspecPackageImpl vlspecPackage;

	private static LayoutPackageImpl layoutPackage;

	private static ModelPackageImpl modelPackage;

	/** Builds and registers the three packages once; returns this one. */
	public static synchronized VlspecPackage init() {
		if (vlspecPackage == null) {
			VlspecPackageImpl vlspec = new VlspecPackageImpl();
			LayoutPackageImpl layout = new LayoutPackageImpl(new LayoutFactoryImpl());
			ModelPackageImpl model = new ModelPackageImpl(new ModelFactoryImpl());
			vlspec.createClassifiers();
			layout.createClassifiers();
			model.createClassifiers();
			vlspec.createFeatures(layout);
			layout.createFeatures(vlspec);
			model.createFeatures(vlspec, layout);
			vlspec.createOpposites(layout);
			layout.createOpposites(vlspec);
			model.createOpposites(vlspec, layout);
			for (BasePackageImpl p : new BasePackageImpl[] { vlspec, layout, model }) {
				p.freeze();
				EPackage.Registry.INSTANCE.put(p.getNsURI(), p);
			}
			vlspecPackage = vlspec;
			layoutPackage = layout;
			modelPackage = model;
		}
		return vlspecPackage;
	}

	/** Returns the layout package, built with this one. */
	public static LayoutPackageImpl layoutPackage() {
		init();
		return layoutPackage;
	}

	/** Returns the model package, built with this one. */
	public static ModelPackageImpl modelPackage() {
		init();
		return modelPackage;
	}

	private VlspecPackageImpl() {
		super(eNS_URI, eNAME, new VlspecFactoryImpl());
	}

	/** Creates the classes and enumerations. */
	public void createClassifiers() {
		modelElement = createClass(ModelElement.class, true);
		vlSpec = createClass(VLSpec.class, false);
		alphabet = createClass(Alphabet.class, false);
		symbolType = createClass(SymbolType.class, false);
		attributeType = createClass(AttributeType.class, false);
		linkType = createClass(LinkType.class, false);
		symbolRole = createEnum(SymbolRole.values());
	}

	/** Adds the supertypes and the features, in the order of the feature ids. */
	public void createFeatures(LayoutPackageImpl layout) {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		attribute(modelElement, ecore.getEString(), "name", null); //$NON-NLS-1$
		vlSpec.getESuperTypes().add(modelElement);
		reference(vlSpec, alphabet, "alphabet", false, true); //$NON-NLS-1$
		alphabet.getESuperTypes().add(modelElement);
		reference(alphabet, symbolType, "symbolType", true, true); //$NON-NLS-1$
		reference(alphabet, linkType, "linkTypes", true, true); //$NON-NLS-1$
		reference(alphabet, vlSpec, "vlspec", false, false); //$NON-NLS-1$
		symbolType.getESuperTypes().add(modelElement);
		attribute(symbolType, symbolRole, "role", null); //$NON-NLS-1$
		reference(symbolType, symbolType, "super", false, false); //$NON-NLS-1$
		attribute(symbolType, ecore.getEBoolean(), "containerNode", null); //$NON-NLS-1$
		reference(symbolType, alphabet, "alphabet", false, false); //$NON-NLS-1$
		reference(symbolType, layout.getCompartmentFigure(), "figure", true, true); //$NON-NLS-1$
		reference(symbolType, attributeType, "attributes", true, true); //$NON-NLS-1$
		attributeType.getESuperTypes().add(modelElement);
		reference(attributeType, symbolType, "symbolType", false, false); //$NON-NLS-1$
		reference(attributeType, layout.getText(), "text", true, true); //$NON-NLS-1$
		linkType.getESuperTypes().add(modelElement);
	}

	/** Pairs the references with their opposites. */
	public void createOpposites(LayoutPackageImpl layout) {
		opposite(vlSpec, "alphabet", alphabet, "vlspec"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(alphabet, "symbolType", symbolType, "alphabet"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(alphabet, "vlspec", vlSpec, "alphabet"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(symbolType, "alphabet", alphabet, "symbolType"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(symbolType, "figure", layout.getCompartmentFigure(), "symbol"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(symbolType, "attributes", attributeType, "symbolType"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(attributeType, "symbolType", symbolType, "attributes"); //$NON-NLS-1$ //$NON-NLS-2$
		opposite(attributeType, "text", layout.getText(), "attributeType"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public EClass getModelElement() {
		return modelElement;
	}

	public EClass getVLSpec() {
		return vlSpec;
	}

	public EClass getAlphabet() {
		return alphabet;
	}

	public EClass getSymbolType() {
		return symbolType;
	}

	public EClass getAttributeType() {
		return attributeType;
	}

	public EClass getLinkType() {
		return linkType;
	}

	public EEnum getSymbolRole() {
		return symbolRole;
	}
}
