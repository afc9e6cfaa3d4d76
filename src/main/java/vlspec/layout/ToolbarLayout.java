package vlspec.layout;

/**
 * A toolbar layout.
 */
public interface ToolbarLayout extends LayoutManager {
	/** Returns the horizontal flag; feature 1. */
	boolean isHorizontal();

	/** Sets the horizontal flag. */
	void setHorizontal(boolean value);

	/** Returns the strech major axis flag; feature 2. */
	boolean isStrechMajorAxis();

	/** Sets the strech major axis flag. */
	void setStrechMajorAxis(boolean value);

	/** Returns the strech minor axis flag; feature 3. */
	boolean isStrechMinorAxis();

	/** Sets the strech minor axis flag. */
	void setStrechMinorAxis(boolean value);

	/** Returns the major spacing; feature 4. */
	int getMajorSpacing();

	/** Sets the major spacing. */
	void setMajorSpacing(int value);
}
