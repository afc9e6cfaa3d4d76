package vlspec.impl;

import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Look-ups shared by the model's enumerations, whose values are their positions.
 */
public final class Enumerators {

	private Enumerators() {
	}

	/** Returns the enumerator with the given value, or null. */
	public static <E extends Enumerator> E get(List<E> values, int value) {
		return value >= 0 && value < values.size() ? values.get(value) : null;
	}

	/** Returns the enumerator with the given literal, or null. */
	public static <E extends Enumerator> E get(List<E> values, String literal) {
		for (E value : values) {
			if (value.getLiteral().equals(literal)) {
				return value;
			}
		}
		return null;
	}
}
