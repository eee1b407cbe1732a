package words.gui.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import words.data.Board;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.game.GameState;

/** What the tests share: waiting for the app's threads, starting screens, fixed games. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Runs the main looper, where the app's threads post their results, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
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
		intent.putExtra(screen.getCanonicalName() + ".p", extra);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Starts the screen an intent that the app sent names, with that intent. */
	public static ActivityController<? extends Activity> follow(Intent intent) throws ClassNotFoundException {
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
		Board board = new Board(rows.length);
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows.length; x++) {
				board.setLetter(x, y, rows[y].charAt(x));
			}
		}
		Map words = new HashMap();
		loadGameData().getUserDictionary().solve(rows.length, board, 0, 2, words);
		return new GameState(RuntimeEnvironment.getApplication(), words, board, difficulty, 2, players);
	}
}
