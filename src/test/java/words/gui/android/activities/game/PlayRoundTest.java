package words.gui.android.activities.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import words.gui.android.GameData;
import words.gui.android.TestSupport;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.result.ResultActivity;
import words.gui.android.db.GameResult;

/** Job 4: tracing words on the board, the counters, the clock and the end of a round. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
	static final Difficulty LIMIT = new Difficulty(180, false);

	/** Starts the game screen and draws the board once, so it knows its cells. */
	static GameActivity play(GameState state) {
		GameActivity game = TestSupport.start(GameActivity.class, state).get();
		shadowOf(getMainLooper()).idle();
		game.onWindowFocusChanged(true);
		View field = game.fieldView;
		field.draw(new Canvas(Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888)));
		return game;
	}

	static void touch(GameActivity game, int action, int x, int y) {
		float cell = game.fieldView.getWidth() / game.getBoard().size;
		game.fieldView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (x + .5f) * cell, (y + .5f) * cell, 0));
	}

	/** Drags a finger over the cells given as x, y pairs, then lifts it. */
	static void drag(GameActivity game, int... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			touch(game, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(game, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	/** Opens the popup menu with its button and runs the item with that title. */
	public static void menu(Activity screen, int button, int container, String title) {
		screen.onWindowFocusChanged(true);
		screen.findViewById(button).performClick();
		ViewGroup items = screen.findViewById(container);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (items.getChildAt(i) instanceof TextView && title.equals(text(items.getChildAt(i)))) {
				items.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError(title);
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The screen the app started last, or null. */
	public static String sent(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	public static void answerYes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void wordsAreJudgedAndFindingEveryWordEndsTheRound() {
		// d a   words: ad, daru
		// r u
		GameActivity game = play(TestSupport.game(LIMIT, 1, "da", "ru"));
		drag(game, 1, 0, 0, 0);
		assertEquals("2", text(game.scoreView));
		assertEquals(0xff00ff00, game.currentWordView.getCurrentTextColor());
		assertTrue(text(game.foundWordsView).endsWith("ad"));
		assertEquals("1 / 2", text(game.wordCountButton));
		assertEquals("0", text(game.wordCountView.lowerRowViews[2]));
		assertEquals("1", text(game.wordCountView.lowerRowViews[4]));

		drag(game, 1, 0, 0, 0);
		assertEquals(0xffd0ff00, game.currentWordView.getCurrentTextColor());
		assertEquals("2", text(game.scoreView));

		drag(game, 1, 1, 0, 0);
		assertEquals(0xffff0000, game.currentWordView.getCurrentTextColor());
		assertTrue(game.rejectedWords.contains("ud"));

		// the bars and the found/total button take turns
		assertEquals(View.INVISIBLE, game.wordCountButton.getVisibility());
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
		assertEquals("6", text(game.scoreView));
		assertEquals(ResultActivity.class.getName(), sent(game));
		assertTrue(game.isFinishing());
		List results = GameData.getInstance(game).getDatabase().getResults(2, LIMIT);
		assertEquals(1, results.size());
		assertEquals(6, ((GameResult) results.get(0)).foundScore);
	}

	@Test
	public void theClockTurnsYellowThenRedAndTimeUpEndsTheRound() {
		GameState state = TestSupport.game(LIMIT, 1, "da", "ru");
		// what the pause screen hands back: 20 s left, then 1 s left
		state.setState(Collections.emptySet(), Collections.emptySet(), 0, 20000, 0, -1);
		ActivityController<GameActivity> game = TestSupport.start(GameActivity.class, state);
		TestSupport.waitFor(() -> game.get().timeView.getCurrentTextColor() == Color.YELLOW);
		game.pause();
		sent(game.get());

		state.setState(Collections.emptySet(), Collections.emptySet(), 0, 1000, 0, -1);
		GameActivity last = TestSupport.start(GameActivity.class, state).get();
		TestSupport.waitFor(() -> shadowOf(last).peekNextStartedActivity() != null);
		assertEquals(Color.RED, last.timeView.getCurrentTextColor());
		assertEquals("0:00", text(last.timeView));
		assertEquals(ResultActivity.class.getName(), sent(last));
		assertEquals(1, GameData.getInstance(last).getDatabase().getResults(2, LIMIT).size());
	}
}
