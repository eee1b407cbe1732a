/*
 * Stores scores through TestSupport for two time limits on a 3 x 3 board, opens the high score
 * list of one limit and deletes scores in three ways: one row through its dialog, the whole list
 * through the delete button, and every list through the popup menu. Each step is checked both on
 * screen and in the database. The other limit's score must survive until everything is deleted.
 */
package words.gui.android.activities.hiscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static words.gui.android.TestSupport.answer;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.game.GameState;
import words.gui.android.db.WordsDatabase;

/** A size and time limit's scores, deleting one, the list, or all lists. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
	/**
	 * Two limits from the shared difficulty table; clearing one limit's list must not touch the
	 * other's scores.
	 */
	static final Difficulty MINUTE = GameSession.difficulties[2];
	static final Difficulty HINTS = GameSession.difficulties[3];

	/** Saves a one-player round of that player. */
	static void save(Difficulty difficulty, String player, int score) {
		// Every saved round uses the same 3 x 3 board, so each one lands in a size 3 list.
		GameState game = TestSupport.game(difficulty, 1, "alm", "apa", "ssz");
		game.getCurrentRound().setLabel(player);
		TestSupport.saveRound(game, new HashSet(), score);
	}

	@Test
	public void deletesAScoreTheListAndAllLists() {
		save(MINUTE, "Anna", 5);
		save(MINUTE, "Bela", 20);
		save(MINUTE, "Cili", 10);
		save(HINTS, "Dani", 7);
		// The ScoreListKey selects size 3 and the one-minute limit; rows are sorted by score,
		// highest first: 20, 10, 5.
		HighScoreListActivity screen = TestSupport.start(HighScoreListActivity.class, new ScoreListKey(3, MINUTE)).get();
		WordsDatabase db = GameData.getInstance(screen).getDatabase();
		assertEquals("1. Bela 2. Cili 3. Anna ", rows(screen.listView));

		// Tapping the second row asks before deleting it; the message names the row's position,
		// the player and a percentage.
		screen.listView.performItemClick(screen.listView.getChildAt(1), 1, 1);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("\n\n2. - Cili - 33.33%"));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("1. Bela 2. Anna ", rows(screen.listView));
		assertEquals(2, db.getResults(3, MINUTE).size());

		// The delete button also asks first: Negative keeps both rows, and Positive empties only
		// this size and limit's list.
		screen.deleteButton.performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, db.getResults(3, MINUTE).size());
		screen.deleteButton.performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, screen.listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
		assertEquals(0, db.getResults(3, MINUTE).size());
		assertEquals(1, db.getResults(3, HINTS).size());

		// Deleting all lists also removes the other limit's score, and a toast reports it.
		TestSupport.menu(screen, R.id.menuButton, R.id.menuContainer, screen.getString(R.string.delete_all_scores));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, db.getResults(3, HINTS).size());
		assertEquals(screen.getString(R.string.hiscore_all_deleted), ShadowToast.getTextOfLatestToast());
	}

	/** Position and name of every row as the list shows them. */
	static String rows(ListView list) {
		// The list lays out its rows on the main looper, so the looper runs until idle before the
		// children are read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row adds its position text, which already contains the full stop, and then the
			// name, each followed by a space, giving "1. Bela 2. Cili 3. Anna ".
			rows.append(((TextView) list.getChildAt(i).findViewById(R.id.positionTextView)).getText()).append(' ')
					.append(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText()).append(' ');
		}
		return rows.toString();
	}
}
