/*
 * Drives the main menu through one long run. The first launch opens help; the three selectors step
 * forward and a second menu reads the choices back; the menu key opens a popup with three items;
 * "Toplista" opens the high score list for the chosen size and limit; Back on the bare menu
 * finishes it. The dictionary loaded by TestSupport.loadGameData must be released only at that
 * last Back. The two helpers read the popup's buttons and a selector's shown value.
 */
package words.gui.android.activities.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.help.HelpActivity;
import words.gui.android.activities.hiscore.HighScoreListActivity;
import words.gui.android.activities.hiscore.ScoreListKey;
import words.gui.android.menu.MenuButton;
import words.gui.android.views.SelectorView;

/** The main menu keeps its choices, opens help once, offers its popup menu and leaves on Back. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void selectorsHelpPopupMenuAndBack() throws Exception {
		GameData data = TestSupport.loadGameData();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals("1.0", ((TextView) menu.findViewById(R.id.versionTextView)).getText().toString());
		// With "helpShown" unset, the menu starts help on its own; following that intent runs
		// help, which stores the flag, so the second menu starts nothing.
		Intent help = shadowOf(menu).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		TestSupport.follow(help);

		SelectorView[] selectors = { menu.sizeSelector, menu.difficultySelector, menu.playerNumberSelector };
		for (SelectorView selector : selectors) {
			// Each selector steps up once: the size to 3 x 3, the limit to "0:30+" and the players
			// to 2.
			selector.findViewById(R.id.increaseImageButton).performClick();
		}
		assertEquals("3 x 3", text(menu.sizeSelector));
		assertEquals("0:30+", text(menu.difficultySelector));
		assertEquals("2", text(menu.playerNumberSelector));

		// A new activity shows the same choices, so they are stored and not only held in the first
		// activity's views.
		MainMenuActivity again = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals("3 x 3", text(again.sizeSelector));
		assertEquals("0:30+", text(again.difficultySelector));
		assertEquals("2", text(again.playerNumberSelector));

		// The popup opens from the menu key once the window has gained focus.
		again.onWindowFocusChanged(true);
		again.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(again.controller.isShown());
		List<String> items = new ArrayList<>();
		for (Button item : items(again)) {
			items.add(item.getText().toString());
		}
		assertEquals(List.of("Súgó", "Toplista", "Beállítások"), items);
		// While the popup is open, Back only closes it and the activity keeps running.
		again.onBackPressed();
		assertFalse(again.controller.isShown());
		assertFalse(again.isFinishing());

		TestSupport.menu(again, R.id.menuButton, R.id.menuContainer, "Toplista");
		assertFalse(again.controller.isShown());
		Intent scores = shadowOf(again).getNextStartedActivity();
		assertEquals(HighScoreListActivity.class.getName(), scores.getComponent().getClassName());
		// The key travels as a serializable extra named by the target's canonical name plus ".p";
		// it carries size 3 and Difficulty(30, true), the limit shown as "0:30+".
		ScoreListKey key = (ScoreListKey) scores.getSerializableExtra(HighScoreListActivity.class.getCanonicalName() + ".p");
		assertEquals(3, key.size);
		assertEquals(new Difficulty(30, true), key.difficulty);

		assertNotNull(data.getDictionary());
		// Back with no popup open finishes the menu and drops the dictionary from the shared
		// GameData.
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertNull(data.getDictionary());
	}

	private static List<Button> items(MainMenuActivity menu) {
		List<Button> items = new ArrayList<>();
		// Only MenuButton touchables of the container are counted, in the order that getTouchables
		// returns them.
		for (View v : menu.findViewById(R.id.menuContainer).getTouchables()) {
			if (v instanceof MenuButton) {
				items.add((Button) v);
			}
		}
		return items;
	}

	private static String text(SelectorView selector) {
		// The shown value is the selected text followed directly by its postfix text, with nothing
		// between them.
		return ((TextView) selector.findViewById(R.id.selectedTextView)).getText().toString()
				+ ((TextView) selector.findViewById(R.id.selectedPostfixTextView)).getText();
	}
}
