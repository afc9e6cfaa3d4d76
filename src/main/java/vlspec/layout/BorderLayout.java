package vlspec.layout;

/**
 * A border layout.
 */
public interface BorderLayout extends LayoutManager {
	/** Returns the horisontal spacing; feature 1. */
	int getHorisontalSpacing();

	/** Sets the horisontal spacing. */
	void setHorisontalSpacing(int value);

	/** Returns the vertical spacing; feature 2. */
	int getVerticalSpacing();

	/** Sets the vertical spacing. */
	void setVerticalSpacing(int value);
}
