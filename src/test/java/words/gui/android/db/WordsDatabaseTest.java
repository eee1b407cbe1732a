/*
 * Tests WordsDatabase against a two-word dictionary (alma, kör) built by dictionary(). setUserWord
 * stores ADD or DELETE edits. applyUserWords replays them onto a dictionary and returns the
 * redundant ones: ADDs of words already present, and DELETEs of absent words. It also drops those
 * from storage, and returns null when nothing was redundant. The upgrade test builds an old
 * results table by hand and calls onUpgrade directly.
 */
package words.gui.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words.data.TrieIndex;
import words.data.WordDictionary;
import words.gui.android.DictionaryFactory;

/** Stored dictionary edits replayed at startup, and old databases brought up to date. */
@RunWith(RobolectricTestRunner.class)
public class WordsDatabaseTest {
	/**
	 * The results schema before the upgrade has no extra_time column; after onUpgrade, the query
	 * below reads that column.
	 */
	private static final String OLD_RESULTS = "CREATE TABLE results (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " player_name TEXT NOT NULL, field_size INTEGER NOT NULL, time_limit INTEGER NOT NULL,"
			+ " min_word_length INTEGER NOT NULL, found_words INTEGER NOT NULL, total_words INTEGER NOT NULL,"
			+ " found_score INTEGER NOT NULL, total_score INTEGER NOT NULL)";

	private static WordDictionary dictionary() throws Exception {
		WordDictionary dictionary = DictionaryFactory.createDictionary(new TrieIndex());
		// The bytes are ISO-8859-1, in which the ö of kör is a single byte.
		dictionary.load(new ByteArrayInputStream("alma\nkör\n".getBytes(StandardCharsets.ISO_8859_1)));
		return dictionary;
	}

	@Test
	public void replayAppliesEditsAndReportsRedundantOnes() throws Exception {
		WordsDatabase db = new WordsDatabase(RuntimeEnvironment.getApplication());
		// Each call pairs its action with the flag value that stores nothing: ADD with true and
		// DELETE with false both return false and leave both lists empty.
		assertFalse(db.setUserWord("alma", WordAction.ADD, true));
		assertFalse(db.setUserWord("zebra", WordAction.DELETE, false));
		assertTrue(db.getUserWords(WordAction.ADD).isEmpty() && db.getUserWords(WordAction.DELETE).isEmpty());
		// The opposite flag values store the edits whatever the dictionary holds, so alma, which
		// it contains, and nincs, which it lacks, are both kept for now.
		db.setUserWord("zebra", WordAction.ADD, false);
		db.setUserWord("alma", WordAction.ADD, false);
		db.setUserWord("kör", WordAction.DELETE, true);
		db.setUserWord("nincs", WordAction.DELETE, true);

		WordDictionary dictionary = dictionary();
		// Index 0 holds the redundant ADDs and index 1 the redundant DELETEs.
		List[] reported = db.applyUserWords(dictionary);
		assertEquals(Collections.singletonList("alma"), reported[0]);
		assertEquals(Collections.singletonList("nincs"), reported[1]);
		assertTrue(dictionary.isWord("zebra") && dictionary.isWord("alma"));
		assertFalse(dictionary.isWord("kör"));
		// Redundant edits are removed from storage; the effective ones, zebra and kör, stay to be
		// replayed next time.
		assertEquals(Arrays.asList("zebra"), db.getUserWords(WordAction.ADD));
		assertEquals(Arrays.asList("kör"), db.getUserWords(WordAction.DELETE));

		dictionary = dictionary();
		// A second replay finds nothing redundant, so it returns null rather than empty lists, yet
		// the kept edits still apply.
		assertNull(db.applyUserWords(dictionary));
		assertTrue(dictionary.isWord("zebra"));
		assertFalse(dictionary.isWord("kör"));
	}

	@Test
	public void upgradeFromVersion4KeepsResultsAndOtherVersionsStartEmpty() {
		WordsDatabase helper = new WordsDatabase(RuntimeEnvironment.getApplication());
		// Version 4 must keep its results row; version 2 stands for the other old versions, whose
		// tables end up empty.
		for (int version : new int[] { 4, 2 }) {
			// With a null path, create() gives an in-memory database, so each pass starts from
			// nothing.
			SQLiteDatabase db = SQLiteDatabase.create(null);
			db.execSQL(OLD_RESULTS);
			db.execSQL("INSERT INTO results (player_name, field_size, time_limit, min_word_length, found_words,"
					+ " total_words, found_score, total_score) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] { "Anna", 4, 60, 3, 1, 2, 3, 4 });
			// Only the non-4 pass has a userdict table with a row. For version 4, the query below
			// succeeding also shows that onUpgrade creates the table.
			if (version != 4) {
				db.execSQL("CREATE TABLE userdict (word TEXT PRIMARY KEY, type INTEGER NOT NULL)");
				db.execSQL("INSERT INTO userdict VALUES (?, ?)", new Object[] { "alma", 1 });
			}
			helper.onUpgrade(db, version, 6);
			Cursor results = db.rawQuery("SELECT player_name, extra_time FROM results", null);
			Cursor userdict = db.rawQuery("SELECT word, type FROM userdict", null);
			assertEquals(0, userdict.getCount());
			assertEquals(version == 4 ? 1 : 0, results.getCount());
			if (results.moveToFirst()) {
				assertEquals("Anna", results.getString(0));
				// The extra_time column is added with 0 for the kept row.
				assertEquals(0, results.getInt(1));
			}
			db.close();
		}
	}
}
