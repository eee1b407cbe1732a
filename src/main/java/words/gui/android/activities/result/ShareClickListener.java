/*
 * Runs a web search for the word selected on the result screen; canClick blocks the tap while no
 * word is selected.
 */
package words.gui.android.activities.result;

import android.view.View;

import words.gui.android.util.VibratingClickListener;
import words.gui.android.util.WebSearch;

class ShareClickListener extends VibratingClickListener {
    final ResultActivity activity;

    ShareClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        WebSearch.getInstance().search(activity, activity.selectedWord);
    }

    @Override
    protected boolean canClick() {
        return activity.selectedWord != null;
    }
}
