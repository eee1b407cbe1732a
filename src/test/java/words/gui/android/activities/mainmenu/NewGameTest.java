/*
 * Writes the menu's choices straight into the default preferences, presses Start on a new main
 * menu and waits until the next screen is started. The progress dialog must be showing while the
 * board and its words are built and must be gone afterwards. The GameState sent with the intent is
 * then checked for its board size, round count, minimum word length and a non-empty word map.
 */
package words.gui.android.activities.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.activities.pregame.PreGameActivity;

/** Start builds a board and its words off the UI thread, then opens the game or the pre-game screen. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	@Test
	public void startOpensTheGameForOnePlayerAndThePreGameScreenForSeveral() throws Exception {
		GameData data = TestSupport.loadGameData();
		// Size index 2 gives a 4 x 4 board and player index 0 gives one round; a single player
		// goes straight to the game, with a spinner.
		GameState game = start(data, 2, 0, false, GameActivity.class, ProgressDialog.STYLE_SPINNER);
		assertEquals(4, game.getBoard().size);
		assertEquals(1, game.getRoundCount());

		// Size index 4 gives 6 x 6 and player index 2 gives three rounds; several players go to
		// the pre-game screen, with a bar.
		game = start(data, 4, 2, true, PreGameActivity.class, ProgressDialog.STYLE_HORIZONTAL);
		assertEquals(6, game.getBoard().size);
		assertEquals(3, game.getRoundCount());
	}

	/** Starts a game with the given selector indexes, checks the dialog, returns the sent state. */
	private static GameState start(GameData data, int size, int players, boolean twoLetters, Class<?> screen, int style) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("helpShown", true).putInt("size", size).putInt("playerNumber", players)
				.putBoolean("twoLetters", twoLetters).commit();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.startButton).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(style, shadowOf(dialog).getProgressStyle());
		// The work runs off the UI thread, so the test waits for the started activity instead of
		// checking right after the click.
		TestSupport.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		assertFalse(dialog.isShowing());
		if (style == ProgressDialog.STYLE_HORIZONTAL) {
			// The bar's maximum is 36 for the 6 x 6 board of the second call.
			assertEquals(36, dialog.getMax());
		}

		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The state is read from the serializable extra named by the target's canonical name plus
		// ".p".
		GameState game = (GameState) next.getSerializableExtra(screen.getCanonicalName() + ".p");
		// the minimum word length that the two-letter setting gives
		assertEquals(twoLetters ? 2 : 3, game.getMinWordLength());
		assertFalse(game.getWordMap().isEmpty());
		return game;
	}
}
