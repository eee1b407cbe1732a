/*
 * Test helpers built on Robolectric. waitFor runs the main looper until a condition holds. game,
 * play, touch and drag build a fixed board and send touches to its field. start, follow, sent and
 * sentMailText start screens and read the intents they send, and menu and answer drive popup menus
 * and dialogs. loadGameData releases GameData first, so every caller gets freshly loaded data.
 */
package words.gui.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import words.data.Board;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.RoundState;
import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;

/**
 * What the tests share: waiting for the app's threads, starting screens, fixed games, playing and
 * saving a round, answering dialogs and popup menus.
 */
public final class TestSupport {
	private TestSupport() {
	}

	/** Runs the main looper, where the app's threads post their results, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is thirty seconds away. The condition is checked after each idle pass, so
		// one that already holds returns at once.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Idling runs posted tasks, so results that background threads posted to the main
			// looper arrive before the condition is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** Loads the dictionary, thesaurus and database afresh, as the startup screen does. */
	public static GameData loadGameData() {
		GameData.release();
		return GameData.initialize(RuntimeEnvironment.getApplication(), null);
	}

	/** Starts a screen with the whole-object extra that ExtrasActivity.startActivityWithExtra passes. */
	public static <T extends Activity> ActivityController<T> start(Class<T> screen, Serializable extra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// The key is the screen's canonical name plus ".p". GameActionsTest reads it with
		// getName() + ".p", which is the same string for a top-level class.
		intent.putExtra(screen.getCanonicalName() + ".p", extra);
		// setup takes the screen through create, start and resume, so it is ready for clicks.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Starts the screen an intent that the app sent names, with that intent. */
	public static ActivityController<? extends Activity> follow(Intent intent) throws ClassNotFoundException {
		// The class is taken from the intent's component, so the intent must name its target
		// explicitly.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The text of the mail the screen sent: a chooser wrapping ACTION_SEND, as MailSender sends it. */
	public static String sentMailText(Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail.getStringExtra(Intent.EXTRA_TEXT);
	}

	/**
	 * A game on a fixed board, rows of letters top to bottom, with every word the app's solver
	 * finds on it (two letters or more).
	 */
	public static GameState game(Difficulty difficulty, int players, String... rows) {
		// The rows must all be rows.length long, because the board is square. With "da" and "ru",
		// (0,0) is d, (1,0) is a, (0,1) is r and (1,1) is u.
		Board board = new Board(rows.length);
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows.length; x++) {
				board.setLetter(x, y, rows[y].charAt(x));
			}
		}
		Map words = new HashMap();
		// A millis of 0 still gives one pass over the given board, and minLength 2 keeps
		// two-letter words.
		loadGameData().getUserDictionary().solve(rows.length, board, 0, 2, words);
		return new GameState(RuntimeEnvironment.getApplication(), words, board, difficulty, 2, players);
	}

	/** Saves the current round as GameActivity.endGame does. */
	public static RoundState saveRound(GameState game, Set found, int score, String... rejected) {
		RoundState round = game.prepareRound(found, score, new HashSet(Arrays.asList(rejected)));
		GameData.getInstance(RuntimeEnvironment.getApplication()).getDatabase().saveResult(game, round);
		return round;
	}

	/** Starts the game screen and draws the board once, so it knows its cells. */
	public static GameActivity play(GameState state) {
		GameActivity game = start(GameActivity.class, state).get();
		// Runs what starting the screen posted before the focus change and the first draw.
		shadowOf(Looper.getMainLooper()).idle();
		game.onWindowFocusChanged(true);
		View field = game.findViewById(R.id.fieldView);
		field.draw(new Canvas(Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888)));
		return game;
	}

	public static void touch(GameActivity game, int action, int x, int y) {
		View field = game.findViewById(R.id.fieldView);
		// The width is divided as integers, so a 480-pixel field on a 2x2 board has 240-pixel
		// cells. Touches land at cell centres, so cell (1, 0) is hit at (360, 120).
		float cell = field.getWidth() / game.getBoard().size;
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (x + .5f) * cell, (y + .5f) * cell, 0));
	}

	/** Drags a finger over the cells given as x, y pairs, then lifts it. */
	public static void drag(GameActivity game, int... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			// The first pair is a press and the rest are moves. The lift reuses the last pair, so
			// xy needs at least one pair.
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
			// Only TextView children are compared, and the first one whose text equals the title
			// is clicked.
			if (items.getChildAt(i) instanceof TextView && title.equals(text(items.getChildAt(i)))) {
				items.getChildAt(i).performClick();
				return;
			}
		}
		// If no item matches, the test fails with the title as the message.
		throw new AssertionError(title);
	}

	/** Presses a button of the dialog shown last and lets it close. */
	public static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets the click's posted work run before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The screen the app started last, or null. */
	public static String sent(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Each call takes the next started intent off the queue, so a second call sees the one
		// after it.
		return next == null ? null : next.getComponent().getClassName();
	}
}
