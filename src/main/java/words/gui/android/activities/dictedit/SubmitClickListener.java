/*
 * Submit button handler in a dictionary tab. It asks the hosting DictionaryEditorActivity to send
 * its report of added and removed words.
 */
package words.gui.android.activities.dictedit;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class SubmitClickListener extends VibratingClickListener
{
    final WordListActivity activity;

    SubmitClickListener(WordListActivity listActivity)
    {
        this.activity = listActivity;
    }

    @Override
    protected void onItemClick(View view)
    {
        ((DictionaryEditorActivity) activity.getParent()).showResults();
    }
}
