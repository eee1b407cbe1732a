/*
 * Keeps a path both as an ordered list and as a boolean grid, so contains is a direct lookup. add
 * and removeLast keep the two in step, which lets the path serve as a backtracking stack.
 */
package words.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A path of board cells, each used at most once. Cells are int[]{x, y}.
 */
public class CellUsage implements Serializable {
	protected List cells = new ArrayList();
	protected boolean[][] used;

	public CellUsage(int size) {
		this.used = new boolean[size][size];
	}

	public void add(int x, int y) {
		cells.add(new int[] { x, y });
		used[x][y] = true;
	}

	public void removeLast() {
		// On an empty path, remove(-1) throws.
		int[] cell = (int[]) cells.remove(cells.size() - 1);
		used[cell[0]][cell[1]] = false;
	}

	public void clear() {
		while (!cells.isEmpty()) {
			removeLast();
		}
	}

	public boolean contains(int x, int y) {
		return used[x][y];
	}

	/**
	 * The i-th cell counted back from the last added one (0 is the last), or null past the start.
	 */
	public int[] getCell(int i) {
		// With cells (0,0), (1,1) and (2,1), getCell(0) is (2,1), getCell(2) is (0,0) and
		// getCell(3) is null.
		int index = cells.size() - 1 - i;
		return index < 0 ? null : (int[]) cells.get(index);
	}

	/**
	 * The cells in the order they were added.
	 */
	public List toList() {
		// The list is a new one, but it holds the same int[] cells.
		return new ArrayList(cells);
	}
}
