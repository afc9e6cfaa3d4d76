package model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

import vlspec.impl.Enumerators;

/**
 * The kind of figure a layout element lays out.
 */
public enum FigureKind implements Enumerator {
	/** Value 0. */
	SHAPE_FIGURE,
	/** Value 1. */
	ICON_FIGURE,
	/** Value 2. */
	CONNECTION,
	/** Value 3. */
	LINK;

	/** All literals, in the order of their values. */
	public static final List<FigureKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	/** Returns the literal with the given value, or null. */
	public static FigureKind get(int value) {
		return Enumerators.get(VALUES, value);
	}

	/** Returns the literal with the given literal string (or name), or null. */
	public static FigureKind get(String literal) {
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
