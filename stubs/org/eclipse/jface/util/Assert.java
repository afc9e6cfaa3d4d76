/*
 * Stand-in for org.eclipse.jface.util.Assert, which JFace no longer ships but GEF 3.2 still
 * calls. Only the four members that GEF 3.2 calls are here.
 */
package org.eclipse.jface.util;

/**
 * Assertions as GEF 3.2 calls them: a failed one throws an exception.
 */
public final class Assert {

	private Assert() {
	}

	public static void isNotNull(Object object) {
		isNotNull(object, ""); //$NON-NLS-1$
	}

	public static void isNotNull(Object object, String message) {
		if (object == null)
			throw new IllegalArgumentException("null argument: " + message); //$NON-NLS-1$
	}

	public static boolean isTrue(boolean expression) {
		return isTrue(expression, ""); //$NON-NLS-1$
	}

	public static boolean isTrue(boolean expression, String message) {
		if (!expression)
			throw new IllegalArgumentException("assertion failed: " + message); //$NON-NLS-1$
		return expression;
	}
}
