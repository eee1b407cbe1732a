/*
 * Dictionary editor tab that lists the user's added words, with its own text for the delete
 * confirmation.
 */
package words.gui.android.activities.dictedit;

import words.gui.android.R;
import words.gui.android.db.WordAction;

public class AddedWordsTabActivity extends WordListActivity
{
    @Override
    protected WordAction getMode()
    {
        return WordAction.ADD;
    }

    @Override
    protected int getConfirmMessageRes()
    {
        return R.string.confirm_delete_word_before_add;
    }

}
