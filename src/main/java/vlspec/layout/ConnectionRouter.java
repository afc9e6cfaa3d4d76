package vlspec.layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

import vlspec.impl.Enumerators;

/**
 * The router of a connection.
 */
public enum ConnectionRouter implements Enumerator {
	/** Value 0. */
	NULL,
	/** Value 1. */
	MANHATTEN,
	/** Value 2. */
	BENDPOINT;

	/** All literals, in the order of their values. */
	public static final List<ConnectionRouter> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	/** Returns the literal with the given value, or null. */
	public static ConnectionRouter get(int value) {
		return Enumerators.get(VALUES, value);
	}

	/** Returns the literal with the given literal string (or name), or null. */
	public static ConnectionRouter get(String literal) {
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
