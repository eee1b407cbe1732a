package words.gui.android.activities.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import words.data.Board;
import words.data.CellUsage;
import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.activities.pregame.PreGameActivity;

/** Job 3: Start builds a board and its words off the UI thread, then opens the game or the pre-game screen. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	@Test
	public void startOpensTheGameForOnePlayerAndThePreGameScreenForSeveral() throws Exception {
		GameData data = TestSupport.loadGameData();
		GameState game = start(data, 2, 0, false, GameActivity.class, ProgressDialog.STYLE_SPINNER);
		assertEquals(4, game.getWordBank().size);
		assertEquals(1, game.getRoundCount());

		game = start(data, 4, 2, true, PreGameActivity.class, ProgressDialog.STYLE_HORIZONTAL);
		assertEquals(6, game.getWordBank().size);
		assertEquals(3, game.getRoundCount());
	}

	/** Starts a game with the given selector indexes, checks the dialog and the words, returns the sent state. */
	private static GameState start(GameData data, int size, int players, boolean twoLetters, Class<?> screen, int style) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("helpShown", true).putInt("size", size).putInt("playerNumber", players)
				.putBoolean("twoLetters", twoLetters).commit();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.startButton).performClick();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(style, shadowOf(dialog).getProgressStyle());
		TestSupport.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
		assertFalse(dialog.isShowing());
		if (style == ProgressDialog.STYLE_HORIZONTAL) {
			assertEquals(36, dialog.getMax());
		}

		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		GameState game = (GameState) next.getSerializableExtra(screen.getCanonicalName() + ".p");
		assertEquals(twoLetters ? 2 : 3, game.getPlayerCount());
		Board board = game.getWordBank();
		Map<String, CellUsage> words = game.getWordCounts();
		assertFalse(words.isEmpty());
		for (Map.Entry<String, CellUsage> e : words.entrySet()) {
			String word = e.getKey();
			assertTrue(word, word.length() >= (twoLetters ? 2 : 3));
			assertTrue(word, data.getDictionary().isWord(word));
			List<int[]> path = e.getValue().toList();
			StringBuilder spelt = new StringBuilder();
			for (int i = 0; i < path.size(); i++) {
				int[] cell = path.get(i);
				spelt.append(board.getLetter(cell[0], cell[1]));
				for (int j = 0; j < i; j++) {
					assertFalse(word, path.get(j)[0] == cell[0] && path.get(j)[1] == cell[1]);
				}
				if (i > 0) {
					int[] last = path.get(i - 1);
					assertTrue(word, Math.abs(last[0] - cell[0]) <= 1 && Math.abs(last[1] - cell[1]) <= 1);
				}
			}
			assertEquals(word, spelt.toString());
		}
		return game;
	}
}
