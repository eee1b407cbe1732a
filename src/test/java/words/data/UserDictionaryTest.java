/*
 * Solves a random 4x4 board with the loaded game data. It checks each word found, its path, and
 * the order of the progress events.
 */
package words.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import words.gui.android.GameData;
import words.gui.android.TestSupport;

/** The solver that builds every new game's board and word list. */
@RunWith(RobolectricTestRunner.class)
public class UserDictionaryTest {

	@Test
	public void everyFoundWordIsADictionaryWordOnItsPath() {
		GameData data = TestSupport.loadGameData();
		List events = new ArrayList();
		Solver solver = data.getUserDictionary();
		solver.setProgressListener(new SolverListener() {
			public void onMaxChanged(int max) {
				events.add("max " + max);
			}

			public boolean onProgress(int progress) {
				events.add(progress);
				return true;
			}
		});
		Map words = new HashMap();
		// A null board makes solve draw boards for up to 1500 ms until one holds a word of at
		// least three letters.
		Board board = solver.solve(4, null, 1500, 3, words);

		assertFalse(words.isEmpty());
		for (Iterator it = words.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String word = (String) entry.getKey();
			assertTrue(word, data.getDictionary().isWord(word));
			assertTrue(word, word.length() >= 3);
			List cells = ((CellUsage) entry.getValue()).toList();
			// Each cell holds one letter, so a word has exactly one cell per letter.
			assertEquals(word, word.length(), cells.size());
			Set distinct = new HashSet();
			int[] last = null;
			for (int i = 0; i < cells.size(); i++) {
				int[] cell = (int[]) cells.get(i);
				assertEquals(word, (Character) word.charAt(i), board.getLetter(cell[0], cell[1]));
				// x * 4 + y is different for every cell of a 4x4 board, so a repeated value means
				// a cell was used twice.
				assertTrue(word, distinct.add(cell[0] * 4 + cell[1]));
				if (last != null) {
					// Consecutive cells must be neighbours in one of the eight directions.
					assertTrue(word, Math.abs(cell[0] - last[0]) <= 1 && Math.abs(cell[1] - last[1]) <= 1);
				}
				last = cell;
			}
		}
		// Each pass reports 16 starting cells, then counts 1 to 16. If boards were redrawn, the
		// later passes' events follow, so the first seventeen events and the last one still match.
		assertEquals("max 16", events.get(0));
		for (int i = 1; i <= 16; i++) {
			assertEquals(i, events.get(i));
		}
		assertEquals(16, events.get(events.size() - 1));
	}
}
