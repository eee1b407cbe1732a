/*
 * Handler for the Yes button of the delete confirmation dialog, bound to one word and one
 * database. It removes the word from the tab's adapter and from the user word store, refreshes the
 * list and shows a toast.
 */
package words.gui.android.activities.dictedit;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.R;
import words.gui.android.db.WordsDatabase;
import words.gui.android.util.AppUtils;
import words.gui.android.util.VibratingDialogListener;

class DeleteConfirmListener extends VibratingDialogListener
{
    final WordClickListener listener;
    private final String word;
    private final WordsDatabase database;

    DeleteConfirmListener(WordClickListener wordClickListener, Context activity, String word, WordsDatabase database)
    {
        super(activity);
        this.listener = wordClickListener;
        this.word = word;
        this.database = database;
    }

    @Override
    protected void onChoice(DialogInterface dialog, int which)
    {
        WordAdapter adapter = (WordAdapter) listener.activity.listView.getAdapter();
        adapter.remove(word);
        database.deleteUserWord(word);
        adapter.notifyDataSetChanged();
        AppUtils.getInstance().showToast(listener.activity, R.string.word_deleted);
        // The empty view is updated last, after the adapter has shrunk, so deleting the final word
        // shows the empty message.
        listener.activity.updateEmptyView();
    }
}
