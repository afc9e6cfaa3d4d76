package vlspec.impl;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Base of the model's EPackages: builds classes, enumerations and features as generated EMF code
 * does, each feature with the next id of its class.
 */
public abstract class BasePackageImpl extends EPackageImpl {

	/** Creates the empty package <code>name</code> with its factory. */
	protected BasePackageImpl(String nsURI, String name, EFactory factory) {
		super(nsURI, factory);
		setNsURI(nsURI);
		setName(name);
		setNsPrefix(name);
	}

	/** Creates the class of the Java interface <code>type</code> with the next classifier id. */
	protected EClass createClass(Class<?> type, boolean isAbstract) {
		return initEClass(createEClass(getEClassifiers().size()), type, type.getSimpleName(), isAbstract, false, true);
	}

	/** Creates the enumeration of a Java enum from its constants, with the next classifier id. */
	protected <E extends Enum<E> & Enumerator> EEnum createEnum(E[] literals) {
		Class<E> type = literals[0].getDeclaringClass();
		EEnum eEnum = initEEnum(createEEnum(getEClassifiers().size()), type, type.getSimpleName());
		for (E literal : literals) {
			addEEnumLiteral(eEnum, literal);
		}
		return eEnum;
	}

	/** Adds a single-valued attribute to <code>owner</code>, with an optional default literal. */
	protected void attribute(EClass owner, EClassifier type, String name, String defaultValue) {
		createEAttribute(owner, owner.getFeatureCount());
		initEAttribute((EAttribute) last(owner), type, name, defaultValue, 0, 1, owner.getInstanceClass(),
				false, false, true, false, false, true, false, true);
	}

	/** Adds a reference to <code>owner</code>. */
	protected void reference(EClass owner, EClass type, String name, boolean many, boolean containment) {
		createEReference(owner, owner.getFeatureCount());
		initEReference((EReference) last(owner), type, null, name, null, 0, many ? -1 : 1, owner.getInstanceClass(),
				false, false, true, containment, !containment, false, true, false, true);
	}

	/** Makes the reference <code>otherName</code> of <code>other</code> the opposite of <code>name</code>. */
	protected static void opposite(EClass owner, String name, EClass other, String otherName) {
		((EReference) owner.getEStructuralFeature(name)).setEOpposite((EReference) other.getEStructuralFeature(otherName));
	}

	private static EStructuralFeature last(EClass owner) {
		return owner.getEStructuralFeatures().get(owner.getEStructuralFeatures().size() - 1);
	}
}
