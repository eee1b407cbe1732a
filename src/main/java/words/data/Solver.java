/*
 * The contract for filling a map with a board's words and their paths, with progress reported to a
 * listener.
 */
package words.data;

import java.util.Map;

public interface Solver {
	void setProgressListener(SolverListener listener);

	/**
	 * Fills words with each word on the board and its CellUsage path. A null board means a new
	 * random board of the given size.
	 */
	Board solve(int size, Board board, long millis, int minLength, Map words);
}
