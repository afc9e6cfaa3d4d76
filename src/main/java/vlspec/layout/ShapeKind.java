package vlspec.layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

import vlspec.impl.Enumerators;

/**
 * The kind of outline a shape draws.
 */
public enum ShapeKind implements Enumerator {
	/** Value 0. */
	RECTANGLE,
	/** Value 1. */
	ELLIPSE,
	/** Value 2. */
	ROUNDED_RETANGLE,
	/** Value 3. */
	POLYGON;

	/** All literals, in the order of their values. */
	public static final List<ShapeKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	/** Returns the literal with the given value, or null. */
	public static ShapeKind get(int value) {
		return Enumerators.get(VALUES, value);
	}

	/** Returns the literal with the given literal string (or name), or null. */
	public static ShapeKind get(String literal) {
		return Enumerators.get(VALUES, literal);
	}

	/** Returns the value (the position). */
	public int getValue() {
		return ordinal();
	}

	/** Returns the name. */
	public String getName() {
		return name();
	}

	/** Returns the literal, which is the name. */
	public String getLiteral() {
		return name();
	}
}
