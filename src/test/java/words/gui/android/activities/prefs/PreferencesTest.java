/*
 * Opens the preferences screen with one player name and the right button's action stored, then
 * checks the summaries of the six name rows and the two button rows. It edits name rows the way a
 * player does, through their dialogs, opens the dictionary editor from its row and leaves with
 * Back. openRow finds a preference's row in the list adapter, clicks it and returns the dialog
 * field for name rows.
 */
package words.gui.android.activities.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words.gui.android.TestSupport;
import words.gui.android.activities.dictedit.DictionaryEditorActivity;
import words.gui.android.activities.mainmenu.MainMenuActivity;
import words.gui.android.util.AppPreferences;
import words.gui.android.util.AutoCompletePreference;

/**
 * A name row stores a picked suggestion and a cancelled one changes nothing; the summaries
 * follow the stored values; the dictionary editor opens; Back returns to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void namesSummariesEditorAndBack() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Keys start at playerName0, so playerName1 fills the second row; rightButton "rotate"
		// shows as "Forgatás".
		prefs.edit().putString("playerName1", "Anna").putString("rightButton", "rotate").commit();
		PreferencesActivity screen = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		// A row with no stored name shows its player number, which is one more than its index.
		assertEquals("1. játékos", screen.playerNameFields[0].getSummary());
		assertEquals("Anna", screen.playerNameFields[1].getSummary());
		assertEquals("6. játékos", screen.playerNameFields[5].getSummary());
		assertEquals("Feladás", screen.leftButtonPreference.getSummary());
		assertEquals("Forgatás", screen.rightButtonPreference.getSummary());
		// Both changes are checked together: the name written directly to the preferences and the
		// value set on the left button row each appear in their summaries.
		prefs.edit().putString("playerName5", "Béla").commit();
		screen.leftButtonPreference.setValue("pause");
		assertEquals("Béla", screen.playerNameFields[5].getSummary());
		assertEquals("Szünet", screen.leftButtonPreference.getSummary());

		AutoCompleteTextView field = openRow(screen, screen.playerNameFields[0]);
		// The first suggestion, "Ádám", is picked and confirmed, which stores it as player 0's
		// name and updates that row's summary.
		field.setText((String) field.getAdapter().getItem(0));
		TestSupport.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ádám", AppPreferences.getInstance(screen).getPlayerName(0));
		assertEquals("Ádám", screen.playerNameFields[0].getSummary());
		// Text that is typed and then cancelled leaves the stored name as "Anna".
		openRow(screen, screen.playerNameFields[1]).setText("Csaba");
		TestSupport.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Anna", AppPreferences.getInstance(screen).getPlayerName(1));

		openRow(screen, screen.findPreference("editDictionary"));
		assertEquals(DictionaryEditorActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Back finishes the screen and starts the main menu.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** Clicks the preference's row in the list, as a player does; a name row's dialog field. */
	private static AutoCompleteTextView openRow(PreferencesActivity screen, Preference row) {
		ListView list = screen.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched to the adapter's items by identity; the click uses the row's
			// position and passes no view.
			if (adapter.getItem(i) == row) {
				list.performItemClick(null, i, i);
			}
		}
		// Only an AutoCompletePreference has a field to return; for any other row the result is
		// null.
		return row instanceof AutoCompletePreference ? (AutoCompleteTextView) ((AutoCompletePreference) row).getEditText() : null;
	}
}
