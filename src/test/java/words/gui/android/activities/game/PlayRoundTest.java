/*
 * Plays rounds on a two-by-two board whose rows are "da" and "ru", which holds the words "ad" and
 * "daru", by feeding drags and raw touch events to a GameActivity built through TestSupport. One
 * test judges traced words through the score, the current word's colour, the found list and the
 * counters, then traces the last word, which must end the round, open the result screen and store
 * the score. The other test starts the game from a state with little time left and waits on the
 * clock's colour and then on the result screen. Coordinates are column then row, so (1, 0) is the
 * "a".
 */
package words.gui.android.activities.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static words.gui.android.TestSupport.drag;
import static words.gui.android.TestSupport.play;
import static words.gui.android.TestSupport.sent;
import static words.gui.android.TestSupport.text;
import static words.gui.android.TestSupport.touch;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import words.gui.android.GameData;
import words.gui.android.TestSupport;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.result.ResultActivity;
import words.gui.android.db.GameResult;

/** Tracing words on the board, the counters, the clock and the end of a round. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
	/**
	 * Board size 2 together with this limit selects the stored results that both tests read back.
	 */
	static final Difficulty LIMIT = new Difficulty(180, false);

	@Test
	public void wordsAreJudgedAndFindingEveryWordEndsTheRound() {
		// d a   words: ad, daru
		// r u
		GameActivity game = play(TestSupport.game(LIMIT, 1, "da", "ru"));
		// Dragging from "a" to "d" traces "ad", which is accepted: the score becomes 2 and the
		// current word takes the colour used for an accepted word.
		drag(game, 1, 0, 0, 0);
		assertEquals("2", text(game.scoreView));
		assertEquals(0xff00ff00, game.currentWordView.getCurrentTextColor());
		assertTrue(text(game.foundWordsView).endsWith("ad"));
		assertEquals("1 / 2", text(game.wordCountButton));
		// After "ad" the entries at index 2 and 4 read 0 and 1, which fits a count of words still
		// to find by length: the two-letter word is found and the four-letter word is left.
		assertEquals("0", text(game.wordCountView.lowerRowViews[2]));
		assertEquals("1", text(game.wordCountView.lowerRowViews[4]));

		// Tracing the same word again leaves the score at 2 and shows its own colour, different
		// from both the accepted and the rejected colour.
		drag(game, 1, 0, 0, 0);
		assertEquals(0xffd0ff00, game.currentWordView.getCurrentTextColor());
		assertEquals("2", text(game.scoreView));

		// From "u" to "d" traces "ud", which is not a word, so it gets a third colour and is added
		// to rejectedWords.
		drag(game, 1, 1, 0, 0);
		assertEquals(0xffff0000, game.currentWordView.getCurrentTextColor());
		assertTrue(game.rejectedWords.contains("ud"));

		// the bars and the found/total button take turns
		assertEquals(View.INVISIBLE, game.wordCountButton.getVisibility());
		// Clicking either view hides it and shows the other one.
		game.wordCountView.performClick();
		assertEquals(View.VISIBLE, game.wordCountButton.getVisibility());
		assertEquals(View.INVISIBLE, game.wordCountView.getVisibility());
		game.wordCountButton.performClick();
		assertEquals(View.VISIBLE, game.wordCountView.getVisibility());

		// d, a, r, back onto a drops the r; then r, u: "daru", the last word
		touch(game, MotionEvent.ACTION_DOWN, 0, 0);
		touch(game, MotionEvent.ACTION_MOVE, 1, 0);
		touch(game, MotionEvent.ACTION_MOVE, 0, 1);
		touch(game, MotionEvent.ACTION_MOVE, 1, 0);
		assertEquals("da", text(game.currentWordView));
		touch(game, MotionEvent.ACTION_MOVE, 0, 1);
		touch(game, MotionEvent.ACTION_UP, 1, 1);
		// "daru" adds 4 to the earlier 2; as the last unfound word it ends the round at once,
		// without waiting for the clock.
		assertEquals("6", text(game.scoreView));
		assertEquals(ResultActivity.class.getName(), sent(game));
		assertTrue(game.isFinishing());
		// The finished round is stored under board size 2 and this limit, with its 6 points.
		List results = GameData.getInstance(game).getDatabase().getResults(2, LIMIT);
		assertEquals(1, results.size());
		assertEquals(6, ((GameResult) results.get(0)).foundScore);
	}

	@Test
	public void theClockTurnsYellowThenRedAndTimeUpEndsTheRound() {
		GameState state = TestSupport.game(LIMIT, 1, "da", "ru");
		// what the pause screen hands back: 20 s left, then 1 s left
		state.setState(Collections.emptySet(), Collections.emptySet(), 0, 20000, 0, -1);
		// TestSupport.start hands the prepared state to the activity, so the clock starts from 20
		// s instead of the full limit.
		ActivityController<GameActivity> game = TestSupport.start(GameActivity.class, state);
		// With 20 s left the clock must turn yellow; the test waits for that change.
		TestSupport.waitFor(() -> game.get().timeView.getCurrentTextColor() == Color.YELLOW);
		// The first activity is paused and whatever it started is read off before a second
		// activity starts from 1 s left.
		game.pause();
		sent(game.get());

		state.setState(Collections.emptySet(), Collections.emptySet(), 0, 1000, 0, -1);
		GameActivity last = TestSupport.start(GameActivity.class, state).get();
		// When the time runs out the result screen starts without any input, and the wait ends
		// there.
		TestSupport.waitFor(() -> shadowOf(last).peekNextStartedActivity() != null);
		assertEquals(Color.RED, last.timeView.getCurrentTextColor());
		assertEquals("0:00", text(last.timeView));
		assertEquals(ResultActivity.class.getName(), sent(last));
		// A round ended by the clock is stored in the same way as one ended by finding every word.
		assertEquals(1, GameData.getInstance(last).getDatabase().getResults(2, LIMIT).size());
	}
}
