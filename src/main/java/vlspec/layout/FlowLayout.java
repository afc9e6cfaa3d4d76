package vlspec.layout;

/**
 * A flow layout.
 */
public interface FlowLayout extends LayoutManager {
	/** Returns the horisontal flag; feature 1. */
	boolean isHorisontal();

	/** Sets the horisontal flag. */
	void setHorisontal(boolean value);

	/** Returns the major alignment; feature 2. */
	int getMajorAlignment();

	/** Sets the major alignment. */
	void setMajorAlignment(int value);

	/** Returns the major spacing; feature 3. */
	int getMajorSpacing();

	/** Sets the major spacing. */
	void setMajorSpacing(int value);

	/** Returns the minor alignment; feature 4. */
	int getMinorAlignment();

	/** Sets the minor alignment. */
	void setMinorAlignment(int value);

	/** Returns the minor spacing; feature 5. */
	int getMinorSpacing();

	/** Sets the minor spacing. */
	void setMinorSpacing(int value);
}
