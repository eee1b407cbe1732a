/*
 * Stores game results and user dictionary edits in a SQLite database "words.db". Results are
 * written by saveResult and read, filtered by field size and difficulty codes, by getResults,
 * which sorts and ranks them. The userdict table holds one row per word with an ADD or DELETE
 * code; applyUserWords replays those rows onto a freshly loaded WordDictionary. Each method opens
 * and closes its own database handle.
 */
package words.gui.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import words.data.WordDictionary;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.RoundState;

public final class WordsDatabase extends SQLiteOpenHelper {

	public WordsDatabase(Context context) {
		// Schema version 6; a stored database at an older version goes through onUpgrade.
		super(context, "words.db", null, 6);
	}

	/**
	 * A null difficulty is stored as time limit -1, so untimed results match each other in
	 * queries.
	 */
	private Integer timeLimitCode(Difficulty difficulty) {
		return difficulty == null ? -1 : difficulty.timeLimit;
	}

	private void createResultsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE results (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
		    + " player_name TEXT NOT NULL, field_size INTEGER NOT NULL,"
		    + " time_limit INTEGER NOT NULL, extra_time INTEGER NOT NULL,"
		    + " min_word_length INTEGER NOT NULL, found_words INTEGER NOT NULL,"
		    + " total_words INTEGER NOT NULL, found_score INTEGER NOT NULL,"
		    + " total_score INTEGER NOT NULL)");
	}

	/**
	 * 1 when hints are enabled, otherwise 0, null difficulty included.
	 */
	private Integer extraTimeCode(Difficulty difficulty) {
		return difficulty == null || !difficulty.hintsEnabled ? 0 : 1;
	}

	private void createUserDictTable(SQLiteDatabase db) {
		// word is the primary key, so a word holds at most one action code at a time.
		db.execSQL("CREATE TABLE userdict (" + "word TEXT PRIMARY KEY, type INTEGER NOT NULL)");
	}

	public Boolean setUserWord(String word, WordAction action, boolean inDictionary) {
		Boolean result = false;

		// Adding a word already in the dictionary, or deleting one not in it, would change
		// nothing, so no row is written and false is returned.
		if (!(action == WordAction.ADD && inDictionary)
		    && !(action == WordAction.DELETE && !inDictionary)) {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("word", word);
			values.put("type", action.value);
			db.insert("userdict", null, values);
			db.close();
			result = true;
		}

		return result;
	}

	/**
	 * Returns every result for the same field size, time limit code and extra time code, sorted by
	 * ResultComparator and numbered from 1.
	 */
	public List getResults(int fieldSize, Difficulty difficulty) {
		List results = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("results", new String[] {
		    "ROWID",
		    "player_name",
		    "found_score",
		    "total_score",
		    "found_words",
		    "total_words" }, "field_size=" + fieldSize + " AND time_limit=" + timeLimitCode(difficulty)
		    + " AND extra_time=" + extraTimeCode(difficulty), null, null, null, null);
		// On an empty result set the cursor is already after the last row, so the loop is skipped
		// and an empty list is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			results.add(new GameResult(cursor));
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		Collections.sort(results, new ResultComparator(this));

		// Ranks follow sorted order, so ties in ratio still get distinct positions.
		for (int i = 0; i < results.size(); ++i) {
			((GameResult) results.get(i)).setPosition(i + 1);
		}

		return results;
	}

	public List getUserWords(WordAction type) {
		List results = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db
		    .query("userdict", new String[] { "word" }, "type=?", new String[] { String
		        .valueOf(type.value) }, null, null, null);
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			results.add(cursor.getString(0));
			cursor.moveToNext();
		}

		cursor.close();
		db.close();
		return results;
	}

	public void clearResults() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("results", null, null);
		db.close();
	}

	public void deleteResult(long rowId) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("results", "ROWID=?", new String[] { String.valueOf(rowId) });
		db.close();
	}

	public void renamePlayer(long rowId, String newName) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("player_name", newName);
		db.update("results", values, "ROWID=?", new String[] { String.valueOf(rowId) });
		db.close();
	}

	public void deleteUserWord(String word) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("userdict", "word=?", new String[] { word });
		db.close();
	}

	public void saveResult(GameSession session, RoundState roundState) {
		// A round id of -1 marks an unsaved round; storing the new row id makes repeat calls for
		// the same round insert nothing.
		if (roundState.getRoundId() == -1) {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("player_name", roundState.getLabel());
			values.put("field_size", session.getBoard().size);
			values.put("time_limit", timeLimitCode(session.getDifficulty()));
			values.put("extra_time", extraTimeCode(session.getDifficulty()));
			values.put("min_word_length", session.getMinWordLength());
			values.put("found_words", roundState.getFoundWords().size());
			values.put("total_words", session.getWordMap().size());
			values.put("found_score", roundState.getScore());
			values.put("total_score", session.getTotalScore());
			roundState.setRoundId(db.insert("results", null, values));
			db.close();
		}
	}

	public boolean containsUserWord(String word, WordAction type) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query("userdict", new String[] { "word" }, "word=? AND type=?",
		    new String[] { word, String.valueOf(type.value) }, null, null, null);
		int result = cursor.getCount();
		cursor.close();
		db.close();
		return result > 0;
	}

	/**
	 * Stored additions already in the dictionary, and stored deletions of words not in it, are
	 * deleted from the table and collected; all others are applied to the dictionary. Returns null
	 * when nothing was collected, otherwise the added list then the deleted list.
	 */
	public List[] applyUserWords(WordDictionary dictionary) {
		List add = new ArrayList();
		List delete = new ArrayList();

		// Add user words.
		List userWords = getUserWords(WordAction.ADD);

		for (String word : (List<String>) userWords) {
			if (dictionary.isWord(word)) {
				deleteUserWord(word);
				add.add(word);
			} else {
				dictionary.addToIndex(word);
			}
		}

		// Delete user words.
		userWords = getUserWords(WordAction.DELETE);

		for (String word : (List<String>)userWords) {
			if (!dictionary.isWord(word)) {
				deleteUserWord(word);
				delete.add(word);
			} else {
				dictionary.removeWord(word);
			}
		}

		return add.isEmpty() && delete.isEmpty() ? null : new List[] { add,
		    delete };
	}

	/**
	 * Uses the same filter as getResults, so it clears exactly the list shown for that size and
	 * difficulty.
	 */
	public void deleteResults(int fieldSize, Difficulty difficulty) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("results", "field_size=" + fieldSize + " AND time_limit=" + timeLimitCode(difficulty)
		    + " AND extra_time=" + extraTimeCode(difficulty), null);
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createResultsTable(db);
		createUserDictTable(db);
	}

	@SuppressWarnings("fallthrough")
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Cases fall through so each step up to the current schema runs: from 4 the extra_time
		// column is added, with 0 for old rows, and userdict is created; from 5 only userdict. Any
		// other old version, or any exception in these steps, drops both tables and recreates them
		// empty.
		boolean drop = true;

		try {
			switch (oldVersion) {
				case 4:
					db.execSQL("ALTER TABLE results ADD COLUMN extra_time INTEGER DEFAULT 0");
				case 5:
					createUserDictTable(db);
				case 6:
					drop = false;
					break;
			}
		} catch (Exception e) {
		}

		if (drop) {
			db.execSQL("DROP TABLE IF EXISTS results");
			db.execSQL("DROP TABLE IF EXISTS userdict");
			onCreate(db);
		}
	}
}
