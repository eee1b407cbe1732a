/*
 * Solves a board by depth-first search from every cell. Each step appends a neighbour's letter,
 * asks the dictionary for that string's status, records full words with a copy of the path, and
 * backtracks. One CellUsage is shared as the stack for a whole pass; search adds a cell before
 * recursing and removes it afterwards, so the stack is empty again between starting cells. The
 * listener is told how many starting cells there are, hears after each one, and can stop the
 * search.
 */
package words.data;

import java.util.Iterator;
import java.util.Map;

/**
 * Finds every dictionary word on a board: paths through neighbouring cells (8 directions), each
 * cell used once, pruned by the index's prefix lookups.
 */
public class UserDictionary implements Solver {
	protected WordDictionary dictionary;
	protected SolverListener listener;

	public UserDictionary(WordDictionary dictionary) {
		this.dictionary = dictionary;
	}

	@Override
	public void setProgressListener(SolverListener listener) {
		this.listener = listener;
	}

	/**
	 * With a null board, draws random boards (about 40% vowels) until one holds a word or millis
	 * have passed, and returns the last one.
	 */
	@Override
	public Board solve(int size, Board board, long millis, int minLength, Map words) {
		long start = System.currentTimeMillis();
		// Only a board drawn here is ever redrawn. A board passed in is solved once, whatever
		// millis is.
		boolean draw = board == null;

		// The loop repeats only when drawing, when no word was found and while time remains. A
		// millis of 0 still gives one pass, because the test comes after the body.
		do {
			if (draw) {
				board = new Board(size);

				for (int x = 0; x < size; ++x) {
					for (int y = 0; y < size; ++y) {
						// A vowel is asked for with probability 0.4, so a 4x4 board holds about
						// 6.4 vowels on average.
						board.setLetter(x, y, dictionary.randomLetter(RandomSource.random().nextDouble() < 0.4));
					}
				}
			}

			// Clearing leaves only this board's words, including when the caller's map already
			// held entries.
			words.clear();

			if (listener != null) {
				listener.onMaxChanged(board.size * board.size);
			}

			CellUsage path = new CellUsage(board.size);
			int done = 0;

			for (int x = 0; x < board.size; ++x) {
				for (int y = 0; y < board.size; ++y) {
					search(board, x, y, "", path, minLength, words);

					// A false answer returns at once. words then keeps whatever the cells searched
					// so far found, and no redraw happens.
					if (listener != null && !listener.onProgress(++done)) {
						return board;
					}
				}
			}
		} while (draw && words.isEmpty() && System.currentTimeMillis() - start < millis);

		return board;
	}

	// Extends the path to (x, y) and on through every unused neighbour while the letters so far
	// start a word. The first path found for a word is kept.
	private void search(Board board, int x, int y, String prefix, CellUsage path, int minLength, Map words) {
		// Every cell must hold a letter; a null cell would add the text "null" to the string.
		String word = prefix + board.getLetter(x, y);
		MatchResult status = dictionary.getStatus(word);

		// None means no word starts with this string, so the branch is cut before the cell is
		// marked as used.
		if (status == MatchResult.None) {
			return;
		}

		path.add(x, y);

		// containsKey keeps the first path found for each word. The path is copied because path
		// keeps changing as the search continues.
		if (status != MatchResult.Prefix && word.length() >= minLength && !words.containsKey(word)) {
			CellUsage usage = new CellUsage(board.size);

			for (Iterator it = path.toList().iterator(); it.hasNext();) {
				int[] cell = (int[]) it.next();
				usage.add(cell[0], cell[1]);
			}

			words.put(word, usage);
		}

		// A plain Word has no longer continuation, so only Prefix and WordAndPrefix go on to the
		// neighbours.
		if (status != MatchResult.Word) {
			// The ranges are clamped to the board. The current cell falls inside the range but is
			// skipped, because it is already on the path. A corner cell therefore tries three
			// neighbours.
			for (int nx = Math.max(x - 1, 0); nx <= Math.min(x + 1, board.size - 1); ++nx) {
				for (int ny = Math.max(y - 1, 0); ny <= Math.min(y + 1, board.size - 1); ++ny) {
					if (!path.contains(nx, ny)) {
						search(board, nx, ny, word, path, minLength, words);
					}
				}
			}
		}

		// Undoing the add frees this cell for sibling branches.
		path.removeLast();
	}
}
