package vlspec.layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

import vlspec.impl.Enumerators;

/**
 * The kind of a layout manager.
 */
public enum LayoutKind implements Enumerator {
	/** Value 0. */
	XY,
	/** Value 1. */
	STACK,
	/** Value 2. */
	BORDER,
	/** Value 3. */
	FLOW,
	/** Value 4. */
	TOOLBAR;

	/** All literals, in the order of their values. */
	public static final List<LayoutKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	/** Returns the literal with the given value, or null. */
	public static LayoutKind get(int value) {
		return Enumerators.get(VALUES, value);
	}

	/** Returns the literal with the given literal string (or name), or null. */
	public static LayoutKind get(String literal) {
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
