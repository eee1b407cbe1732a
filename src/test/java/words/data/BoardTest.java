package words.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Board turns and the selection path the game steps back on. */
public class BoardTest {

	@Test
	public void rotateTurnsAQuarterAndCopiesStayApart() {
		Board board = new Board(3);
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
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
		copy.setLetter(1, 1, 'z');
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				assertEquals(start.getLetter(x, y), board.getLetter(x, y));
			}
		}
	}

	@Test
	public void cellUsageStepsBackFromTheLastCell() {
		CellUsage path = new CellUsage(3);
		path.add(0, 0);
		path.add(1, 1);
		path.add(2, 1);
		assertArrayEquals(new int[] { 2, 1 }, path.getCell(0));
		assertArrayEquals(new int[] { 1, 1 }, path.getCell(1));
		assertArrayEquals(new int[] { 0, 0 }, path.getCell(2));
		assertNull(path.getCell(3));
		path.removeLast();
		assertFalse(path.contains(2, 1));
		assertTrue(path.contains(1, 1));
		assertArrayEquals(new int[] { 1, 1 }, path.getCell(0));
		path.clear();
		assertFalse(path.contains(0, 0));
		assertNull(path.getCell(0));
	}
}
