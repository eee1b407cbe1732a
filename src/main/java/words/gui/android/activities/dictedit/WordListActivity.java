/*
 * Shared body of the two dictionary editor tabs. It loads the user words for the subclass's mode,
 * sorts them, shows them in a list and toggles a message when the list is empty. Tapping a word
 * starts the delete confirmation, and the submit button asks the parent activity to send the
 * report. Subclasses choose the mode and the confirmation text.
 */
package words.gui.android.activities.dictedit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.db.WordAction;
import words.gui.android.db.WordsDatabase;
import words.gui.android.util.AppUtils;

abstract class WordListActivity extends Activity
{
    private TextView         emptyView;
    ListView                 listView;

    protected abstract WordAction getMode();
    protected abstract int getConfirmMessageRes();

    /**
     * Needs the adapter to be set already. The message is visible only while the list has no
     * words, and DeleteConfirmListener calls this again after each deletion.
     */
    protected void updateEmptyView()
    {
        emptyView.setVisibility(listView.getAdapter().isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_editor_tab);

        emptyView = (TextView) findViewById(R.id.emptyTextView);

        listView = (ListView) findViewById(R.id.wordsListView);

        final WordsDatabase data = GameData.getInstance(this).getDatabase();

        List list = data.getUserWords(getMode());

        Collections.sort(list, AppUtils.getInstance().getCollator());
        WordAdapter adapter = new WordAdapter(this, list);
        listView.setAdapter(adapter);
        // Runs after setAdapter, because updateEmptyView reads the adapter.
        updateEmptyView();
        // Rows do not take focus, so taps reach the list's item click listener.
        listView.setItemsCanFocus(false);
        listView.setOnItemClickListener(new WordClickListener(this, data));
        findViewById(R.id.submitButton).setOnClickListener(new SubmitClickListener(this));

    }

}
