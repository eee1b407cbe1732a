/*
 * Holds a size-by-size grid indexed as [x][y]. It can turn the grid a quarter turn and make copies
 * whose column arrays are separate.
 */
package words.data;

import java.io.Serializable;

/**
 * A square of letters; x is the column and y the row.
 */
public class Board implements Serializable {
	public final int size;
	protected Character[][] letters;

	public Board(int size) {
		this.size = size;
		this.letters = new Character[size][size];
	}

	/**
	 * Returns null while the cell is unset.
	 */
	public Character getLetter(int x, int y) {
		return letters[x][y];
	}

	public void setLetter(int x, int y, Character letter) {
		letters[x][y] = letter;
	}

	/**
	 * Turns the letters a quarter turn clockwise; four turns restore the board.
	 */
	public void rotate() {
		Character[][] turned = new Character[size][size];

		for (int x = 0; x < size; ++x) {
			for (int y = 0; y < size; ++y) {
				// Cell (x, y) moves to (size-1-y, x). On a 3x3 board, (0,0) goes to (2,0) and
				// (0,2) goes to (0,0).
				turned[size - 1 - y][x] = letters[x][y];
			}
		}

		// The result goes into a new array, because rotating in place would overwrite cells that
		// have not been read yet.
		letters = turned;
	}

	public Board copy() {
		Board board = new Board(size);

		for (int x = 0; x < size; ++x) {
			// Each column is cloned, so writing into the copy leaves this board unchanged.
			board.letters[x] = letters[x].clone();
		}

		return board;
	}
}
