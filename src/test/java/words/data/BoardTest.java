/*
 * On a 3x3 board, checks that rotate moves each cell (x, y) to (2 - y, x), that four turns restore
 * the board, and that a copy shares no column with its source.
 */
package words.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Board turns. */
public class BoardTest {

	@Test
	public void rotateTurnsAQuarterAndCopiesStayApart() {
		Board board = new Board(3);
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				// Letters a to i fill the grid row by row, so (1, 0) holds b and (0, 1) holds d.
				board.setLetter(x, y, (char) ('a' + y * 3 + x));
			}
		}
		Board start = board.copy();
		board.rotate();
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				assertEquals(start.getLetter(x, y), board.getLetter(2 - y, x));
			}
		}
		assertEquals((Character) 'a', start.getLetter(0, 0));
		board.rotate();
		board.rotate();
		board.rotate();
		Board copy = board.copy();
		// The loop below checks board, not copy, so this change would show there only if columns
		// were shared.
		copy.setLetter(1, 1, 'z');
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				assertEquals(start.getLetter(x, y), board.getLetter(x, y));
			}
		}
	}
}
