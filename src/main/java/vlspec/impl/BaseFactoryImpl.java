package vlspec.impl;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Base of the model's factories: values of enumerations read from a file are the Java enum
 * constants, as the model's getters return them.
 */
public abstract class BaseFactoryImpl extends EFactoryImpl {

	/** Converts as EMF does, giving the Java enum constant instead of the EEnumLiteral. */
	@Override
	public Object createFromString(EDataType eDataType, String value) {
		Object result = super.createFromString(eDataType, value);
		return result instanceof EEnumLiteral ? ((EEnumLiteral) result).getInstance() : result;
	}
}
