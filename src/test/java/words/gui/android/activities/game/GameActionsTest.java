/*
 * Plays rounds on a fixed 2x2 board, with d a over r u, through the game screen's buttons and
 * menus. It covers rotating, pausing and resuming, pausing automatically when the app is left,
 * giving up after a confirmation, quitting on back without saving, and hints with added time.
 * Preferences written before play decide what the left button does.
 */
package words.gui.android.activities.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static words.gui.android.TestSupport.answer;
import static words.gui.android.TestSupport.drag;
import static words.gui.android.TestSupport.menu;
import static words.gui.android.TestSupport.play;
import static words.gui.android.TestSupport.sent;
import static words.gui.android.TestSupport.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.pause.PauseActivity;
import words.gui.android.activities.result.ResultActivity;

/** Rotate, pause and resume, give up, quit and hints during a round. */
@RunWith(RobolectricTestRunner.class)
public class GameActionsTest {

	private static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	@Test
	public void rotatePauseResumeAndLeavingPauses() throws Exception {
		// With this preference set to rotate, the left button turns the board.
		prefs().putString("leftButton", "rotate").commit();
		GameState state = TestSupport.game(null, 1, "da", "ru");
		GameActivity game = play(state);
		game.findViewById(R.id.leftButton).performClick();
		// One clockwise quarter turn: d moves from (0,0) to (1,0), and r moves from (0,1) into the
		// corner.
		assertEquals('r', (char) game.getBoard().getLetter(0, 0)); // r d / u a
		menu(game, R.id.rightButton, R.id.menuContainerTop, "Forgatás");
		// The menu item titled Forgatás turns the board again, so u reaches the corner.
		assertEquals('u', (char) game.getBoard().getLetter(0, 0)); // u r / a d

		menu(game, R.id.rightButton, R.id.menuContainerTop, "Szünet");
		// Pausing finishes the game screen and hands the same GameState object to PauseActivity.
		assertTrue(game.isFinishing());
		Intent paused = shadowOf(game).getNextStartedActivity();
		assertSame(state, paused.getSerializableExtra(PauseActivity.class.getName() + ".p"));
		PauseActivity pause = (PauseActivity) TestSupport.follow(paused).get();
		// Back is ignored on the pause screen, which stays open.
		pause.onBackPressed();
		assertFalse(pause.isFinishing());
		View resume = pause.findViewById(R.id.resumeButton);
		assertTrue(resume.isClickable() && resume.isEnabled());
		resume.performClick();
		assertTrue(pause.isFinishing());

		ActivityController<?> again = TestSupport.follow(shadowOf(pause).getNextStartedActivity());
		// The resumed game keeps the board turned twice.
		assertEquals('u', (char) ((GameActivity) again.get()).getBoard().getLetter(0, 0));
		again.pause(); // the player leaves the app
		// Pausing the activity finishes it, starts PauseActivity and marks the state as
		// auto-paused.
		assertTrue(again.get().isFinishing());
		assertEquals(PauseActivity.class.getName(), sent(again.get()));
		assertTrue(state.isAutoPaused());
	}

	@Test
	public void giveUpAsksThenSavesTheRound() {
		// Without the rotate preference the left button gives up, and with this preference on it
		// asks first.
		prefs().putBoolean("giveUpConfirmation", true).commit();
		GameActivity game = play(TestSupport.game(null, 1, "da", "ru"));
		game.findViewById(R.id.leftButton).performClick();
		assertFalse(game.isFinishing());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ResultActivity.class.getName(), sent(game));
		// Confirming stores exactly one result and moves on to ResultActivity.
		assertEquals(1, GameData.getInstance(game).getDatabase().getResults(2, null).size());
	}

	@Test
	public void backAsksThenQuitsWithoutSaving() {
		GameActivity game = play(TestSupport.game(null, 1, "da", "ru"));
		game.onBackPressed();
		assertFalse(game.isFinishing());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		// Quitting starts no further screen and stores nothing.
		assertNull(sent(game));
		assertEquals(0, GameData.getInstance(game).getDatabase().getResults(2, null).size());
	}

	@Test
	public void hintDefinesAnUnfoundWordAndPlusLimitAddsTime() {
		GameActivity game = play(TestSupport.game(new Difficulty(60, true), 1, "da", "ru"));
		menu(game, R.id.rightButton, R.id.menuContainerTop, "Tipp");
		assertEquals("2 - valakinek odaajándékoz vagy átnyújt valamit", text(game.hintView));
		// Dragging from (1, 0) to (0, 0) enters a then d, which spells ad.
		drag(game, 1, 0, 0, 0);
		// Cancelling the timer stops totalMillis from changing before it is read.
		game.timer.cancel();
		// After a word is found at this difficulty, totalMillis is expected to be 62000.
		assertEquals(62000, game.totalMillis);
	}
}
