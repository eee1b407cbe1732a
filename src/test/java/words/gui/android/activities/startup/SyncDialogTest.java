/*
 * Stores an ADD edit for alma, releases the shared game data and launches StartupActivity as the
 * launcher would, then waits for the alert that reports the edit. While the alert is up, no
 * activity has been started and the stored edit is already gone. Answering the positive button is
 * the only thing that starts MainMenuActivity and finishes the startup screen.
 */
package words.gui.android.activities.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import words.gui.android.GameData;
import words.gui.android.TestSupport;
import words.gui.android.activities.mainmenu.MainMenuActivity;
import words.gui.android.db.WordAction;
import words.gui.android.db.WordsDatabase;

/** An edit that the dictionary already holds is reported before the main menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SyncDialogTest {

	@Test
	public void redundantEditIsListedAndOkOpensTheMainMenu() {
		WordsDatabase db = new WordsDatabase(RuntimeEnvironment.getApplication());
		// The ADD edit is for a word the startup dictionary already holds, so replaying it is
		// redundant and must be reported.
		db.setUserWord("alma", WordAction.ADD, false);
		// Releases the shared GameData so that the launch below starts without game data left over
		// from an earlier test.
		GameData.release();
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// The alert may not exist yet when setup() returns, so the test polls until one has been
		// shown.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String message = shadowOf(dialog).getMessage().toString();
		// The message holds the added-result heading, then a newline and the redundant word, here
		// only alma.
		assertTrue(message, message.contains(startup.getString(words.gui.android.R.string.dict_sync_result_added) + "\nalma"));
		// peek leaves the started-activity queue untouched, so the later getNextStartedActivity
		// still sees the first start; null here means nothing has opened yet.
		assertNull(shadowOf(startup).peekNextStartedActivity());
		// Once reported, the redundant edit has been removed from the database.
		assertFalse(db.containsUserWord("alma", WordAction.ADD));

		TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(startup.isFinishing());
	}
}
