/*
 * First told the number of steps, then told after each step.
 */
package words.data;

public interface SolverListener {
	void onMaxChanged(int max);

	/**
	 * Returning false stops the search.
	 */
	boolean onProgress(int progress);
}
