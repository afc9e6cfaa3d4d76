package vlspec.layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

import vlspec.impl.Enumerators;

/**
 * Whether a figure is a primary or a secondary figure of its symbol.
 */
public enum ShapeState implements Enumerator {
	/** Value 0. */
	PRIMARY,
	/** Value 1. */
	SECONDARY;

	/** All literals, in the order of their values. */
	public static final List<ShapeState> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	/** Returns the literal with the given value, or null. */
	public static ShapeState get(int value) {
		return Enumerators.get(VALUES, value);
	}

	/** Returns the literal with the given literal string (or name), or null. */
	public static ShapeState get(String literal) {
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
