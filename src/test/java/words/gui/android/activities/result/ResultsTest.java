/*
 * Saves both rounds of a two-player game on the 3 x 3 board with rows "alm", "apa" and "ssz", plus
 * rounds of two other games, then opens the result screen for the two-player game. It checks the
 * tappable list of all the board's words, the high score list in both of its modes, and renaming a
 * row. It also checks the path, definition and web search of a tapped word, and the particle view
 * that starts when the window gains focus. rowIds reads the database row ids of the list's
 * results, in order.
 */
package words.gui.android.activities.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.RoundState;
import words.gui.android.activities.game.GameState;
import words.gui.android.db.GameResult;
import words.gui.android.db.WordsDatabase;
import words.gui.android.views.BaseController;
import words.gui.android.views.FieldView;

/** The results of a finished two-player game. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	static final String[] ROWS = { "alm", "apa", "ssz" };

	@Test
	public void resultsShowWordsPathsDefinitionsAndScores() throws Exception {
		// difficulties[2] is the limit of this game and of one other game; difficulties[4] is
		// different, so the round of "slower" must stay out of the shared list.
		Difficulty minute = GameSession.difficulties[2];
		GameState other = TestSupport.game(minute, 1, ROWS);
		TestSupport.saveRound(other, new HashSet(Arrays.asList("apa")), 10);
		GameState slower = TestSupport.game(GameSession.difficulties[4], 1, ROWS);
		TestSupport.saveRound(slower, new HashSet(), 1);
		GameState game = TestSupport.game(minute, 2, ROWS);
		// The first player finds "alma" and "lap" for 5 points.
		RoundState first = TestSupport.saveRound(game, new HashSet(Arrays.asList("alma", "lap")), 5, "lma");
		game.nextRound();
		// The second player finds every word on the board, worth the game's total score, which the
		// particle check at the end depends on.
		RoundState second = TestSupport.saveRound(game, new HashSet(game.getWordMap().keySet()), game.getTotalScore(), "pas");
		ResultActivity result = TestSupport.start(ResultActivity.class, game).get();
		// Pending main looper work is run so that the lists are filled before they are read.
		shadowOf(Looper.getMainLooper()).idle();

		// every word of the board is a tappable word
		TextView allWords = result.findViewById(R.id.allWordsTextView);
		Spanned text = (Spanned) allWords.getText();
		Set<String> listed = new HashSet();
		WordSpan alma = null;
		// Each WordSpan covers one word of the text; the span of "alma" is kept so it can be
		// tapped later.
		for (WordSpan span : text.getSpans(0, text.length(), WordSpan.class)) {
			String word = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
			listed.add(word);
			alma = word.equals("alma") ? span : alma;
		}
		assertEquals(game.getWordMap().keySet(), listed);
		// The board holds 9 words, and each is listed once.
		assertEquals(9, listed.size());

		// high scores: this game's two rounds, then everybody's of 3x3 and one minute
		ListView list = result.findViewById(R.id.highScoreListView);
		// The game's own list comes first: the second round, with every word, is above the first
		// round's 5 points.
		assertEquals(Arrays.asList(second.getRoundId(), first.getRoundId()), rowIds(list));
		result.findViewById(R.id.listModeButton).performClick();
		// The list is rebuilt after the mode switch, so the looper runs on for a second and the
		// view is looked up again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list = result.findViewById(R.id.highScoreListView);
		// Three rows remain: both rounds of this game and the other one-minute game's 10-point
		// round; the slower game's round is absent.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(second.getRoundId(), rowIds(list).get(0).longValue());

		// another game's row offers nothing; this game's row is renamed
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) shadowOf(dialog).getView()).setText("Zoli");
		TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Zoli", ((GameResult) list.getAdapter().getItem(0)).getPlayerName());
		WordsDatabase db = GameData.getInstance(result).getDatabase();
		// The new name is stored as well: the top row of the one-minute list, read from the
		// database, is Zoli.
		assertEquals("Zoli", ((GameResult) db.getResults(3, minute).get(0)).getPlayerName());

		// tapping a word shows its path and definition; search looks it up; tapping again hides it
		alma.onClick(allWords);
		assertEquals(View.VISIBLE, result.findViewById(R.id.fieldViewContainer).getVisibility());
		// The path is read by reflection from FieldView's private controller.
		Field controller = FieldView.class.getDeclaredField("controller");
		controller.setAccessible(true);
		List path = ((BaseController) controller.get(result.findViewById(R.id.fieldView))).getPath();
		// Cells are given as column then row: a (0,0), l (1,0), m (2,0), a (2,1) in the rows "alm"
		// and "apa".
		int[][] cells = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 2, 1 } };
		assertArrayEquals(cells, path.toArray());
		TextView hint = result.findViewById(R.id.hintView);
		assertEquals("kerek gyümölcs, almafán terem", hint.getText().toString());
		result.findViewById(R.id.searchButton).performClick();
		Intent search = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		// The search intent opens a URL whose query carries the word.
		assertTrue(search.getDataString().contains("as_epq=alma&"));
		alma.onClick(allWords);
		assertEquals(View.INVISIBLE, result.findViewById(R.id.fieldViewContainer).getVisibility());
		assertEquals("", hint.getText().toString());

		// the second player found every word: particles rise
		ParticleView particles = result.findViewById(R.id.particleView);
		// The width is 0 until the window gains focus and is positive afterwards.
		assertEquals(0, particles.width);
		result.onWindowFocusChanged(true);
		assertTrue(particles.width > 0);
	}

	static List<Long> rowIds(ListView list) {
		// The adapter's items are read instead of the child views, so rows that are off screen are
		// counted too.
		Long[] ids = new Long[list.getAdapter().getCount()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((GameResult) list.getAdapter().getItem(i)).rowId;
		}
		return Arrays.asList(ids);
	}
}
