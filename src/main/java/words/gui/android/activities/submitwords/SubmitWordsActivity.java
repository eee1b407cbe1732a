/*
 * Builds one list of WordEntry rows from the extra data: board words first, then rejected words of
 * at least minLength. Each group is sorted with the app collator and marked with whether the
 * loaded dictionary holds the word. A tap flips an entry's inDictionary. Only the words whose
 * state differs from the start are saved across recreation, and they are restored by toggling them
 * again. Submit mails the changes and finishes the screen, and onStop, which runs on every stop,
 * writes each entry's outcome into the user word table and the in-memory dictionary.
 */
package words.gui.android.activities.submitwords;

import android.os.Bundle;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import words.data.WordDictionary;
import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.db.WordAction;
import words.gui.android.db.WordsDatabase;
import words.gui.android.activities.DataActivity;
import words.gui.android.menu.PopupMenu;
import words.gui.android.util.AppUtils;
import words.gui.android.util.MailSender;
import words.gui.android.views.GameInfoHeaderView;

/**
 * Lists the board's words and the rejected words so the user can toggle their dictionary
 * membership, mail the changes and keep them locally.
 */
public class SubmitWordsActivity
        extends DataActivity {
    private ListView wordsListView;
    /**
     * WordEntry rows in display order. The ArrayAdapter is built on this same list, so toggles
     * made through the rows are what submitWords and onStop read.
     */
    private List entries;

    @Override
    protected void onControllerAttached(PopupMenu menu) {
        menu.addItem(R.string.help, R.drawable.ic_menu_help, new OpenHelpRunnable(this));
    }

    /**
     * TreeSets keep each set in natural String order with no duplicates. A word that was in the
     * dictionary and no longer is goes to removed, a word that was not and now is goes to added,
     * and unchanged entries go to neither set.
     */
    protected void submitWords() {
        Set added = new TreeSet();
        Set removed = new TreeSet();
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            WordEntry entry = (WordEntry) it.next();
            if (entry.wasInDictionary && !entry.inDictionary) {
                removed.add(entry.word);
                continue;
            }
            if (!entry.wasInDictionary && entry.inDictionary) {
                added.add(entry.word);
            }
        }
        MailSender.getInstance().sendReport(
                this,
                added,
                removed,
                ((SubmitWordsData) getExtraData()).difficulty,
                ((SubmitWordsData) getExtraData()).board,
                true
        );
        // finish leads to onStop, which also stores these same changes locally.
        finish();
    }

    @Override
    public void onBackPressed() {
        // When hideIfShown reports it closed the popup menu, back does nothing more; otherwise it
        // leaves the screen.
        if (!controller.hideIfShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_words);
        initController(R.id.menuButton, R.id.menuContainer);
        setupAds(false, R.string.admob_ad_unit_id_banner_submit_words);
        ((GameInfoHeaderView) findViewById(R.id.headerLayout))
                .bind(R.string.sendWords, 0, null, R.drawable.dictionary);
        entries = new ArrayList();
        wordsListView = (ListView) findViewById(R.id.wordsListView);
        Collator collator = AppUtils.getInstance().getCollator();
        WordDictionary dictionary = GameData.getInstance(this).getDictionary();
        // Copied into a list, so sorting leaves the Set held in the extra data untouched.
        ArrayList boardWords = new ArrayList(
                ((SubmitWordsData) getExtraData()).boardWords
        );
        Collections.sort(boardWords, collator);
        int index = 0;
        for (Iterator iterator = boardWords.iterator(); iterator.hasNext(); ) {
            String word = (String) iterator.next();
            // The fourth argument is true only for the last board word, and the fifth only for the
            // first rejected word shown. Together they mark the boundary between the two groups.
            entries.add(new WordEntry(
                    word,
                    true,
                    dictionary.isWord(word),
                    index == boardWords.size() - 1,
                    false
            ));
            index++;
        }
        ArrayList rejectedWords = new ArrayList(
                ((SubmitWordsData) getExtraData()).rejectedWords
        );
        Collections.sort(rejectedWords, collator);
        int index2 = 0;
        for (Iterator iterator = rejectedWords.iterator(); iterator.hasNext(); ) {
            String word = (String) iterator.next();
            // Rejected words shorter than minLength are not listed. index2 counts only the kept
            // ones, so the boundary flag lands on the first one shown.
            if (word.length() >= ((SubmitWordsData) getExtraData()).minLength) {
                entries.add(new WordEntry(word, false, dictionary.isWord(word), false, index2 == 0));
                index2++;
            }
        }
        wordsListView.setAdapter(new WordListAdapter(this, entries));
        findViewById(R.id.submitButton)
                .setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Runs after onCreate has rebuilt entries from the extra data, so each entry starts in its
     * original state. Toggling each saved word once brings back the user's edits, and saved words
     * missing from the list are ignored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A word listed both as a board word and as a rejected word matches two rows, and both
        // rows are toggled.
        Set changes = new HashSet(readStringList(savedInstanceState, "state"));
        WordListAdapter adapter = (WordListAdapter) wordsListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            WordEntry entry = (WordEntry) adapter.getItem(i);
            if (changes.contains(entry.word)) {
                entry.toggle();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores only the changed words, not the whole list, because onCreate can rebuild the rest
     * from the extra data.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        WordListAdapter adapter = (WordListAdapter) wordsListView.getAdapter();
        ArrayList entriesWithChanges = new ArrayList();
        for (int i = 0; i < adapter.getCount(); i++) {
            WordEntry entry = (WordEntry) adapter.getItem(i);
            if (entry.hasChanged()) {
                entriesWithChanges.add(entry.word);
            }
        }
        writeStringList(outState, "state", entriesWithChanges);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Store the user's dictionary edits and apply them to the loaded dictionary
        WordsDatabase wordsDatabase = GameData.getInstance(this).getDatabase();
        WordDictionary dictionary = GameData.getInstance(this).getDictionary();
        // There are four cases, by earlier and current state. Removed: a pending ADD row is
        // dropped, or else a DELETE is recorded, and the word leaves the dictionary. Kept: a
        // pending DELETE is dropped, and the word is indexed if it is missing. Added: a pending
        // DELETE is dropped, or else an ADD is recorded, and the word is indexed. Still out: a
        // pending ADD is dropped and the word is removed.
        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
            WordEntry entry = (WordEntry) iterator.next();
            String word = entry.word;
            // Read before this entry's changes, so setUserWord gets the dictionary state as it
            // stands at this stop, not as it stood in onCreate.
            boolean isWordInDict = dictionary.isWord(word);
            if (entry.wasInDictionary && !entry.inDictionary) {
                // An existing ADD row for the word is deleted instead of stacking a DELETE on top
                // of it.
                if (wordsDatabase.containsUserWord(
                        word,
                        WordAction.ADD
                )) {
                    wordsDatabase.deleteUserWord(word);
                } else {
                    wordsDatabase.setUserWord(
                            word,
                            WordAction.DELETE,
                            isWordInDict
                    );
                }
                dictionary.removeWord(word);
                continue;
            }
            if (entry.wasInDictionary && entry.inDictionary) {
                if (wordsDatabase.containsUserWord(
                        word,
                        WordAction.DELETE
                )) {
                    wordsDatabase.deleteUserWord(word);
                }
                if (!dictionary.isWord(word)) {
                    dictionary.addToIndex(word);
                }
                continue;
            }
            if (!entry.wasInDictionary && entry.inDictionary) {
                if (wordsDatabase.containsUserWord(
                        word,
                        WordAction.DELETE
                )) {
                    wordsDatabase.deleteUserWord(word);
                } else {
                    wordsDatabase.setUserWord(
                            word,
                            WordAction.ADD,
                            isWordInDict
                    );
                }
                if (!dictionary.isWord(word)) {
                    dictionary.addToIndex(word);
                }
                continue;
            }
            // Reached only when the entry was outside the dictionary and still is.
            if (wordsDatabase.containsUserWord(
                    word,
                    WordAction.ADD
            )) {
                wordsDatabase.deleteUserWord(word);
            }
            dictionary.removeWord(word);
        }
        super.onStop();
    }
}
