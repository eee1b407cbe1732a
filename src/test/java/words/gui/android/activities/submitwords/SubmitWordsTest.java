/*
 * Drives SubmitWordsActivity the way a player reaches it: open() saves a finished one-player round
 * with a fixed board, one found word and the given rejected words, starts ResultActivity and
 * follows the intent its send-words button starts. The list shows the board's words and then the
 * rejected ones. Tapping a row's layout toggles that word, and the submit button mails the changes
 * and finishes the screen. After the screen is paused and stopped, the toggles show up as ADD or
 * DELETE edits in the database and as changes in the shared dictionary. The second test relies on
 * that dictionary change when it opens a new board.
 */
package words.gui.android.activities.submitwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.game.GameState;
import words.gui.android.activities.result.ResultActivity;
import words.gui.android.db.WordAction;
import words.gui.android.db.WordsDatabase;

/** Toggling the board's and the rejected words, mailing and keeping the edits. */
@RunWith(RobolectricTestRunner.class)
public class SubmitWordsTest {

	@Test
	public void submitMailsAndKeepsTheToggledWords() throws Exception {
		ActivityController<?> screen = open("lma", "pas");
		SubmitWordsActivity submit = (SubmitWordsActivity) screen.get();
		GameData data = GameData.getInstance(submit);

		ListView list = submit.findViewById(R.id.wordsListView);
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			words.append(((TextView) row(list, i).findViewById(R.id.wordTextView)).getText()).append(' ');
		}
		// The board's nine words come sorted at positions 0 to 8, and the rejected lma and pas
		// follow at 9 and 10, in the order they were passed to open().
		assertEquals("alap alma apa aszal az lap ma pala sas lma pas ", words.toString());

		// sas out, lma in, apa out and in again
		for (String word : new String[] { "sas", "lma", "apa", "apa" }) {
			// Each tap clicks the matching row's layout, so tapping apa twice leaves it as it was.
			tap(list, word);
		}
		// The check mark flags a changed word, not dictionary membership. Sas (row 8) and lma (row
		// 9) changed once and show it, while apa (row 2), tapped twice, is unmarked again.
		assertEquals(View.VISIBLE, row(list, 8).findViewById(R.id.wordCheckedImageView).getVisibility());
		assertEquals(View.VISIBLE, row(list, 9).findViewById(R.id.wordCheckedImageView).getVisibility());
		assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.wordCheckedImageView).getVisibility());

		// Row 10 is pas; its search button starts a VIEW intent whose URL carries the word as the
		// as_epq parameter.
		row(list, 10).findViewById(R.id.searchButton).performClick();
		Intent search = shadowOf(submit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertTrue(search.getDataString().contains("as_epq=pas&"));

		// The mailed body puts lma on the missing-words line and sas on the rule-breaking line,
		// each followed by a space and a newline.
		submit.findViewById(R.id.submitButton).performClick();
		String body = TestSupport.sentMailText(submit);
		assertTrue(body, body.contains("Hiányzó szavak: lma \n"));
		assertTrue(body, body.contains("Szabályoknak nem megfelelő szavak: sas \n"));
		assertTrue(submit.isFinishing());

		// The stored edits and the dictionary are checked only after the screen has been paused
		// and stopped.
		screen.pause().stop();
		WordsDatabase db = data.getDatabase();
		assertTrue(data.getDictionary().isWord("lma"));
		assertFalse(data.getDictionary().isWord("sas"));
		assertTrue(data.getDictionary().isWord("apa"));
		assertTrue(db.containsUserWord("lma", WordAction.ADD));
		assertTrue(db.containsUserWord("sas", WordAction.DELETE));
		// Apa was toggled back, so it gets no DELETE edit and stays a word; pas was never tapped,
		// so it gets no ADD edit.
		assertFalse(db.containsUserWord("apa", WordAction.DELETE));
		assertFalse(db.containsUserWord("pas", WordAction.ADD));
	}

	@Test
	public void removingAnAddedWordDropsTheStoredEdit() throws Exception {
		// First round: lma is rejected, tapping it accepts it, and stopping leaves an ADD edit for
		// it.
		ActivityController<?> screen = open("lma");
		tap((ListView) screen.get().findViewById(R.id.wordsListView), "lma");
		screen.pause().stop();
		// the replayed edit makes lma a word of the next board
		screen = open();
		// The second round has no rejected words, so lma is listed only because the dictionary now
		// holds it; tapping it removes it again.
		tap((ListView) screen.get().findViewById(R.id.wordsListView), "lma");
		screen.pause().stop();
		WordsDatabase db = GameData.getInstance(screen.get()).getDatabase();
		// Removing a word whose only record is a stored ADD clears that edit instead of storing a
		// DELETE, and the dictionary loses the word.
		assertFalse(db.containsUserWord("lma", WordAction.ADD));
		assertFalse(db.containsUserWord("lma", WordAction.DELETE));
		assertFalse(GameData.getInstance(screen.get()).getDictionary().isWord("lma"));
	}

	/** Ends a one-player game with these rejected words and opens its words from the results. */
	static ActivityController<?> open(String... rejected) throws Exception {
		// One player at difficulties[2]; the three strings build the board whose nine words the
		// first test lists.
		GameState game = TestSupport.game(GameSession.difficulties[2], 1, "alm", "apa", "ssz");
		// Records alma as the round's only found word, plus the rejected words passed in.
		TestSupport.saveRound(game, new HashSet(Arrays.asList("alma")), 5, rejected);
		ResultActivity result = TestSupport.start(ResultActivity.class, game).get();
		result.findViewById(R.id.sendWordsButton).performClick();
		// The send-words button's started intent is turned into a running controller for the
		// submit screen.
		return TestSupport.follow(shadowOf(result).getNextStartedActivity());
	}

	/**
	 * Clicks every row whose text equals word, not only the first; a word that is not listed is
	 * ignored without error.
	 */
	static void tap(ListView list, String word) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			if (((TextView) row.findViewById(R.id.wordTextView)).getText().toString().equals(word)) {
				row.findViewById(R.id.wordLayout).performClick();
			}
		}
	}

	/**
	 * Builds a fresh row view from the adapter without a recycled view, so it reflects the
	 * adapter's data at the moment of the call.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
