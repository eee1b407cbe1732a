/*
 * Tap handler for a word row. After a long vibration it opens a Yes/No dialog asking the user to
 * confirm deleting that word. Yes passes the word and database to DeleteConfirmListener; No does
 * nothing further.
 */
package words.gui.android.activities.dictedit;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import words.gui.android.R;
import words.gui.android.db.WordsDatabase;
import words.gui.android.util.AppUtils;

class WordClickListener implements AdapterView.OnItemClickListener
{
    private final WordsDatabase database;
    final WordListActivity activity;

    WordClickListener(WordListActivity listActivity, WordsDatabase database)
    {
        this.activity = listActivity;
        this.database = database;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int pos, long id)
    {
        AppUtils.getInstance().vibrateLong(activity);
        String word = (String) adapter.getItemAtPosition(pos);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(R.string.delete);
        // The message joins the tab's lead-in text, the word with its article, the quoted word and
        // a closing string, separated by spaces. The lead-in comes from getConfirmMessageRes, so
        // it differs between the two tabs.
        alert.setMessage(activity.getString(activity.getConfirmMessageRes()) + " "
                + AppUtils.getInstance().withArticle(activity, word) + " " + "'" + word + "' "
                + activity.getString(R.string.confirm_delete_word_after));

        alert.setIcon(android.R.drawable.ic_dialog_alert);
        // Back presses cannot dismiss the dialog, so it closes only through Yes or No.
        alert.setCancelable(false);
        alert.setNegativeButton(activity.getResources().getString(R.string.no),
                new CancelDialogListener(this, activity));
        alert.setPositiveButton(activity.getResources().getString(R.string.yes), new DeleteConfirmListener(this,
                activity, word, database));
        alert.show();
    }
}
