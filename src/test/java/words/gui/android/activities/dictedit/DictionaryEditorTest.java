/*
 * Stores two added words and one deleted word, then opens the editor and checks each tab. The add
 * tab lists its words sorted and mails both lists. The remove tab asks before deleting its word,
 * then shows the empty text and a toast, and the database still holds the two added words.
 */
package words.gui.android.activities.dictedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import words.gui.android.R;
import words.gui.android.TestSupport;
import words.gui.android.db.WordAction;
import words.gui.android.db.WordsDatabase;

/** The editor's tabs list the stored edits, delete one after confirmation and mail both lists. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryEditorTest {

	@Test
	public void tabsListDeleteAndMailTheEdits() throws Exception {
		WordsDatabase db = TestSupport.loadGameData().getDatabase();
		db.setUserWord("zebra", WordAction.ADD, false);
		db.setUserWord("alma", WordAction.ADD, false);
		db.setUserWord("kutya", WordAction.DELETE, true);
		DictionaryEditorActivity editor = Robolectric.buildActivity(DictionaryEditorActivity.class).setup().get();

		WordListActivity added = tab(editor, "Add", "Hozzáadott szavak");
		// zebra was stored before alma, but the tab lists alma first.
		assertEquals(List.of("alma", "zebra"), words(added));
		// While words are present, the empty text stays hidden.
		assertEquals(View.INVISIBLE, added.findViewById(R.id.emptyTextView).getVisibility());
		added.findViewById(R.id.submitButton).performClick();
		// The mail is read from the editor's started intents, because the tab's parent is set to
		// the editor.
		String body = TestSupport.sentMailText(editor);
		// Each list is written as words followed by a space, then a newline.
		assertTrue(body, body.contains("Hiányzó szavak: alma zebra \n") && body.contains("szavak: kutya \n"));

		WordListActivity removed = tab(editor, "Remove", "Törölt szavak");
		assertEquals(List.of("kutya"), words(removed));
		// Clicking position 0 opens the confirmation for kutya.
		removed.listView.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Törlöd a törölt szavak közül a 'kutya' szót?", shadowOf(dialog).getMessage().toString());
		TestSupport.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of(), words(removed));
		assertEquals(View.VISIBLE, removed.findViewById(R.id.emptyTextView).getVisibility());
		assertEquals("A szó törölve.", ShadowToast.getTextOfLatestToast());
		// The deletion reaches the database, and the added words are left untouched.
		assertEquals(List.of(), db.getUserWords(WordAction.DELETE));
		assertEquals(2, db.getUserWords(WordAction.ADD).size());
	}

	/** Starts a tab's activity inside the editor, with the intent and label the editor gave the tab. */
	private static WordListActivity tab(DictionaryEditorActivity editor, String tag, String label) throws Exception {
		// Tabs hold intents rather than started screens, so each tab's activity is built here from
		// its intent.
		ShadowTabHost host = shadowOf(editor.getTabHost());
		TabHost.TabSpec spec = host.getSpecByTag(tag);
		assertEquals(label, shadowOf(spec).getIndicatorLabel());
		Intent intent = shadowOf(spec).getContentAsIntent();
		ActivityController<? extends WordListActivity> tab = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(WordListActivity.class), intent);
		// The parent is set before setup, so the tab already runs as the editor's child while it
		// is being created.
		shadowOf(tab.get()).setParent(editor);
		return tab.setup().get();
	}

	private static List<String> words(WordListActivity tab) {
		ListAdapter adapter = tab.listView.getAdapter();
		List<String> words = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The adapter's items are the word strings.
			words.add((String) adapter.getItem(i));
		}
		return words;
	}
}
