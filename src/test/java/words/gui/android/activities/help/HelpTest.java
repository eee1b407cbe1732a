/*
 * Opens the help screen twice, first with the "twoLetters" preference off and then with it on, and
 * reads the help text each time. The text must name a minimum word length of three or two letters
 * and must leave no "$" in it. Opening help must store "helpShown" as true, and the close button
 * must finish the screen.
 */
package words.gui.android.activities.help;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words.gui.android.R;

/** The help text names the minimum word length, marks help as shown and closes. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpNamesTheWordLengthAndCloses() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes the value at once, so the activity built next reads the new setting.
		prefs.edit().putBoolean("twoLetters", false).commit();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		String text = ((TextView) help.findViewById(R.id.helpTextView)).getText().toString();
		assertTrue(text, text.contains("legalább három betűs szavak"));
		assertFalse(text, text.contains("két betűs") || text.contains("$"));
		assertTrue(prefs.getBoolean("helpShown", false));
		help.findViewById(R.id.closeButton).performClick();
		assertTrue(help.isFinishing());

		// A new activity is built so that the text is read again under the new value.
		prefs.edit().putBoolean("twoLetters", true).commit();
		help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		text = ((TextView) help.findViewById(R.id.helpTextView)).getText().toString();
		assertTrue(text, text.contains("legalább két betűs szavak"));
	}
}
