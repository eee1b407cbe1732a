package words.gui.android.activities.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words.gui.android.activities.dictedit.DictionaryEditorActivity;
import words.gui.android.activities.mainmenu.MainMenuActivity;

/** Job 10: the preference summaries follow the stored values; the dictionary editor opens; Back returns to the menu. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void summariesEditorAndBack() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("playerName1", "Anna").putString("rightButton", "rotate").commit();
		PreferencesActivity screen = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		assertEquals("1. játékos", screen.playerNameFields[0].getSummary());
		assertEquals("Anna", screen.playerNameFields[1].getSummary());
		assertEquals("6. játékos", screen.playerNameFields[5].getSummary());
		assertEquals("Feladás", screen.leftButtonPreference.getSummary());
		assertEquals("Forgatás", screen.rightButtonPreference.getSummary());
		prefs.edit().putString("playerName5", "Béla").commit();
		screen.leftButtonPreference.setValue("pause");
		assertEquals("Béla", screen.playerNameFields[5].getSummary());
		assertEquals("Szünet", screen.leftButtonPreference.getSummary());

		ListView list = screen.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == screen.findPreference("editDictionary")) {
				list.performItemClick(null, i, i);
			}
		}
		assertEquals(DictionaryEditorActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
