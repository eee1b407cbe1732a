/*
 * Walks through the pre-game screen of a three-player game, where the current player's name is on
 * a button, players still to play are listed below it and players already done are listed above.
 * The first player is renamed through a suggestion dialog, then the first round is started and
 * given up. The second pre-game screen is checked, the remaining order is shuffled from the popup
 * menu, and leaving with Back is confirmed.
 */
package words.gui.android.activities.pregame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static words.gui.android.TestSupport.answer;
import static words.gui.android.TestSupport.menu;
import static words.gui.android.TestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.game.GameActivity;

/** The pre-game screen between the rounds of several players. */
@RunWith(RobolectricTestRunner.class)
public class SeveralPlayersTest {

	@Test
	public void playersTakeTurnsRenameAndShuffleTheRest() throws Exception {
		// The game is built with no difficulty; the one round that is played is given up at once.
		PreGameActivity first = TestSupport.start(PreGameActivity.class, TestSupport.game(null, 3, "da", "ru")).get();
		assertEquals("1. játékos", text(first.playerNameButton));
		assertEquals("2. játékos", text(first.findViewById(R.id.textViewUnder1)));
		assertEquals("3. játékos", text(first.findViewById(R.id.textViewUnder2)));

		first.playerNameButton.performClick();
		// The rename dialog's view is the suggestion field, and its first suggestion is "Ádám".
		AutoCompleteTextView input = (AutoCompleteTextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("Ádám", input.getAdapter().getItem(0));
		input.setText("Anna");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Anna", text(first.playerNameButton));
		// The new name is stored under playerName0, the first player's key.
		assertEquals("Anna", PreferenceManager.getDefaultSharedPreferences(first).getString("playerName0", null));

		first.findViewById(R.id.startButton).performClick();
		assertTrue(first.isFinishing());
		// follow starts the activity that the intent names, which here is the game.
		Activity game = TestSupport.follow(shadowOf(first).getNextStartedActivity()).get();
		assertTrue(game instanceof GameActivity);
		game.findViewById(R.id.leftButton).performClick(); // gives the round up
		PreGameActivity second = (PreGameActivity) TestSupport.follow(shadowOf(game).getNextStartedActivity()).get();
		// The second player now has the button; Anna, who is done, is listed above and the third
		// player below.
		assertEquals("2. játékos", text(second.playerNameButton));
		assertEquals("Anna", text(second.findViewById(R.id.textViewOver1)));
		assertEquals("3. játékos", text(second.findViewById(R.id.textViewUnder1)));

		// The shuffle reorders only players still to play: Anna stays above while the other two
		// swap places in this run.
		menu(second, R.id.menuButton, R.id.menuContainer, "Sorrend keverése");
		assertEquals("3. játékos", text(second.playerNameButton));
		assertEquals("2. játékos", text(second.findViewById(R.id.textViewUnder1)));
		assertEquals("Anna", text(second.findViewById(R.id.textViewOver1)));

		// Back asks first, and only the positive answer finishes the screen.
		second.onBackPressed();
		assertFalse(second.isFinishing());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(second.isFinishing());
	}
}
